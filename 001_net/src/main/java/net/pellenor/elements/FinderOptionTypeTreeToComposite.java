/*
 * Builds finder option type composites from trees in steps. registerTree creates an empty
 * composite and records it in the mapping context under the tree's DataRef. mapTree copies id,
 * name and description, and resolveOptions runs the enricher. convertTree does the first two steps
 * for one tree and transformTree adds the third, while the data resource loader calls registerTree
 * and mapTree separately for batches. Null trees give null from both convertTree and
 * transformTree.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FinderOptionTypeTreeToComposite implements TreeToComposite<FinderOptionTypeTree, FinderOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public FinderOptionTypeTreeToComposite( CompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;
    }

    public FinderOptionTypeTreeToComposite( TreeToCompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;
    }

    @Override
    public FinderOptionTypeComposite convertTree( FinderOptionTypeTree tree ) {
        if ( tree == null ) {
            return null;
        }
        // Registering before mapping makes the composite reachable by DataRef in the context while
        // it is still being filled.
        FinderOptionTypeComposite composite = registerTree( tree );
        mapTree( tree, composite );
        return composite;
    }

    @Override
    public FinderOptionTypeComposite transformTree( FinderOptionTypeTree tree ) {
        if ( tree == null ) {
            return null;
        }
        FinderOptionTypeComposite composite = this.convertTree( tree );
        resolveOptions( composite );
        return composite;
    }

    @Override
    public FinderOptionTypeComposite registerTree( FinderOptionTypeTree tree ) {
        // The tree's DataRef is the key; calling this twice for the same DataRef creates a second
        // composite and passes it to addFinderOptionType again.
        DataRef dataRef = tree.getDataRef(); 
        FinderOptionTypeComposite composite = new FinderOptionTypeComposite();
        mappingContext.getMappingContext( ElementsTreeToCompositeMappingContext.class ).addFinderOptionType( dataRef, composite );
        return composite;
    }
    
    @Override
    public void mapTree( FinderOptionTypeTree tree, FinderOptionTypeComposite composite ) {
        List<String> defaultMapping = new ArrayList<>();

        transformValues( tree, composite );
        for ( String mappedAttr : defaultMapping ) {}
    }

    @Override
    public void resolveOptions( FinderOptionTypeComposite composite ) {
        // A new enricher is built on each call from the stored context.
        new FinderOptionTypeCompositeEnricher( mappingContext ).enrich( composite );
    }

    /**
     * Must stay in step with FinderOptionTypeCompositeToTree.transformValues, which copies the
     * same three fields the other way.
     */
    private void transformValues( FinderOptionTypeTree tree, FinderOptionTypeComposite composite ) {
        composite.setId( tree.getId() );
        composite.setName( tree.getName() );
        composite.setDescription( tree.getDescription() );
    }
}
