/*
 * Turns an ApplicationOptionTypeComposite back into an ApplicationOptionTypeTree by copying the
 * composite's id, name and description onto a new tree. convertComposite is the entry point. It
 * builds the tree and passes it through mapComposite to transformValues. Any failure along that
 * path is rethrown as a MappingException. transformComposite only forwards to convertComposite, so
 * both give the same result.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationOptionTypeCompositeToTree implements CompositeToTree<ApplicationOptionTypeComposite, ApplicationOptionTypeTree> {
    private final CompositeMappingContext mappingContext;

    public ApplicationOptionTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The assignment compiles only because TreeToCompositeMappingContext is a
     * CompositeMappingContext, so either kind of context ends up in the same field.
     */
    public ApplicationOptionTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ApplicationOptionTypeTree convertComposite(ApplicationOptionTypeComposite composite) {
        // A null composite yields null rather than an empty tree, so callers must be ready for a
        // null result.
        if (composite == null) {
            return null;
        }
        try {
            ApplicationOptionTypeTree applicationOptionTypeTree = new ApplicationOptionTypeTree();
            mapComposite(composite, applicationOptionTypeTree);
            return applicationOptionTypeTree;
        } catch(Exception e) {
            // The original exception is kept as the cause, and the message includes the
            // composite's toString text.
            throw new MappingException("Failed to transform " + composite + " to ApplicationOptionTypeTree", e);
        }
    }

    @Override
    public ApplicationOptionTypeTree transformComposite(ApplicationOptionTypeComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ApplicationOptionTypeComposite composite, ApplicationOptionTypeTree applicationOptionTypeTree) {
        applicationOptionTypeTree.setId(composite.getId());
        applicationOptionTypeTree.setName(composite.getName());
        applicationOptionTypeTree.setDescription(composite.getDescription());
    }

    private void mapComposite(ApplicationOptionTypeComposite composite, ApplicationOptionTypeTree applicationOptionTypeTree) {
        transformValues(composite, applicationOptionTypeTree);
    }
}
