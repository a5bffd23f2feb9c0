/*
 * Holds one model loading step as plain serializable data: id, name, implementation text, and the
 * previous step as a data ref, not an object. XML is read into and written from this form, and it
 * is converted to and from ModelLoadingStepComposite.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ModelLoadingStepTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1;


    private Long mId;
    private String mName;

    private DataRef mPreviousStep;

    private String mImplementation;

    public ModelLoadingStepTree() {
        super();

        mId = 0L;
        mName = "";
        // Starts as a new DataRef, not null, so getPreviousStep returns null only if null is set.
        mPreviousStep = new DataRef();
        mImplementation = "";
    }


    @Override
    public ModelLoadingStepDataRef getDataRef() {
        // A new ref is built on each call from the current id and name, so it follows later setId
        // and setName calls.
        return new ModelLoadingStepDataRef(mId, mName);
    }

    public Long getId() {
        return this.mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }


    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public DataRef getPreviousStep() {
        return this.mPreviousStep;
    }

    public void setPreviousStep(DataRef previousStep) {
        this.mPreviousStep = previousStep;
    }

    public String getImplementation() {
        return this.mImplementation;
    }

    public void setImplementation(String implementation) {
        this.mImplementation = implementation;
    }

    @Override
    public String toString() {
        // The id is shown only when nonzero: id 3 with name "load" gives
        // ModelLoadingStepTree{3,'load'}, while id 0 gives ModelLoadingStepTree{'load'}.
        return "ModelLoadingStepTree{" +
                (mId != 0? mId + "," : "") +
                "'" + this.getDataRef().toString() + "'}";
    }
}
