/*
 * Copies a SourceTypeComposite into a new SourceTypeTree, taking the id, name, subdir and
 * description as they are. Any failure while building the tree is rethrown as a MappingException
 * that names the composite. transformComposite and convertComposite give the same result.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Transforms SourceTypeComposites to SourceTypeTrees.
 */
public class SourceTypeCompositeToTree implements CompositeToTree<SourceTypeComposite, SourceTypeTree>
{
    private final CompositeMappingContext mappingContext;

    public SourceTypeCompositeToTree(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepted because a TreeToCompositeMappingContext is assignable to the stored
     * CompositeMappingContext type.
     */
    public SourceTypeCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public SourceTypeTree convertComposite(SourceTypeComposite composite)
    {
        // A null composite gives null directly, without any wrapping.
        if (composite == null)
            return null;

        try
        {
            SourceTypeTree tree = new SourceTypeTree();
            mapComposite(composite, tree);
            return tree;
        }
        catch (Exception e)
        {
            // The message uses the composite's toString, e.g. "Failed to transform
            // SourceTypeComposite{7,'…'} to SourceTypeTree", and keeps the original exception as
            // the cause.
            throw new MappingException("Failed to transform ".concat(composite.toString()).concat(" to SourceTypeTree"), e);
        }
    }

    public SourceTypeTree transformComposite(SourceTypeComposite composite)
    {
        return convertComposite(composite);
    }

    private void transformValues(SourceTypeComposite composite, SourceTypeTree tree)
    {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setSubdir(composite.getSubdir());
        tree.setDescription(composite.getDescription());
        
    }

    private void mapComposite(SourceTypeComposite composite, SourceTypeTree tree)
    {
        transformValues(composite, tree);
    }
}
