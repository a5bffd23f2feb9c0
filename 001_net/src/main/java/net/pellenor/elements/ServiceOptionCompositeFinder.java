/*
 * Looks up a ServiceOptionComposite, given as a reference string or as a DataRef, within an
 * ancestor projection.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ServiceOptionCompositeFinder implements CompositeFinder<ServiceOptionComposite> {

    @Override
    public ServiceOptionComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ServiceOptionDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        } else {
            return find(result.getValue(), ancestor);
        }
    }

    @Override
    public ServiceOptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException(
            "Cannot find ServiceOption with dataRef "
            + dataRef + " in "
            + ancestor
        );
    }
}
