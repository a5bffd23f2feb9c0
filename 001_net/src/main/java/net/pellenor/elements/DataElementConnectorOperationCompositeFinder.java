/*
 * Looks up data element connector operations by string or data ref. A string is parsed with the
 * operation ref converter, and a parse error becomes IllegalArgumentException carrying the
 * converter's message. A parsed ref goes to the data ref overload, which throws
 * IllegalArgumentException naming the ref and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataElementConnectorOperationCompositeFinder implements CompositeFinder<DataElementConnectorOperationComposite> {
    @Override
    public DataElementConnectorOperationComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new DataElementConnectorOperationDataRefConverter().fromString(reference);
        if(result.isError()){
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public DataElementConnectorOperationComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find DataElementConnectorOperation with dataRef " + dataRef + " in " + ancestor);
    }
}
