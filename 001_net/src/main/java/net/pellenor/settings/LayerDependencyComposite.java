/*
 * Holds one LayerDependency in composite form, where the layer implementation and library are
 * resolved composite objects rather than references. Its identity is the pair of id and name, from
 * which getDataRef builds a reference in the "elements" model under the fixed package and type
 * name. LayerDependencyTreeToComposite fills it and LayerDependencyCompositeToTree reads it back.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class LayerDependencyComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId;
    private String mName;
    /**
     * Null when the tree's reference was undefined; otherwise the composite found in the mapping
     * context.
     */
    private LayerImplementationComposite mLayerImplementation;
    private LibraryComposite mLibrary;


    public LayerDependencyComposite() {
        // Id 0 marks an entity without an assigned id; toString relies on this.
        mId = new Long(0);
        mName = "";
    }

    public DataRef getDataRef() {
        // A new DataRef is built on every call, so it reflects the current id and name.
        return new DataRef(mId, mName, "elements","net.pellenor.settings","LayerDependency");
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

    public LayerImplementationComposite getLayerImplementation() {
        return mLayerImplementation;
    }

    public void setLayerImplementation(LayerImplementationComposite layerImplementation) {
        mLayerImplementation = layerImplementation;
    }

    public LibraryComposite getLibrary() {
        return mLibrary;
    }

    public void setLibrary(LibraryComposite library) {
        mLibrary = library;
    }

    public String toString() {
	    // With id 5 and name "x" the output begins "LayerDependencyComposite{5,'", while with id 0
	    // the id part is left out.
	    return "LayerDependencyComposite{" + (mId.longValue() != 0L ? mId + "," : "") + "'" + getDataRef().toString() +"'}";
	}
}
