/*
 * Converts a parsed FieldTree into a FieldComposite in two phases over one shared
 * CompositeMappingContext. registerTree creates empty composites for the field and for its value
 * field, link field and field options, and records the field under its DataRef. mapTree then fills
 * them: it copies scalar values, resolves the data element reference through the context, and
 * delegates sub-parts to the ValueField, LinkField and FieldOption converters. mapTree must run
 * after registerTree on the same pair, because it writes into the sub-composites that registration
 * created. transformTree also runs FieldCompositeEnricher on the finished composite.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class FieldTreeToComposite
        implements TreeToComposite<FieldTree,FieldComposite> {
    /**
     * Shared with every sub-converter built here, so all registrations and lookups go through one
     * context.
     */
    private final CompositeMappingContext mappingContext;

    public FieldTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The argument is stored in the same field, so a TreeToCompositeMappingContext is also a
     * CompositeMappingContext.
     */
    public FieldTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Runs registration and mapping back to back for a single tree; a null tree gives null.
     */
    public FieldComposite convertTree(FieldTree tree) {
        if (tree == null) {
            return null;
        }

        FieldComposite composite = registerTree(tree);
        mapTree(tree,composite);

        return composite;
    }

    public FieldComposite transformTree(FieldTree tree) {
        if (tree == null) {
            return null;
        }

        // Enrichment runs only after mapping, so the enricher sees the defaulted flags and field
        // type and the filtered option list.
        FieldComposite composite = convertTree(tree);
        resolveOptions(composite);

        return composite;
    }

    /**
     * Creates the empty composite and adds it to the context under the tree's DataRef before its
     * sub-parts are registered. Separating this from mapTree lets a caller register several trees
     * first, so later lookups can find them.
     */
    public FieldComposite registerTree(FieldTree tree) {
        DataRef dataRef = tree.getDataRef();
        FieldComposite composite = new FieldComposite();

        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext)
                        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addField(dataRef,composite);

        // Each register call also rewrites the sub-tree's field reference to this tree's DataRef,
        // so the input tree is changed here.
        composite.setValueField(registerValueField(tree,tree.getValueField()));
        composite.setLinkField(registerLinkField(tree,tree.getLinkField()));
        composite.setFieldOptions(registerFieldOptions(tree,tree.getFieldOptions()));

        return composite;
    }

    /**
     * The names are walked in a fixed order, so the data element is resolved first, then the value
     * field, link field and field options.
     */
    public void mapTree(FieldTree tree, FieldComposite composite) {
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList(
                "dataElement",
                "valueField",
                "linkField",
                "fieldOptions"));

        // Scalar values are copied before the defaults below, so the null and empty checks see the
        // tree's own values.
        transformValues(tree,composite);

        for(String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("dataElement")) {
                // Throws if the reference is defined but no matching DataElement has been
                // registered in the context.
                composite.setDataElement(getDataElementRef(tree.getDataElement()));
            }
            else if (mappedFieldName.equals("valueField")) {
                mapValueField(tree,tree.getValueField(),composite.getValueField());
            }
            else if (mappedFieldName.equals("linkField")) {
                mapLinkField(tree,tree.getLinkField(),composite.getLinkField());
            }
            else if (mappedFieldName.equals("fieldOptions")) {
                mapFieldOptions(tree,tree.getFieldOptions(),composite.getFieldOptions());
            }
        }

        // Null flags become false, so later code can read them as plain booleans.
        if (composite.getIsListField() == null) {
            composite.setIsListField(false);
        }

        if (composite.getIsInfoField() == null) {
            composite.setIsInfoField(false);
        }

        // For example, a tree with no fieldType and a link field gets LINK_FIELD, and with no link
        // field it gets VALUE_FIELD. This also makes the field type non-null for the check below.
        if ((composite.getFieldType() == null) || (composite.getFieldType().isEmpty())) {
            composite.setFieldType((composite.getLinkField() != null) ? "LINK_FIELD" : "VALUE_FIELD");
        }
        removeIsRequiredFieldOptionFromCalculatedField(composite);
    }

    public void resolveOptions(FieldComposite composite) {
        FieldCompositeEnricher enricher = new FieldCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(FieldTree tree, FieldComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setType(tree.getType());
        composite.setFieldType(tree.getFieldType());
        composite.setDescription(tree.getDescription());
        composite.setDisabled(tree.getDisabled());
        composite.setIsInfoField(tree.getIsInfoField());
        composite.setIsListField(tree.getIsListField());
        composite.setListValues(tree.getListValues());
    }

    /**
     * An undefined reference gives a field with no data element rather than an error.
     */
    private DataElementComposite getDataElementRef(DataRef dataElementRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
        if (maybeDataElement.isEmpty()) {
            // The message names the unresolved reference.
            throw new RuntimeException(String.format("Cannot find DataElement('%s')",dataElementRef.toString()));
        }
        return maybeDataElement.getValue();
    }

    private ValueFieldComposite registerValueField(FieldTree tree, ValueFieldTree valueFieldTree) {
        if (valueFieldTree == null) {
            return null;
        }
        // In order to ensure the DataRef of the ValueField matches the tree we set the field of the ValueField
        // to be that of this FieldTree.
        valueFieldTree.setField(tree.getDataRef());

        ValueFieldTreeToComposite valueFieldTreeToComposite =
                new ValueFieldTreeToComposite(mappingContext);
        return valueFieldTreeToComposite.registerTree(valueFieldTree);
    }

    private LinkFieldComposite registerLinkField(FieldTree tree, LinkFieldTree linkFieldTree) {
        if (linkFieldTree == null) {
            return null;
        }
        // In order to ensure the DataRef of the LinkField matches the tree we set the field of the LinkField
        // to be that of this FieldTree.
        linkFieldTree.setField(tree.getDataRef());

        LinkFieldTreeToComposite linkFieldTreeToComposite =
                new LinkFieldTreeToComposite(mappingContext);
        return linkFieldTreeToComposite.registerTree(linkFieldTree);
    }

    private FieldOptionComposite registerFieldOptions(FieldTree tree, FieldOptionTree fieldOptionTree) {
        if (fieldOptionTree == null) {
            return null;
        }
        // In order to ensure the DataRef of the FieldOption matches the tree we set the field of the FieldOption
        // to be that of this FieldTree.
        fieldOptionTree.setField(tree.getDataRef());

        FieldOptionTreeToComposite fieldOptionTreeToComposite =
                new FieldOptionTreeToComposite(mappingContext);
        return fieldOptionTreeToComposite.registerTree(fieldOptionTree);
    }

    /**
     * Builds one composite per tree entry in the same order, adding null for a null entry.
     * mapFieldOptions relies on that order to pair entries by index.
     */
    private List<FieldOptionComposite> registerFieldOptions(FieldTree tree, List<FieldOptionTree> fieldOptionTreeList) {
        List<FieldOptionComposite> fieldOptionCompositeList = new ArrayList<FieldOptionComposite>();
        for(FieldOptionTree fieldOption : fieldOptionTreeList) {
            fieldOptionCompositeList.add(registerFieldOptions(tree,fieldOption));
        }

        return fieldOptionCompositeList;
    }

    private void mapValueField(FieldTree tree, ValueFieldTree valueFieldTree, ValueFieldComposite valueFieldComposite) {
        if (valueFieldTree == null) {
            return;
        }
        ValueFieldTreeToComposite valueFieldTreeToComposite =
                new ValueFieldTreeToComposite(mappingContext);
        valueFieldTreeToComposite.mapTree(valueFieldTree,valueFieldComposite);
    }

    private void mapLinkField(FieldTree tree, LinkFieldTree linkFieldTree, LinkFieldComposite linkFieldComposite) {
        if (linkFieldTree == null) {
            return;
        }
        LinkFieldTreeToComposite linkFieldTreeToComposite =
                new LinkFieldTreeToComposite(mappingContext);
        linkFieldTreeToComposite.mapTree(linkFieldTree,linkFieldComposite);
    }

    private void mapFieldOption(FieldTree tree, FieldOptionTree fieldOptionTree, FieldOptionComposite fieldOptionComposite) {
        if (fieldOptionTree == null) {
            return;
        }

        FieldOptionTreeToComposite fieldOptionTreeToComposite =
                new FieldOptionTreeToComposite(mappingContext);
        fieldOptionTreeToComposite.mapTree(fieldOptionTree,fieldOptionComposite);
    }

    /**
     * The loop length comes from the tree list, and entry i is paired with composite i from
     * registration. Reordering either list would map options onto the wrong composites.
     */
    private void mapFieldOptions(FieldTree tree, List<FieldOptionTree> fieldOptionTreeList, List<FieldOptionComposite> fieldOptionCompositeList) {
        // NOTE: the following iteration will only work if the FieldOption are resolved in the same order!
        for(int i=0;i<fieldOptionTreeList.size();i++) {
            FieldOptionTree fieldOptionTree = fieldOptionTreeList.get(i);
            FieldOptionComposite fieldOptionComposite = fieldOptionCompositeList.get(i);

            mapFieldOption(tree,fieldOptionTree,fieldOptionComposite);
        }
    }

    /**
     * For a CALCULATED_FIELD, every option whose type name is isRequired is dropped. The field
     * then holds an unmodifiable copy of the list, so later code cannot add or remove options.
     */
    private void removeIsRequiredFieldOptionFromCalculatedField(FieldComposite field) {
        if(field.getFieldType().equals("CALCULATED_FIELD")) {
            List<FieldOptionComposite> allFieldOptions = field.getFieldOptions();
            List<FieldOptionComposite> newFieldOptions = new ArrayList<FieldOptionComposite>();
            for(FieldOptionComposite fieldOption : allFieldOptions) {
                if (!fieldOption.getFieldOptionType().getName().equals("isRequired")) {
                    newFieldOptions.add(fieldOption);
                }
            }
            field.setFieldOptions(Collections.unmodifiableList(newFieldOptions));
        }
    }

}
