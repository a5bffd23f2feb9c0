/*
 * Converts a finder option type composite back into a tree by copying id, name and description
 * into a new FinderOptionTypeTree. convertComposite does the work, and transformComposite
 * delegates to it. A null composite yields null.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FinderOptionTypeCompositeToTree implements CompositeToTree<FinderOptionTypeComposite, FinderOptionTypeTree> {

    @SuppressWarnings( "unused" )
    private final CompositeMappingContext mappingContext;

    public FinderOptionTypeCompositeToTree( CompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepts the tree-to-composite context so the factory can pass its own context; both
     * constructors store the same field.
     */
    public FinderOptionTypeCompositeToTree( TreeToCompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;
    }

    @Override
    public FinderOptionTypeTree convertComposite( FinderOptionTypeComposite composite ) {
        if ( composite == null ) {
            return null;
        }
        // Any exception raised while copying is wrapped in a MappingException whose message
        // includes the composite's toString, with the original exception kept as the cause.
        try {
            FinderOptionTypeTree tree = new FinderOptionTypeTree();
            mapComposite( composite, tree );
            return tree;
        } catch ( Exception e ) {
            throw new MappingException( "Failed to transform " + composite + " to FinderOptionTypeTree", e );
        }
    }

    @Override
    public FinderOptionTypeTree transformComposite( FinderOptionTypeComposite composite ) {
        return this.convertComposite( composite );
    }

    /**
     * The copied fields must match FinderOptionTypeTreeToComposite.transformValues so that a round
     * trip keeps id, name and description.
     */
    private void transformValues( FinderOptionTypeComposite composite, FinderOptionTypeTree tree ) {
        tree.setId( composite.getId() );
        tree.setName( composite.getName() );
        tree.setDescription( composite.getDescription() );
    }

    private void mapComposite( FinderOptionTypeComposite composite, FinderOptionTypeTree tree ) {
        this.transformValues( composite, tree );
    }
}
