/*
 * Looks up operation composites by a name string or by a DataRef. The string form is first
 * converted to a DataRef through OperationDataRefConverter.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class OperationCompositeFinder implements CompositeFinder<OperationComposite> {
    @Override
    public OperationComposite find(String reference, CompositeProjection targetComposite) {
        // the reference is taken as the operation name
        
        OperationDataRefConverter dataRefConverter = new OperationDataRefConverter();
        Result<DataRef> dataRefResult  = dataRefConverter.fromString(reference);
        if (dataRefResult.isError()) {
            // A failed conversion becomes an IllegalArgumentException carrying the converter's
            // message.
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }
        return find(dataRefResult.getValue(), targetComposite);
    }

    @Override
    public OperationComposite find(DataRef dataRef, CompositeProjection targetComposite) {
        // Every DataRef lookup ends here with IllegalArgumentException naming the DataRef and the
        // target composite. This includes the empty DataRef that a null or empty reference string
        // turns into.
        throw new IllegalArgumentException("Cannot find Operation with dataRef "+dataRef+" in "+targetComposite);
    }
}
