/*
 * Finds an NSF installation composite, either from a name string or from a data ref, relative to
 * an ancestor composite. A name is first converted to a data ref, and lookup failure is reported
 * through IllegalArgumentException.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class NsfInstallationCompositeFinder implements CompositeFinder<NsfInstallationComposite> {

    @Override
    public NsfInstallationComposite find(String name, CompositeProjection ancestor) {
        // The name must parse as an NsfInstallation data ref. If it does not, the converter's
        // error message becomes the exception text.
        Result<DataRef> refResult = new NsfInstallationDataRefConverter().fromString(name);
        if (refResult.isError()) {
            throw new IllegalArgumentException(refResult.getMessage());
        }
        DataRef dataRef = refResult.getValue();
        return find(dataRef, ancestor);
    }

    @Override
    public NsfInstallationComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find NsfInstallation with dataRef " + dataRef + " in " + ancestor);
    }
}
