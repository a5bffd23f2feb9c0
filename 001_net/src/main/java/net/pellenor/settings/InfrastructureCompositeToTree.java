/*
 * Turns an InfrastructureComposite back into a new InfrastructureTree by copying every field,
 * including the id, one for one. convertComposite and transformComposite give the same result. A
 * null composite yields null, and any exception raised while copying is rethrown as a
 * MappingException that names the composite.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class InfrastructureCompositeToTree implements CompositeToTree<InfrastructureComposite, InfrastructureTree> {

    private final CompositeMappingContext mappingContext;

    public InfrastructureCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * TreeToCompositeMappingContext is assignable to the CompositeMappingContext field, so this
     * overload lets the factory pass its context directly.
     */
    public InfrastructureCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public InfrastructureTree convertComposite(InfrastructureComposite composite) {
        if (null == composite) {
            return null;
        }

        try {
            InfrastructureTree tree = new InfrastructureTree();
            mapComposite(composite, tree);
            return tree;

        } catch (Exception e) {
            // The original exception is kept as the cause, and the composite's toString, showing
            // its id and DataRef, goes into the message.
            throw new MappingException("Failed to transform " + composite + " to InfrastructureTree", e);
        }
    }

    @Override
    public InfrastructureTree transformComposite(InfrastructureComposite composite) {
        return convertComposite(composite);
    }

    /**
     * The setter list mirrors InfrastructureComposite field for field; a field added to both
     * classes but not here stays at the tree's default empty value.
     */
    private void transformValues(InfrastructureComposite composite, InfrastructureTree buildingInfrastructureTree) {
        buildingInfrastructureTree.setId(composite.getId());
        buildingInfrastructureTree.setName(composite.getName());
        buildingInfrastructureTree.setFullName(composite.getFullName());
        buildingInfrastructureTree.setVersion(composite.getVersion());
        buildingInfrastructureTree.setNsfRoot(composite.getNsfRoot());
        buildingInfrastructureTree.setExpanders(composite.getExpanders());
        buildingInfrastructureTree.setBasecomps(composite.getBasecomps());
        buildingInfrastructureTree.setWebstyles(composite.getWebstyles());
        buildingInfrastructureTree.setDescriptorBase(composite.getDescriptorBase());
        buildingInfrastructureTree.setExpansionBase(composite.getExpansionBase());
        buildingInfrastructureTree.setDeployBase(composite.getDeployBase());
        buildingInfrastructureTree.setDescription(composite.getDescription());
        buildingInfrastructureTree.setDisabled(composite.getDisabled());
    }

    /**
     * Map a single composite into a tree.
     *
     * @param composite the composite to map from
     * @param buildingInfrastructureTree the tree to map to
     */
    private void mapComposite(InfrastructureComposite composite, InfrastructureTree buildingInfrastructureTree) {
        transformValues(composite, buildingInfrastructureTree);
    }
}
