/*
 * Looks up task option type composites by a text or DataRef reference within an ancestor
 * composite.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class TaskOptionTypeCompositeFinder
    implements CompositeFinder<TaskOptionTypeComposite>
{
    @Override
    public TaskOptionTypeComposite find(String reference, CompositeProjection ancestor) {
        // The text is read as a type name. A conversion error is rethrown as
        // IllegalArgumentException with the converter's message, while null or empty text becomes
        // the empty DataRef and goes to the DataRef overload.
        Result<DataRef> result = new TaskOptionTypeDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public TaskOptionTypeComposite find(
        DataRef dataRef,
        CompositeProjection ancestor)
    {

        throw new IllegalArgumentException(
            "Cannot find TaskOptionType with dataRef " + dataRef + " in " + ancestor);
    }

}
