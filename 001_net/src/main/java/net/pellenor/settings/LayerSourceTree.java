/*
 * Holds a layer source in its serializable tree form: id, name, and the layer implementation and
 * source type as DataRef values rather than linked objects. Its getDataRef uses the same fixed
 * module, package and type parts as LayerSourceComposite. A tree and its composite with equal id
 * and name therefore yield references with the same fields.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class LayerSourceTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";
    /**
     * Both references default to no-argument DataRef instances rather than null, so the getters
     * return an object until a setter is passed null.
     */
    private DataRef mLayerImplementation = new DataRef();
    private DataRef mSourceType = new DataRef();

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

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public DataRef getLayerImplementation() {
        return mLayerImplementation;
    }

    public void setLayerImplementation(DataRef layerImplementation) {
        mLayerImplementation = layerImplementation;
    }

    public DataRef getSourceType() {
        return mSourceType;
    }

    public void setSourceType(DataRef sourceType) {
        mSourceType = sourceType;
    }

    @Override
    public String toString() {
        return "LayerSourceTree{" + (mId != 0 ? mId + "," : "") + "'" + this.getDataRef().toString() + "'}";
    }

}
