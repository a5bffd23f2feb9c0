/*
 * Supplies the generic composite pipeline with its finder option type collaborators: empty trees
 * and composites, the XML reader and writer, both mapping directions and the data resource loader.
 * The new... methods each construct a fresh instance, so callers own what they get. Mapping-aware
 * products receive the caller's TreeToCompositeMappingContext, so registrations made through
 * addToMapping and through the returned converters land in the same elements-specific context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FinderOptionTypeCompositeFactory implements CompositeFactory<FinderOptionTypeTree, FinderOptionTypeComposite> {

    @Override
    public FinderOptionTypeTree newTree() {
        return new FinderOptionTypeTree();
    }

    @Override
    public FinderOptionTypeComposite newComposite() {
        return new FinderOptionTypeComposite();
    }

    @Override
    public FinderOptionTypeXmlReader newXmlReader() {
        return new FinderOptionTypeXmlReader();
    }

    /**
     * The model reader is the XML reader, so both methods yield independent
     * FinderOptionTypeXmlReader instances.
     */
    @Override
    public FinderOptionTypeXmlReader newModelReader() {
        return this.newXmlReader();
    }

    @Override
    public FinderOptionTypeXmlWriter newModelWriter( Path rootDirectory ) {
        // The writer works on java.io.File, so the Path is converted here; all its output goes
        // under this directory.
        return new FinderOptionTypeXmlWriter( rootDirectory.toFile() );
    }

    @Override
    public FinderOptionTypeTreeToComposite newTreeToComposite( TreeToCompositeMappingContext mappingContext ) {
        return new FinderOptionTypeTreeToComposite( mappingContext );
    }

    @Override
    public FinderOptionTypeCompositeToTree newCompositeToTree( TreeToCompositeMappingContext mappingContext ) {
        return new FinderOptionTypeCompositeToTree( mappingContext );
    }

    @Override
    public void addToMapping( FinderOptionTypeComposite composite, TreeToCompositeMappingContext mappingContext ) {
        // Keys the composite by its own DataRef in the elements sub-context, the same key
        // FinderOptionTypeTreeToComposite.registerTree uses with the tree's DataRef.
        mappingContext.getMappingContext( ElementsTreeToCompositeMappingContext.class ).addFinderOptionType( composite.getDataRef(), composite );
    }
    
    @Override
	public FinderOptionTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new FinderOptionTypeDataResourceLoader( mappingContext );
	}
}
