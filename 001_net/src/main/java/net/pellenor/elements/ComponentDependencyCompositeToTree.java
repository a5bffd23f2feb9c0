/*
 * Turns a linked dependency composite back into its serializable tree: scalar fields are copied,
 * and the two component object references are replaced by their DataRefs. convertComposite creates
 * the tree and wraps any exception from mapping in a MappingException that names the composite;
 * transformComposite just delegates to it.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ComponentDependencyCompositeToTree implements CompositeToTree<ComponentDependencyComposite, ComponentDependencyTree> {
    private final CompositeMappingContext mappingContext;

    public ComponentDependencyCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public ComponentDependencyCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ComponentDependencyTree convertComposite(ComponentDependencyComposite composite) {
        // A null composite maps to a null tree rather than raising an error.
        if (composite == null) {
            return null;
        }
        try {
            ComponentDependencyTree tree = new ComponentDependencyTree();

            mapComposite(composite, tree);

            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ComponentDependencyTree", e);
        }
    }

    @Override
    public ComponentDependencyTree transformComposite(ComponentDependencyComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ComponentDependencyComposite composite, ComponentDependencyTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setIsManyToMany(composite.getIsManyToMany());
    }

    private void mapComposite(ComponentDependencyComposite composite, ComponentDependencyTree tree) {
        transformValues(composite, tree);

        // Only the components' DataRefs are stored, so the tree can be written out without the
        // linked objects.
        tree.setComponent(getComponentDataRef(composite.getComponent()));
        tree.setDependsOn(getComponentDataRef(composite.getDependsOn()));
    }

    private DataRef getComponentDataRef(ComponentComposite component) {
        // A missing component becomes NullDataRef.EMPTY_DATA_REF rather than null, so both
        // reference fields of the tree are non-null after mapping.
        if(component == null) return NullDataRef.EMPTY_DATA_REF;
        return component.getDataRef();
    }
}
