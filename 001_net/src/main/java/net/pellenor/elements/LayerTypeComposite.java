/*
 * Serializable in-memory form of a layer type, holding an id, a name, a subdirectory, a
 * description, and lists of technologies, source types and layer implementations. Its identity is
 * its name. getDataRef, toString, equals and hashCode all derive from the fields rather than from
 * stored references, so changing the name changes how the object compares and hashes.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.settings.LayerImplementationComposite;
import net.pellenor.settings.SourceTypeComposite;
import net.pellenor.settings.TechnologyComposite;

@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public class LayerTypeComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mSubdir;
    private String mDescription;

    /**
     * The lists start as shared immutable empty lists, so getters never return null before a
     * setter runs. Adding to them directly fails until a mutable list is set.
     */
    private List<TechnologyComposite> mTechnologys = Collections.emptyList();
    private List<SourceTypeComposite> mSourceTypes = Collections.emptyList();
    private List<LayerImplementationComposite> mLayerImplementations = Collections.emptyList();
    

    /**
     * Defaults are id 0 and empty strings, so getDataRef and toString work on a new instance.
     */
    public LayerTypeComposite() {
        mId = Long.valueOf(0L);
        mName = "";
        mSubdir = "";
        mDescription = "";
    }

    /**
     * A new LayerTypeDataRef is built on every call from the current id and name, so it reflects
     * later setter changes.
     */
    @Override
    public LayerTypeDataRef getDataRef() {
        return new LayerTypeDataRef(mId, mName);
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

    public String getSubdir() {
        return mSubdir;
    }

    public void setSubdir(String subdir) {
        mSubdir = subdir;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public List<TechnologyComposite> getTechnologys() {
        return mTechnologys;
    }

    public void setTechnologys(List<TechnologyComposite> technologys) {
        mTechnologys = technologys;
    }

    public List<SourceTypeComposite> getSourceTypes() {
        return mSourceTypes;
    }

    public void setSourceTypes(List<SourceTypeComposite> sourceTypes) {
        mSourceTypes = sourceTypes;
    }

    public List<LayerImplementationComposite> getLayerImplementations() {
        return mLayerImplementations;
    }

    public void setLayerImplementations(List<LayerImplementationComposite> layerImplementations) {
        mLayerImplementations = layerImplementations;
    }
    

    @Override
    public String toString() {
        // The id prefix is left out when the id is 0. For example, id 5 gives
        // "LayerTypeComposite{5,'…'}", while id 0 gives only the quoted data reference.
        return "LayerTypeComposite{" + ((mId.longValue() != 0)?(mId.toString() + ","):"") + "\'" + getDataRef().toString() + "\'}";
    }

    /**
     * Equality compares names only, so two composites with different ids or lists but the same
     * name are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LayerTypeComposite that = (LayerTypeComposite) o;
        return this.mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        // Hashes the name alone so that it stays consistent with equals.
        return Objects.hash(mName);
    }

}
