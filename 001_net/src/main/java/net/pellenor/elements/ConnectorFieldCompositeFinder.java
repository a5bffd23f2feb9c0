/*
 * Finds a ConnectorFieldComposite from a reference string or a data ref, starting from an ancestor
 * composite. A string is first parsed by ConnectorFieldDataRefConverter, and a ref of any other
 * type than ConnectorFieldDataRef is rejected. If the ancestor is itself a connector field, it is
 * returned once its ref matches. Otherwise the data command is found through
 * DataCommandCompositeFinder and its connector fields are searched. Every failure is reported as
 * an IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ConnectorFieldCompositeFinder implements CompositeFinder<ConnectorFieldComposite> {

    // This allows us to wrap a string or dataRef value up in ConnectorFieldDataRef and search for that instead
    @Override
    public ConnectorFieldComposite find(String reference, CompositeProjection ancestor) {
        // A parse error becomes an IllegalArgumentException that carries the converter's message.
        Result<DataRef> result = new ConnectorFieldDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ConnectorFieldComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof ConnectorFieldDataRef) {
            // The cast picks the ConnectorFieldDataRef overload below instead of calling this
            // method again.
            return find((ConnectorFieldDataRef) dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find ConnectorField with dataRef " + dataRef + " in " + ancestor);
    }

    public ConnectorFieldComposite find(ConnectorFieldDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ConnectorFieldComposite) {
            // Validate the ancestor
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (ConnectorFieldComposite)ancestor;
        }

        // The data command lookup works from the same ancestor, so a data command or a higher
        // ancestor can both be given.
        DataCommandComposite dataCommand = new DataCommandCompositeFinder().find(dataRef.getDataCommand(), ancestor);
        for (ConnectorFieldComposite composite : dataCommand.getConnectorFields()) {
            // The first field whose ref string matches is returned.
            if (composite.getDataRef().toString().equals(dataRef.toString())) {
                return composite;
            }
        }

        throw new IllegalArgumentException("Cannot find ConnectorField with dataRef " + dataRef + " in " + ancestor);
    }
}
