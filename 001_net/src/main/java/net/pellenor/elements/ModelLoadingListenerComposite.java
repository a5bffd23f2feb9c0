/*
 * A serializable in-memory composite for a model loading listener, holding an id, a name, an
 * implementation and a link to its loading step composite. Its identity rests on the name: equals
 * and hashCode compare names only, and the data ref it hands out prints as the name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;

public class ModelLoadingListenerComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1l;

    /**
     * With defaults of id 0 and an empty name, any two freshly created composites are equal to
     * each other.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private String mImplementation = "";
    private ModelLoadingStepComposite mModelLoadingStep;

    @Override
    public ModelLoadingListenerDataRef getDataRef() {
        return new ModelLoadingListenerDataRef(this.mId, this.mName);
    }

    public Long getId() {
        return this.mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return this.mName;
    }
    @Override
    public void setName(String name) {
        this.mName = name;
    }

    public String getImplementation() {
        return this.mImplementation;
    }
    public void setImplementation(String implementation) {
        this.mImplementation = implementation;
    }

    public ModelLoadingStepComposite getModelLoadingStep() {
        return this.mModelLoadingStep;
    }
    public void setModelLoadingStep(ModelLoadingStepComposite modelLoadingStep) {
        this.mModelLoadingStep = modelLoadingStep;
    }

    @Override
    public String toString() {
        // The id is shown only when non-zero. Id 5 and name x give
        // ModelLoadingListenerComposite{5,'x'}, while id 0 gives
        // ModelLoadingListenerComposite{'x'}.
        return "ModelLoadingListenerComposite{" + ((mId != 0) ? (mId + ",") : "") + "'" + this.getDataRef().toString() + "'}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModelLoadingListenerComposite that = (ModelLoadingListenerComposite) o;
        return mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName);
    }

}
