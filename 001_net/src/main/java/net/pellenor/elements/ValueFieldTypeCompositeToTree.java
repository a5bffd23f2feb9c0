/*
 * Converts a ValueFieldType composite back into its serializable tree. convertComposite creates an
 * empty tree and runs mapComposite, which first copies the eleven scalar fields and then replaces
 * the component object with its data ref. Any exception during mapping is wrapped in a
 * MappingException naming the composite. The mapping context is stored, but none of the steps
 * shown here read it.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ValueFieldTypeCompositeToTree implements CompositeToTree<ValueFieldTypeComposite, ValueFieldTypeTree> {

    private final CompositeMappingContext mappingContext;

    public ValueFieldTypeCompositeToTree(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    /**
     * A TreeToCompositeMappingContext is assignable to the CompositeMappingContext field, so both
     * constructors end in the same state.
     */
    public ValueFieldTypeCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public ValueFieldTypeTree convertComposite(final ValueFieldTypeComposite composite) {
        // A null composite yields a null tree rather than an exception.
        if (composite == null) {
            return null;
        }

        try {
            ValueFieldTypeTree tree = new ValueFieldTypeTree();
            mapComposite(composite, tree);
            return tree;
        }
        catch (Exception e) {
            throw new MappingException(
                "Failed to transform " + composite + " to ValueFieldTypeTree",
                e);
        }
    }


    @Override
    public ValueFieldTypeTree transformComposite(final ValueFieldTypeComposite composite) {
        // Composite-to-tree needs no option resolution, so the transform is the same as the plain
        // conversion.
        return convertComposite(composite);
    }

    
    /**
     * Copies field by field; the component is skipped here because the tree holds a data ref, not
     * a composite.
     */
    private void transformValues(final ValueFieldTypeComposite composite, final ValueFieldTypeTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setFullType(composite.getFullType());
        tree.setValueClass(composite.getValueClass());
        tree.setDisplayType(composite.getDisplayType());
        tree.setStorageType(composite.getStorageType());
        tree.setDescription(composite.getDescription());
        tree.setValidator(composite.getValidator());
        tree.setConverter(composite.getConverter());
        tree.setPresenter(composite.getPresenter());
        tree.setCustomTransportClass(composite.getCustomTransportClass());
    }



    private void mapComposite(final ValueFieldTypeComposite composite, final ValueFieldTypeTree tree) {
        transformValues(composite, tree);
        tree.setComponent(getComponentDataRef(composite.getComponent()));
    }

    /**
     * A composite with no component maps to the empty data ref instead of null, so the tree's
     * component field is never set to null here.
     */
    private DataRef getComponentDataRef(final ComponentComposite component) {
        if (component == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return component.getDataRef();
    }
}
