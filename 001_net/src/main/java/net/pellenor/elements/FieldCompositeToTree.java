package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * A composite to tree for <code>/elements/schema/field</code>.
 */
public class FieldCompositeToTree implements CompositeToTree<FieldComposite, FieldTree> {

    private final CompositeMappingContext mappingContext;

    public FieldCompositeToTree(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepts the tree-to-composite context and stores it in the same field as the other
     * constructor.
     */
    public FieldCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public FieldTree convertComposite(FieldComposite composite) {
        // Null in gives null out, without wrapping.
        if (composite == null) {
            return null;
        }
        try {
            FieldTree tree = new FieldTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            // Any failure is wrapped in a MappingException. Its message uses composite.toString,
            // which formats the data ref.
            throw new MappingException(
                    "Failed to transform " + composite + " to FieldTree",
                    e);
        }
    }

    @Override
    public FieldTree transformComposite(FieldComposite composite) {
        return convertComposite(composite);
    }

    /**
     * Take the scalar values in the composite and set the corresponding field
     * in the tree
     *
     * @param composite FieldComposite
     * @param tree      FieldTree
     */
    private void transformValues(FieldComposite composite, FieldTree tree) {
        // Scalars are copied as-is, nulls included.
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setType(composite.getType());
        tree.setFieldType(composite.getFieldType());
        tree.setDescription(composite.getDescription());
        tree.setDisabled(composite.getDisabled());
        tree.setIsInfoField(composite.getIsInfoField());
        tree.setIsListField(composite.getIsListField());
        tree.setListValues(composite.getListValues());
    }

    /**
     * Set the scalar values and the dataElement reference in the tree,
     * and map the child elements through other mapper methods.
     *
     * @param composite FieldComposite
     * @param tree      FieldTree
     */
    private void mapComposite(FieldComposite composite, FieldTree tree) {
        transformValues(composite, tree);

        // The parent is written only as a reference. Mapping the whole DataElementComposite would
        // lead back to this field through its field list.
        tree.setDataElement(getDataElementDataRef(composite.getDataElement()));
        tree.setValueField(mapValueField(composite.getValueField()));
        tree.setLinkField(mapLinkField(composite.getLinkField()));
        tree.setFieldOptions(mapFieldOptions(composite.getFieldOptions()));
    }

    /**
     * Return the dataRef of the dataElement,
     * or NullDataRef.EMPTY_DATA_REF if there is no dataElement.
     *
     * @param dataElement DataElementComposite
     * @return DataRef
     */
    private DataRef getDataElementDataRef(DataElementComposite dataElement) {
        // A missing data element becomes EMPTY_DATA_REF, never null, matching
        // FieldComposite.getDataRef.
        if (dataElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return dataElement.getDataRef();
    }

    /**
     * Map ValueFieldComposite to ValueFieldTree
     *
     * @param valueFieldComposite ValueFieldComposite
     * @return ValueFieldTree
     */
    private ValueFieldTree mapValueField(ValueFieldComposite valueFieldComposite) {
        if (valueFieldComposite == null) {
            return null;
        }
        // A new child mapper is created per call, sharing this mapping context.
        ValueFieldCompositeToTree valueFieldCompositeToTree = new ValueFieldCompositeToTree(this.mappingContext);
        return valueFieldCompositeToTree.transformComposite(valueFieldComposite);
    }

    /**
     * Map LinkFieldComposite to LinkFieldTree
     *
     * @param linkFieldComposite LinkFieldComposite
     * @return LinkFieldTree
     */
    private LinkFieldTree mapLinkField(LinkFieldComposite linkFieldComposite) {
        if (linkFieldComposite == null) {
            return null;
        }
        LinkFieldCompositeToTree linkFieldCompositeToTree = new LinkFieldCompositeToTree(this.mappingContext);
        return linkFieldCompositeToTree.transformComposite(linkFieldComposite);
    }

    /**
     * Map FieldOptionComposite to FieldOptionTree
     *
     * @param fieldOptionComposite FieldOptionComposite
     * @return FieldOptionTree
     */
    private FieldOptionTree mapFieldOption(FieldOptionComposite fieldOptionComposite) {
        if (fieldOptionComposite == null) {
            return null;
        }
        FieldOptionCompositeToTree fieldOptionCompositeToTree = new FieldOptionCompositeToTree(this.mappingContext);
        return fieldOptionCompositeToTree.transformComposite(fieldOptionComposite);
    }

    /**
     * Map FieldOptionComposite list to FieldOptionTree list
     *
     * @param fieldOptionCompositeList List<FieldOptionComposite>
     * @return List<FieldOptionTree>
     */
    private List<FieldOptionTree> mapFieldOptions(List<FieldOptionComposite> fieldOptionCompositeList) {
        // Always returns a new, non-null list. Null entries are dropped, so it can be shorter than
        // the input, which must be non-null.
        List<FieldOptionTree> trees = new ArrayList<>();
        for (FieldOptionComposite fieldOptionComposite : fieldOptionCompositeList) {
            FieldOptionTree fieldOptionTree = mapFieldOption(fieldOptionComposite);
            if (fieldOptionTree != null) {
                trees.add(fieldOptionTree);
            }
        }
        return trees;
    }
}
