/*
 * Holds a layer implementation as plain serializable data: a name, a condition, DataRef links to a
 * technology and a layer type, and lists of child source and dependency trees. XML readers fill it
 * through its setters, and converters and writers read it back. Its own DataRef is derived from
 * the id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class LayerImplementationTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId;
    private String mName;
    private DataRef mTechnology;
    private String mCondition;
    private DataRef mLayerType;
    private List<LayerSourceTree> mLayerSources;
    private List<LayerDependencyTree> mLayerDependencys;

    /**
     * Every field starts non-null: empty strings, blank DataRefs and immutable empty lists. A
     * child list must therefore be replaced through its setter rather than added to.
     */
    public LayerImplementationTree() {
        mId = new Long(0);
        mName = "";
        mTechnology = new DataRef();
        mCondition = "";
        mLayerType = new DataRef();

        mLayerSources = Collections.emptyList();
        mLayerDependencys = Collections.emptyList();
    }

    public DataRef getDataRef() {
        // Builds a new DataRef on each call from the current id and name, so the result changes
        // after setId or setName.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "LayerImplementation");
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

    public DataRef getTechnology() {
        return mTechnology;
    }

    public void setTechnology(DataRef technology) {
        mTechnology = technology;
    }

    public String getCondition() {
        return mCondition;
    }

    public void setCondition(String condition) {
        mCondition = condition;
    }

    public DataRef getLayerType() {
        return mLayerType;
    }

    public void setLayerType(DataRef layerType) {
        mLayerType = layerType;
    }

    public List<LayerSourceTree> getLayerSources() {
        return mLayerSources;
    }

    public void setLayerSources(List<LayerSourceTree> layerSources) {
        mLayerSources = layerSources;
    }

    public List<LayerDependencyTree> getLayerDependencys() {
        return mLayerDependencys;
    }

    public void setLayerDependencys(List<LayerDependencyTree> layerDependencys) {
        mLayerDependencys = layerDependencys;
    }

    @Override
    public String toString() {
        // The id prefix is left out when the id is the default 0; an id of 7 adds "7," before the
        // quoted reference.
        return "LayerImplementationTree{"
            + (mId != 0 ? mId + "," : "")
            + "'" + getDataRef().toString() + "'"
            + "}";
    }

}
