/*
 * Central factory that the generic loading machinery uses to obtain every LayerDependency-specific
 * object: empty trees and composites, the XML reader and writer, the two mappers and the data
 * resource loader. addToMapping registers a finished composite in the elements mapping context
 * under its own DataRef, as the registrar and TreeToComposite.registerTree also do.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Creates the trees, composites, readers, writers and mappers for LayerDependency.
 */
public class LayerDependencyCompositeFactory implements CompositeFactory<LayerDependencyTree, LayerDependencyComposite> {
    public LayerDependencyTree newTree() {
        return new LayerDependencyTree();
    }

    public LayerDependencyComposite newComposite() {
        return new LayerDependencyComposite();
    }

    public LayerDependencyXmlReader newXmlReader() {
        return new LayerDependencyXmlReader();
    }

    public LayerDependencyXmlReader newModelReader() {
        // The model reader for this type is the XML reader, so both methods return the same kind
        // of object.
        return newXmlReader();
    }

    public LayerDependencyXmlWriter newModelWriter(Path rootDirectory) {
        // The writer works with java.io.File, so the Path is converted here.
        return new LayerDependencyXmlWriter(rootDirectory.toFile());
    }

    public LayerDependencyTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new LayerDependencyTreeToComposite(mappingContext);
    }

    public LayerDependencyCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        // Passing a TreeToCompositeMappingContext selects the constructor overload that takes that
        // type.
        return new LayerDependencyCompositeToTree(mappingContext);
    }
    
    @Override
    public void addToMapping(LayerDependencyComposite composite, TreeToCompositeMappingContext mappingContext) {
    	// The context is looked up by class and then cast; if anything other than an
    	// ElementsTreeToCompositeMappingContext comes back, the cast throws ClassCastException.
    	CompositeMappingContext compositeMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    	ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext = (ElementsTreeToCompositeMappingContext) compositeMappingContext;
    	// The key is the composite's id-and-name DataRef, so the id and name must be set before
    	// this call for later lookups to match.
    	elementsTreeToCompositeMappingContext.addLayerDependency(composite.getDataRef(), composite);
    }
    
    public LayerDependencyDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new LayerDependencyDataResourceLoader(mappingContext);
    }
}
