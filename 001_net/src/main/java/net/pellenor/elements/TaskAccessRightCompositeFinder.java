/*
 * Looks up a TaskAccessRightComposite by string or by reference; the string is first parsed by
 * TaskAccessRightDataRefConverter, and a parse error becomes an IllegalArgumentException carrying
 * the converter's message.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class TaskAccessRightCompositeFinder
        implements CompositeFinder<TaskAccessRightComposite> {

    @Override
    public TaskAccessRightComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> dataRefResult = new TaskAccessRightDataRefConverter().fromString(reference);
        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }
        return find(dataRefResult.getValue(), ancestor);
    }

    @Override
    public TaskAccessRightComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // Throws for every reference, so any call to either find method ends in
        // IllegalArgumentException.
        throw new IllegalArgumentException("Cannot find TaskAccessRight with dataRef " + dataRef + " in " + ancestor);
    }

}
