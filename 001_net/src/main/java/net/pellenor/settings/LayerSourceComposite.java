/*
 * Holds a layer source in its resolved, in-memory form: an id, a name, and direct links to the
 * layer implementation and source type objects it refers to. Its identity for lookups is the
 * DataRef built from the id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class LayerSourceComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";
    private LayerImplementationComposite mLayerImplementation;
    private SourceTypeComposite mSourceType;

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "LayerSource");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public LayerImplementationComposite getLayerImplementation() {
        return mLayerImplementation;
    }

    public void setLayerImplementation(LayerImplementationComposite layerImplementation) {
        mLayerImplementation = layerImplementation;
    }

    public SourceTypeComposite getSourceType() {
        return mSourceType;
    }

    public void setSourceType(SourceTypeComposite sourceType) {
        mSourceType = sourceType;
    }

    @Override
    public String toString() {
        // The id is printed only when it is non-zero. For example, id 0 with name "a" gives
        // LayerSourceComposite{' followed by the reference text and '}.
        return "LayerSourceComposite{" + (mId != 0 ? mId + "," : "") + "'" + this.getDataRef().toString() + "'}";
    }

}
