/*
 * Resolves a model loading listener reference to a composite, but only against the given ancestor
 * itself. A string key is first converted into a data ref, which must be a
 * ModelLoadingListenerDataRef. The ancestor must then be a ModelLoadingListenerComposite whose
 * data ref prints the same. Every other case throws IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ModelLoadingListenerCompositeFinder implements CompositeFinder<ModelLoadingListenerComposite> {

    @Override
    public ModelLoadingListenerComposite find(String key, CompositeProjection ancestor) {
        Result<DataRef> conversionResult = new ModelLoadingListenerDataRefConverter().fromString(key);
        // A key such as a::b fails the converter's pattern, and the converter's error message
        // becomes this exception's message.
        if (conversionResult.isError()) {
            throw new IllegalArgumentException(conversionResult.getMessage());
        }
        return find(conversionResult.getValue(), ancestor);
    }

    @Override
    public ModelLoadingListenerComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof ModelLoadingListenerDataRef) {
            return find((ModelLoadingListenerDataRef)dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find ModelLoadingListener with dataRef "+dataRef+" in "+ancestor);
    }

    public ModelLoadingListenerComposite find(ModelLoadingListenerDataRef modelLoadingListenerDataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ModelLoadingListenerComposite) {
            // Both sides print as their names, so an ancestor named x matches the key x regardless
            // of ids.
            if (!ancestor.getDataRef().toString().equals(modelLoadingListenerDataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + modelLoadingListenerDataRef);
            }
            return (ModelLoadingListenerComposite) ancestor;
        }
        throw new IllegalArgumentException("Cannot find ModelLoadingListener with dataRef " + modelLoadingListenerDataRef + " in " + ancestor);
    }
}
