/*
 * Resolves connector technology references for CompositeFinder callers. A string is first parsed
 * by ConnectorTechnologyDataRefConverter, and a parse error becomes an IllegalArgumentException.
 * The DataRef overload throws IllegalArgumentException for every input, with the reference and the
 * ancestor in the message.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ConnectorTechnologyCompositeFinder implements CompositeFinder<ConnectorTechnologyComposite> {
    @Override
    public ConnectorTechnologyComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ConnectorTechnologyDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ConnectorTechnologyComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ConnectorTechnology with dataRef " +
                dataRef + " in " + ancestor);
    }
}
