/*
 * Looks up a CustomInsertion composite by reference. A string reference is first turned into a
 * DataRef by CustomInsertionDataRefConverter and then handed to the DataRef overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class CustomInsertionCompositeFinder implements CompositeFinder<CustomInsertionComposite> {
    public CustomInsertionCompositeFinder() {
    }

    @Override
    public CustomInsertionComposite find(String customInsertionRef, CompositeProjection ancestor) {
        CustomInsertionDataRefConverter converter = new CustomInsertionDataRefConverter();
        Result<DataRef> dataRefResult = converter.fromString(customInsertionRef);
        // A conversion error is raised as an IllegalArgumentException that carries the converter's
        // message. A null or empty string is not an error: it becomes the empty reference.
        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }
        return find(dataRefResult.getValue(), ancestor);
    }

    @Override
    public CustomInsertionComposite find(DataRef customInsertionDataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find CustomInsertion with dataRef " + customInsertionDataRef + " in " + ancestor);
    }
}
