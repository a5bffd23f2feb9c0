/*
 * Converts a LayerDependencyTree into a LayerDependencyComposite in two separable steps:
 * registerTree creates an empty composite and registers it in the elements mapping context under
 * the tree's DataRef, and mapTree then copies id and name and resolves the two references through
 * that context. convertTree runs both steps for a single tree, transformTree also runs the
 * enricher, and the data resource loader calls the steps separately so that all composites exist
 * before any references are resolved. Resolving a defined reference whose target is not registered
 * throws a RuntimeException.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class LayerDependencyTreeToComposite implements TreeToComposite<LayerDependencyTree, LayerDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    /**
     * @param mappingContext NotNull
     */
    public LayerDependencyTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    /**
     * This overload relies on TreeToCompositeMappingContext being a subtype of the field's type.
     */
    public LayerDependencyTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

    /**
     * Null in, null out; otherwise register first so the composite can be found by DataRef while
     * its own fields are being mapped.
     */
    public LayerDependencyComposite convertTree(LayerDependencyTree srcTree) {
        if (srcTree == null) return null;

        LayerDependencyComposite dstComposite = registerTree(srcTree);
        mapTree(srcTree, dstComposite);
        return dstComposite;
    }

    /**
     * Same as convertTree plus the enrich step; null also gives null.
     */
    public LayerDependencyComposite transformTree(LayerDependencyTree srcTree) {
        if (srcTree == null) return null;

        LayerDependencyComposite dstComposite = convertTree(srcTree);
        resolveOptions(dstComposite);
        return dstComposite;
    }

    /**
     * The composite is registered while still empty, keyed by the tree's DataRef, so the tree's id
     * and name must be set before this call or the key will not match later lookups.
     */
    public LayerDependencyComposite registerTree(LayerDependencyTree srcTree) {
        DataRef layerDependencyDataRef = srcTree.getDataRef();
        LayerDependencyComposite layerDependencyComposite = new LayerDependencyComposite();

    	CompositeMappingContext compositeMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    	ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext = (ElementsTreeToCompositeMappingContext) compositeMappingContext;
    	elementsTreeToCompositeMappingContext.addLayerDependency(layerDependencyDataRef, layerDependencyComposite);
    	return layerDependencyComposite;
    }

    public void mapTree(LayerDependencyTree srcTree, LayerDependencyComposite dstComposite) {
        
        // The fields to resolve are a fixed list, and each name is matched to its setter in the
        // loop below; a name with no branch would be skipped silently.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("layerImplementation","library"));

        // Plain values are copied before references, so the composite has its id and name even if
        // resolving a reference throws.
        transformValues(srcTree,dstComposite);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("layerImplementation")) {
                dstComposite.setLayerImplementation(getLayerImplementationRef(srcTree.getLayerImplementation()));
            } else if (mappedFieldName.equals("library")) {
                dstComposite.setLibrary(getLibraryRef(srcTree.getLibrary()));
            }
        }
    }

    public void resolveOptions(LayerDependencyComposite dstComposite) {
        // A new enricher is made on each call and uses the same mapping context as this converter.
        LayerDependencyCompositeEnricher enricher = new LayerDependencyCompositeEnricher(mappingContext);
        enricher.enrich(dstComposite);
    }

    private void transformValues(LayerDependencyTree srcTree, LayerDependencyComposite dstComposite) {
        dstComposite.setId(srcTree.getId());
        dstComposite.setName(srcTree.getName());
    }

    private LayerImplementationComposite getLayerImplementationRef(DataRef layerImplementationRef) {
        // An undefined reference, such as the default new DataRef or the empty DataRef, gives a
        // null field instead of a lookup.
        if (!DataRefValidation.isDataRefDefined(layerImplementationRef)) {
            return null;
        }
    	ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        // The lookup uses the mapping context, so LayerImplementation composites have to be
        // registered before this mapping runs.
        Options.Option<LayerImplementationComposite> maybeLayerImplementation = compMappingContext.findLayerImplementation(layerImplementationRef);
        if (maybeLayerImplementation.isEmpty()) {
            // A defined but unregistered reference stops mapping with a RuntimeException whose
            // message names the reference.
            throw new RuntimeException(String.format("Cannot find LayerImplementation('%s')", layerImplementationRef.toString()));
        }
        return maybeLayerImplementation.getValue();
    }

    private LibraryComposite getLibraryRef(DataRef libraryRef) {
        // Same rule as for the layer implementation: undefined means null and no lookup.
        if (!DataRefValidation.isDataRefDefined(libraryRef)) {
            return null;
        }
    	ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<LibraryComposite> maybeLibrary = compMappingContext.findLibrary(libraryRef);
        if (maybeLibrary.isEmpty()) {
            // A Library that is not registered in the context fails the whole mapping here.
            throw new RuntimeException(String.format("Cannot find Library('%s')", libraryRef.toString()));
        }
        return maybeLibrary.getValue();
    }
}
