/*
 * Resolves connector-type references to composites; the string overload converts the reference to
 * a DataRef and hands it to the DataRef overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ConnectorTypeCompositeFinder implements CompositeFinder<ConnectorTypeComposite> {

    @Override
    public ConnectorTypeComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = 
            new ConnectorTypeDataRefConverter()
            .fromString(reference);
        // A conversion error becomes an IllegalArgumentException carrying the converter's message;
        // a null or empty reference converts to EMPTY_DATA_REF instead of failing.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ConnectorTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // This overload throws IllegalArgumentException for every input, with the ref and ancestor
        // in its message.
        throw new IllegalArgumentException("Cannot find ConnectorType with dataRef " + dataRef + " in " + ancestor);
    }
    
}
