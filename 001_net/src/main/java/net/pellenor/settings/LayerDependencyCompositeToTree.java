/*
 * Turns a LayerDependencyComposite back into a LayerDependencyTree. Id and name are copied
 * directly, and the two resolved composite references are reduced to their DataRefs, with missing
 * ones becoming the empty DataRef. Any failure during the mapping is rethrown as a
 * MappingException that names the source composite.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class LayerDependencyCompositeToTree implements CompositeToTree<LayerDependencyComposite, LayerDependencyTree> {
    private final CompositeMappingContext mappingContext;

    /**
     * @param mappingContext NotNull
     */
    public LayerDependencyCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    /**
     * This overload assigns a TreeToCompositeMappingContext to the CompositeMappingContext field,
     * which relies on the former being a subtype of the latter.
     */
    public LayerDependencyCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
    
    @Override
    public LayerDependencyTree convertComposite(LayerDependencyComposite srcComposite) {
        // A null source gives a null tree instead of an exception.
        if (srcComposite == null) return null;
        try {
	        LayerDependencyTree dstTree = new LayerDependencyTree();
	        mapComposite(srcComposite, dstTree);
	        return dstTree;
        }
        catch (Exception e) {
        	// Every exception from the mapping is wrapped, so callers see a single
        	// MappingException type with the original as its cause.
        	throw new MappingException("Failed to transform " + srcComposite + " to LayerDependencyTree", e);
        }
    }

    @Override
    public LayerDependencyTree transformComposite(LayerDependencyComposite srcComposite) {
        // Converting and transforming are the same operation in this direction.
        return convertComposite(srcComposite);
    }

    private void transformValues(LayerDependencyComposite srcComposite, LayerDependencyTree dstTree) {
        dstTree.setId(srcComposite.getId());
        dstTree.setName(srcComposite.getName());
    }

    private void mapComposite(LayerDependencyComposite srcComposite, LayerDependencyTree dstTree) {
        transformValues(srcComposite, dstTree);
        // References are written after the plain values and are stored as DataRefs, never as
        // composites.
        dstTree.setLayerImplementation(getLayerImplementationDataRef(srcComposite.getLayerImplementation()));
        dstTree.setLibrary(getLibraryDataRef(srcComposite.getLibrary()));
    }

    private DataRef getLayerImplementationDataRef(LayerImplementationComposite layerImplementationComposite) {
        // A missing composite maps to the shared empty DataRef, so the tree never holds a null
        // reference and the round trip to a composite gives null again.
        if (layerImplementationComposite == null) return NullDataRef.EMPTY_DATA_REF;
        return layerImplementationComposite.getDataRef();
    }

    private DataRef getLibraryDataRef(LibraryComposite libraryComposite) {
        if (libraryComposite == null) return NullDataRef.EMPTY_DATA_REF;
        return libraryComposite.getDataRef();
    }
}
