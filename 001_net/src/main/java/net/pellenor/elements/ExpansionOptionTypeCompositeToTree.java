/*
 * Turns an option-type composite back into a fresh ExpansionOptionTypeTree by copying the id, name
 * and description, since there are no related records to map. Both constructors only store the
 * context, and transformComposite gives the same result as convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionOptionTypeCompositeToTree implements CompositeToTree<ExpansionOptionTypeComposite,ExpansionOptionTypeTree> {

    private final CompositeMappingContext mappingContext;

    public ExpansionOptionTypeCompositeToTree( CompositeMappingContext mappingContext )
    {
        this.mappingContext = mappingContext;
    }


    public ExpansionOptionTypeCompositeToTree( TreeToCompositeMappingContext mappingContext )
    {
        this.mappingContext = mappingContext;
    }

    /*
     * -- Interface: CompositeToTree
     */

    public ExpansionOptionTypeTree convertComposite( ExpansionOptionTypeComposite composite )
    {
        // A null composite maps to a null tree without reaching the mapping code.
        if( composite == null )
            return null;
        try
        {
            // -- map this object
            ExpansionOptionTypeTree tree = new ExpansionOptionTypeTree();
            mapComposite( composite, tree );

            // -- return for inheritance
            return tree;
        }
        catch ( Exception e )
        {
            // Any failure while copying is rethrown as a MappingException, with the composite's
            // toString in the message and the original exception kept as the cause.
            throw new MappingException( "Failed to transform " + composite + " to ExpansionOptionTypeTree", e );
        }
    }

    public ExpansionOptionTypeTree transformComposite( ExpansionOptionTypeComposite composite ) {
        return convertComposite( composite );
    }


    /*
     * -- Helpers
     */

    private void transformValues( ExpansionOptionTypeComposite composite, ExpansionOptionTypeTree tree )
    {
        tree.setId( composite.getId() );
        tree.setName( composite.getName() );
        tree.setDescription( composite.getDescription() );
    }


    /**
     * Only the plain values are copied, because this type has no relation fields.
     */
    private void mapComposite( ExpansionOptionTypeComposite composite, ExpansionOptionTypeTree tree )
    {
        // -- transform the primitive values
        transformValues( composite, tree );
    }

}
