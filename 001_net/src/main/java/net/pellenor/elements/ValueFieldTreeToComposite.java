/*
 * Turns a ValueFieldTree into a ValueFieldComposite in two steps that callers may run separately.
 * registerTree creates an empty composite and records it under the tree's DataRef in the
 * ElementsTreeToCompositeMappingContext. mapTree later copies id and name and replaces each of the
 * five linked DataRefs with the composite registered for it. convertTree runs both steps at once,
 * and transformTree also enriches the result through resolveOptions. An undefined link becomes
 * null, while a defined link with no registered composite aborts mapping with a RuntimeException.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ValueFieldTreeToComposite implements TreeToComposite<ValueFieldTree, ValueFieldComposite> {
    /**
     * Both constructors store the context here. Every lookup asks it for the
     * ElementsTreeToCompositeMappingContext entry and casts the answer, so that entry must be of
     * that type.
     */
    private final CompositeMappingContext mappingContext;
    public ValueFieldTreeToComposite(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ValueFieldTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ValueFieldComposite convertTree(ValueFieldTree tree) {
        // Null in gives null out. registerTree itself needs a non-null tree, since it calls
        // tree.getDataRef() first.
        if (tree == null) {
            return null;
        }
        final ValueFieldComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public ValueFieldComposite transformTree(ValueFieldTree tree) {
        if (tree == null) {
            return null;
        }
        // convertTree already registers and maps, so enrichment comes last and works on a filled
        // composite.
        ValueFieldComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ValueFieldComposite registerTree(ValueFieldTree tree) {
        // The key is computed now as a new DataRef from the current id and name, so later changes
        // to the tree's id or name do not change the key already registered.
        final DataRef dataRef = tree.getDataRef();
        // Each call makes a new composite, so registering the same tree twice yields two distinct
        // objects.
        final ValueFieldComposite composite = new ValueFieldComposite();
        ElementsTreeToCompositeMappingContext treeMappingContext
                = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        treeMappingContext.addValueField(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ValueFieldTree tree, ValueFieldComposite composite) {
        tree.getDataRef();
        // This fixed list of the five link names drives the loop below. Each name selects one
        // setter; a name with no matching branch would simply be skipped.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("field", "connectorField", "dataElement", "calculatedField", "valueFieldType"));
        final List<String> mapping = defaultMapping;
        // Must run before the loop. It may rewrite the tree's valueFieldType reference, which the
        // last branch then looks up, and it changes the caller's tree in place.
        this.updateValueFieldType(tree);
        this.transformValues(tree, composite);
        for (String mappedFieldName : mapping) {
            if (mappedFieldName.equals("field")) {
                composite.setField(this.getFieldRef(tree.getField()));
            } else if (mappedFieldName.equals("connectorField")) {
                composite.setConnectorField(this.getConnectorFieldRef(tree.getConnectorField()));
            } else if (mappedFieldName.equals("dataElement")) {
                composite.setDataElement(this.getDataElementRef(tree.getDataElement()));
            } else if (mappedFieldName.equals("calculatedField")) {
                composite.setCalculatedField(this.getCalculatedFieldRef(tree.getCalculatedField()));
            } else if (mappedFieldName.equals("valueFieldType")) {
                composite.setValueFieldType(this.getValueFieldTypeRef(tree.getValueFieldType()));
            }
        }// end for each mapped field
    } // end of map tree

    @Override
    public void resolveOptions(ValueFieldComposite composite) {
        ValueFieldCompositeEnricher enricher = new ValueFieldCompositeEnricher(this.mappingContext);
        enricher.enrich(composite);
    }//end of resolve options

    private void transformValues(ValueFieldTree tree, ValueFieldComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    } // end of transform values

    private FieldComposite getFieldRef(DataRef fieldRef) {
        // Same pattern for all five lookups. An undefined reference means no link and returns
        // null. A defined one must already be findable in the mapping context; otherwise the
        // RuntimeException message names the kind and the reference text.
        if (!DataRefValidation.isDataRefDefined(fieldRef)) {
            return null;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext
                = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<FieldComposite> maybeField = compMappingContext.findField(fieldRef);
        if (maybeField.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Field('%s')", fieldRef.toString()));
        }
        return maybeField.getValue();
    } // end of get field reference

    private ConnectorFieldComposite getConnectorFieldRef(DataRef connectorFieldRef) {
        if (!DataRefValidation.isDataRefDefined(connectorFieldRef)) {
            return null;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext
                = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ConnectorFieldComposite> maybeConnectorField = compMappingContext.findConnectorField(connectorFieldRef);
        if (maybeConnectorField.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ConnectorField('%s')", connectorFieldRef.toString()));
        }
        return maybeConnectorField.getValue();
    } // end of get connector field reference

    private DataElementComposite getDataElementRef(DataRef dataElementRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
            return null;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext
                = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
        if (maybeDataElement.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        }
        return maybeDataElement.getValue();
    } // end of get data element reference

    private CalculatedFieldComposite getCalculatedFieldRef(DataRef calculatedFieldRef) {
        if (!DataRefValidation.isDataRefDefined(calculatedFieldRef)) {
            return null;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext
                = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<CalculatedFieldComposite> maybeCalculatedField = compMappingContext.findCalculatedField(calculatedFieldRef);
        if (maybeCalculatedField.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find CalculatedField('%s')", calculatedFieldRef.toString()));
        }
        return maybeCalculatedField.getValue();
    } // end of get calculated field reference

    private ValueFieldTypeComposite getValueFieldTypeRef(DataRef valueFieldTypeRef) {
        if (!DataRefValidation.isDataRefDefined(valueFieldTypeRef)) {
            return null;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext
                = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ValueFieldTypeComposite> maybeValueFieldType = compMappingContext.findValueFieldType(valueFieldTypeRef);
        if (maybeValueFieldType.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ValueFieldType('%s')", valueFieldTypeRef.toString()));
        }
        return maybeValueFieldType.getValue();
    } // end of get value field type reference

    /**
     * Turns a plain valueFieldType reference into a ValueFieldTypeDataRef built from a component
     * and a name, as ValueFieldTypeComposite.getDataRef also builds its reference. The component
     * is found only through the chain: the field must be a FieldDataRef, and its data element must
     * be a DataElementDataRef. The tree is left unchanged if the reference is undefined, is
     * already a ValueFieldTypeDataRef, or any step of that chain has another type.
     */
    private void updateValueFieldType(ValueFieldTree tree) {
        final DataRef valueFieldType = tree.getValueFieldType();
        if (!DataRefValidation.isDataRefDefined(valueFieldType)) {
            return;
        } else if (valueFieldType instanceof ValueFieldTypeDataRef) {
            return;
        }
        final DataRef field = tree.getField();
        if (!(field instanceof FieldDataRef)) {
            return;
        }
        final DataRef dataElement = ((FieldDataRef) field).getDataElement();
        if (!(dataElement instanceof DataElementDataRef)) {
            return;
        }
        final DataRef component = ((DataElementDataRef) dataElement).getComponent();
        // For example, a plain reference named "Money" on a tree whose field's data element
        // belongs to component C is replaced by withFunctionalKey(C, "Money").
        DataRef fixedRef = ValueFieldTypeDataRef.withFunctionalKey(component, valueFieldType.getName());
        tree.setValueFieldType(fixedRef);
    } // end of update value field type

} // end of class
