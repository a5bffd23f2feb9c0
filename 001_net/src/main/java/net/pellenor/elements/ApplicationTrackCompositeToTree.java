/*
 * Converts an ApplicationTrackComposite back into an ApplicationTrackTree by copying its id, name,
 * description and disabled values into a new tree. A null composite gives a null tree. Any
 * exception during mapping is rethrown as MappingException naming the composite.
 * transformComposite is only an alias for convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationTrackCompositeToTree implements CompositeToTree<ApplicationTrackComposite, ApplicationTrackTree>
{
    /**
     * The mapping context to use.
     */
    private final CompositeMappingContext mappingContext;

    public ApplicationTrackCompositeToTree(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepted because a TreeToCompositeMappingContext can be stored as the
     * CompositeMappingContext field, so either context type works.
     */
    public ApplicationTrackCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public ApplicationTrackTree convertComposite(ApplicationTrackComposite applicationTrackComposite)
    {
        if (applicationTrackComposite == null) {
            // A null composite yields null instead of an empty tree.
            return null;
        }
        try {
            ApplicationTrackTree applicationTrackTree = new ApplicationTrackTree();
            mapComposite(applicationTrackComposite, applicationTrackTree);
            return applicationTrackTree;
        } catch (Exception e) {
            // The composite's toString, id and data reference, makes the message identify which
            // track failed.
            throw new MappingException("Failed to transform " + applicationTrackComposite + " to ApplicationTrackTree", e);
        }
    }

    @Override
    public ApplicationTrackTree transformComposite(ApplicationTrackComposite applicationTrackComposite)
    {
        // Delegates without any extra handling, so both entry points behave the same.
        return convertComposite(applicationTrackComposite);
    }

    private void transformValues(ApplicationTrackComposite applicationTrackComposite, ApplicationTrackTree applicationTrackTree)
    {
        // Only these four scalar values are copied; the composite's applications list is not
        // carried into the tree.
        applicationTrackTree.setId(applicationTrackComposite.getId());
        applicationTrackTree.setName(applicationTrackComposite.getName());
        applicationTrackTree.setDescription(applicationTrackComposite.getDescription());
        applicationTrackTree.setDisabled(applicationTrackComposite.getDisabled());
    }

    private void mapComposite(ApplicationTrackComposite applicationTrackComposite, ApplicationTrackTree applicationTrackTree)
    {
        // Mapping consists only of the value copy.
        transformValues(applicationTrackComposite, applicationTrackTree);
    }
}
