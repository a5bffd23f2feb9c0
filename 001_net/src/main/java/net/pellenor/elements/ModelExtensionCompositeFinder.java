/*
 * Resolves a model extension reference, given as text or as a DataRef, against an ancestor
 * projection. Text is parsed by ModelExtensionDataRefConverter and then passed through the
 * overloads according to the reference's runtime type. Parse failures and unsupported reference
 * types both surface as IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ModelExtensionCompositeFinder
        implements CompositeFinder<ModelExtensionComposite> {

    public ModelExtensionCompositeFinder() { }

    public ModelExtensionComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ModelExtensionDataRefConverter().fromString(reference);
        if (result.isError()) {
            // The converter reports failures as an error Result rather than throwing, so its
            // message is rethrown here as an exception.
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    public ModelExtensionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof ModelExtensionDataRef) {
            return find((ModelExtensionDataRef)dataRef, ancestor);
        }
        throw new IllegalArgumentException(
            "Cannot find ModelExtension with dataRef " + dataRef
            + " in " + ancestor);
    }

    public ModelExtensionComposite find(ModelExtensionDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ModelExtensionComposite) {
            // Matching compares functional key strings, not ids: an ancestor whose key text is
            // x::ext matches the reference x::ext whatever ids either side carries.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor "  + ancestor
                    + " does not match expected ancestor " + dataRef);
            }
            return (ModelExtensionComposite)ancestor;
        }
        new ExpandableElementCompositeFinder().find(dataRef.getParent(), ancestor);
        throw new IllegalArgumentException(
            "Cannot find ModelExtension with dataRef " + dataRef
            + " in " + ancestor);
    }

}
