/*
 * Serializable tree form of a LayerType. It holds an id, name, subdir, description and a list of
 * layer implementation trees, and builds its data reference from the id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.settings.LayerImplementationTree;

/*
 * Tree rendition of the LayerType entity, holding its values and its layer implementations.
 */
public class LayerTypeTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;
    private Long    mId;
    private String  mName;
    private String  mSubdir;
    private String  mDescription;

    /**
     * Starts as an immutable empty list. A fresh tree therefore returns an empty list rather than
     * null, but adding to it fails until setLayerImplementations supplies a mutable list.
     */
    private List<LayerImplementationTree> mLayerImplementations = Collections.<LayerImplementationTree>emptyList();

    /**
     * default-initialization, thus facilitating "dummy references," for example.
     */
    public LayerTypeTree() {
        this.mId = 0L;
        this.mName = "";
        this.mSubdir = "";
        this.mDescription = "";
    }

    @Override
    public LayerTypeDataRef getDataRef() {
        // A new reference is built on each call, so it always reflects the current id and name.
        return new LayerTypeDataRef(mId, mName);
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    /**
     *
     * @return  Name of the LayerType.
     */
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     *
     * @return  Subdirectory of the LayerType.
     */
    public String getSubdir() {
        return mSubdir;
    }

    public void setSubdir(String subdir) {
        this.mSubdir = subdir;
    }

    /**
     *
     * @return  Local description of the LayerType.
     */
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public List<LayerImplementationTree> getLayerImplementations() {
        return mLayerImplementations;
    }

    public void setLayerImplementations(List<LayerImplementationTree> layerImplementations) {
        this.mLayerImplementations = layerImplementations;
    }

    @Override
    public String toString() {
        // A zero id is left out. Id 5 with name "x" gives LayerTypeTree{5,'x'}, while id 0 with
        // name "x" gives LayerTypeTree{'x'}, because the reference renders as its name.
        return "LayerTypeTree{"
                + (mId != 0L ? mId +"," : "")
                + "'" + getDataRef().toString() + "'}";
    }


}
