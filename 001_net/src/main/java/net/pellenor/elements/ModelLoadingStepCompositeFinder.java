/*
 * Resolves a model loading step reference, given as text or as a data ref, against an ancestor
 * projection. Text is parsed by ModelLoadingStepDataRefConverter, and the parsed ref goes to the
 * DataRef overload, which narrows it to a ModelLoadingStepDataRef before the final check. No
 * search is made below the ancestor: the ancestor must itself be the step, matched by string form,
 * or an IllegalArgumentException is thrown.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ModelLoadingStepCompositeFinder implements CompositeFinder<ModelLoadingStepComposite> {
    @Override
    public ModelLoadingStepComposite find(String reference, CompositeProjection ancestor) {
        // A null or empty reference parses to the empty data ref, not an error; text the converter
        // rejects ends here as an IllegalArgumentException carrying the converter's message.
        Result<DataRef> result = new ModelLoadingStepDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        // getValue is typed as DataRef, so this call goes to the DataRef overload, not back to the
        // String one.
        return this.find(result.getValue(), ancestor);
    }

    @Override
    public ModelLoadingStepComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if(dataRef instanceof ModelLoadingStepDataRef) {
            ModelLoadingStepDataRef modelLoadingStepDataRef = (ModelLoadingStepDataRef) dataRef;
            // The static type is now ModelLoadingStepDataRef, so overload resolution picks the
            // more specific find below instead of recursing into this method.
            return find(modelLoadingStepDataRef, ancestor);
        }
        else {
            throw new IllegalArgumentException("Cannot find ModelLoadingStep with dataRef " + dataRef + " in " + ancestor);
        }
    }

    public ModelLoadingStepComposite find(ModelLoadingStepDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ModelLoadingStepComposite) {
            // The expected side prints as its name alone, so only the name matters here, not the
            // id: refs (5, "load") and (0, "load") both print as load.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (ModelLoadingStepComposite) ancestor;
        }
        else {
            throw new IllegalArgumentException("Cannot find ModelLoadingStep with dataRef " + dataRef + " in " + ancestor);
        }
    }
}
