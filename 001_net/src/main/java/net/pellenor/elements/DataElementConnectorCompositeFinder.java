/*
 * Resolves a data element connector composite from a reference string or data ref, starting from
 * an ancestor composite. A string is first parsed by the data ref converter and then passed to the
 * typed overload. That overload accepts the ancestor itself when it is the connector sought.
 * Otherwise it asks the connector finder for the owning connector and scans that connector's data
 * element connectors. Every failure, from parsing to no match, surfaces as
 * IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataElementConnectorCompositeFinder implements CompositeFinder<DataElementConnectorComposite> {

    @Override
    public DataElementConnectorComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new DataElementConnectorDataRefConverter().fromString(reference);
        if(result.isError()){
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public DataElementConnectorComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // Refs of any other DataRef subtype are rejected, because only this subtype carries the
        // connector needed for the search.
        if(dataRef instanceof DataElementConnectorDataRef){
            return find((DataElementConnectorDataRef)dataRef, ancestor);
        }
        else {
            throw new IllegalArgumentException("Cannot find DataElementConnector with dataRef " + dataRef + " in " + ancestor);
        }
    }

    public DataElementConnectorComposite find(DataElementConnectorDataRef dataRef, CompositeProjection ancestor){
        // An ancestor that is already a data element connector must be the one sought; a different
        // one is an error rather than a starting point for a search.
        if(ancestor instanceof DataElementConnectorComposite){
            // Matching compares toString forms; for the sought ref that is its connector::name
            // functional key, so its id plays no part.
            if(ancestor.getDataRef().toString().equals(dataRef.toString())){
                return (DataElementConnectorComposite)ancestor;
            }
            else{
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
        }

        // Any other ancestor is used as a starting point from which the connector finder resolves
        // the owning connector named in the key.
        ConnectorComposite connector = new ConnectorCompositeFinder().find(dataRef.getConnector(), ancestor);
        for(DataElementConnectorComposite composite : connector.getDataElementConnectors()){
            if(composite.getDataRef().toString().equals(dataRef.toString())){
                return composite;
            }
        }
        // Reached when the owning connector holds no entry whose key matches.
        throw new IllegalArgumentException("Cannot find DataElementConnector with dataRef " + dataRef + " in " + ancestor);
    }
}
