/*
 * Resolves a task option reference string by parsing it with TaskOptionDataRefConverter and
 * passing the resulting data ref to the DataRef overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class TaskOptionCompositeFinder implements CompositeFinder<TaskOptionComposite> {

    @Override
    public TaskOptionComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> parseResult = new TaskOptionDataRefConverter()
                .fromString(reference);
        // A parse failure becomes an IllegalArgumentException carrying the converter's message,
        // instead of being returned as a result.
        if (parseResult.isError()) {
            throw new IllegalArgumentException(parseResult.getMessage());
        }

        DataRef dataRef = parseResult.getValue();

        return find(dataRef, ancestor);
    }

    @Override
    public TaskOptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find TaskOption with dataRef " + dataRef + " in " + ancestor);
    }
}
