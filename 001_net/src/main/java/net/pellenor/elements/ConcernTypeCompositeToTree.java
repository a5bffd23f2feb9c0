package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Transforms an instance of the ConcernTypeComposite model object into a simple POJO data object.
 */
public class ConcernTypeCompositeToTree implements CompositeToTree<ConcernTypeComposite, ConcernTypeTree>
{
    private final CompositeMappingContext mappingContext;

    public ConcernTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Because the field accepts this argument, TreeToCompositeMappingContext is assignable to
     * CompositeMappingContext.
     */
    public ConcernTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Converts an instance of the ConcernTypeComposite object into an instance of its corresponding tree model object.
     *
     * If the transformation fails for any reason, a MappingException is thrown.
     *
     * @param composite an instance of ConcernTypeComposite to be converted
     *
     * @return an instance of ConcernTypeTree based on the given instance of ConcernTypeComposite
     */
    @Override
    public ConcernTypeTree convertComposite(ConcernTypeComposite composite) {
        // A null composite gives a null tree, not a MappingException.
        if (composite == null) {
            return null;
        }
        try {
            ConcernTypeTree tree = new ConcernTypeTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to " + ConcernTypeTree.class.getSimpleName(), e);
        }
    }

    @Override
    public ConcernTypeTree transformComposite(ConcernTypeComposite composite) {
        // Identical to convertComposite; no further step is added.
        return convertComposite(composite);
    }

    private void transformValues(ConcernTypeComposite composite, ConcernTypeTree tree) {
        // Only id, name and description are copied, and null values are carried over unchanged.
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDescription(composite.getDescription());
    }

    private void mapComposite(ConcernTypeComposite composite, ConcernTypeTree tree) {
        transformValues(composite, tree);
    }

}
