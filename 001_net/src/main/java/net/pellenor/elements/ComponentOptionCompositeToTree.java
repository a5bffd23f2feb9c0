/*
 * Converts a ComponentOptionComposite into a ComponentOptionTree. The id, name and value are
 * copied. The links to the component and to the option type are replaced by their DataRefs, and a
 * null link becomes the empty data reference, never null. A null composite yields null. Any
 * exception thrown during mapping is wrapped in a MappingException, and transformComposite does
 * the same as convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ComponentOptionCompositeToTree implements CompositeToTree<ComponentOptionComposite, ComponentOptionTree> {

    private final CompositeMappingContext mappingContext;

    public ComponentOptionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This overload compiles only because a TreeToCompositeMappingContext is a
     * CompositeMappingContext, so both constructors fill the same field.
     */
    public ComponentOptionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ComponentOptionTree convertComposite(ComponentOptionComposite composite) {
        if (composite == null) {
            return null;
        }

        try {
            ComponentOptionTree tree = new ComponentOptionTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            // The message calls the composite's toString, which unboxes the id, so a composite
            // with a null id throws again while the message is being built.
            throw new MappingException("Failed to transform " + composite + " to ComponentOptionTree", e);
        }
    }

    @Override
    public ComponentOptionTree transformComposite(ComponentOptionComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ComponentOptionComposite composite, ComponentOptionTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setValue(composite.getValue());
    }

    /**
     * Plain values are copied first; then the two links are stored as references, so the tree
     * holds DataRefs instead of composite objects.
     */
    private void mapComposite(ComponentOptionComposite composite, ComponentOptionTree tree) {
        transformValues(composite, tree);
        tree.setComponent(getComponentDataRef(composite.getComponent()));
        tree.setComponentOptionType(getComponentOptionTypeDataRef(composite.getComponentOptionType()));
    }

    private DataRef getComponentDataRef(ComponentComposite component) {
        if (component == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return component.getDataRef();
    }

    private DataRef getComponentOptionTypeDataRef(ComponentOptionTypeComposite componentOptionType) {
        if (componentOptionType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return componentOptionType.getDataRef();
    }
}
