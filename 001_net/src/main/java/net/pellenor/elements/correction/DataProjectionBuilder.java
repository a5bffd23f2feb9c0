/*
 * For each data element of a component, buildProjections first adds the default projections that
 * are missing and only then puts the functional key fields into the projections, so newly created
 * details, info and dataRef projections get the key fields too. A projection already defined under
 * a default name suppresses that default and is kept unchanged apart from the key fields. Defaults
 * are placed ahead of existing projections. Only the details projection is registered in the
 * mapping context, which is a fresh TreeToCompositeMappingContext unless a setter replaces it
 * before building.
 */
package net.pellenor.elements.correction;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataProjectionComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FunctionalKeyOptionValue;
import net.pellenor.elements.ReferenceFieldComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.ElementOption;

/**
 * Adds the default projections (details, info, dataRef and, with composites enabled, composite and tree) to data elements
 * and makes sure the functional key fields are part of every projection except tree and composite.
 */
public class DataProjectionBuilder {

    /**
     * Only defineDetailsProjection writes to this context, so callers that want the details
     * projection found elsewhere must set the shared context first.
     */
    private CompositeMappingContext mappingContext = new TreeToCompositeMappingContext();

    public void buildProjections(ComponentComposite component) {
        for (DataElementComposite dataElement : component.getDataElements()) {
            addDefaultProjections(dataElement);
            // Must follow addDefaultProjections; swapping the calls would leave the new default
            // projections without the functional key fields.
            addMandatoryFieldsToProjections(dataElement);
        }
    }

    /**
     * Example: an element with only a user projection "info" and no enableComposites option on its
     * component ends with [details, dataRef, info].
     */
    public void addDefaultProjections(DataElementComposite composite) {
        ArrayList<DataProjectionComposite> projections = new ArrayList<>();
        if (isMissingProjection(composite, "details")) {
            projections.add(defineDetailsProjection(composite));
        }
        if (isMissingProjection(composite, "info")) {
            projections.add(defineInfoProjection(composite));
        }
        if (isMissingProjection(composite, "dataRef")) {
            projections.add(defineDataRefProjection(composite));
        }
        // Only whether the component defines the option matters; its value is not read.
        if (composite.getComponent().getOption("enableComposites").isDefined()) {
            if (isMissingProjection(composite, "composite")) {
                projections.add(defineCompositeProjection(composite));
            }
            if (isMissingProjection(composite, "tree")) {
                projections.add(defineTreeProjection(composite));
            }
        }
        // Existing projections go after the defaults, keeping their own relative order.
        projections.addAll(composite.getDataProjections());
        composite.setDataProjections(projections);
    }

    /**
     * Names are compared exactly and case-sensitively, so "Details" does not suppress the
     * "details" default.
     */
    private boolean isMissingProjection(DataElementComposite composite, final String projectionName) {
        for (final DataProjectionComposite dataProjection : composite.getDataProjections()) {
            if (dataProjection.getName().equals(projectionName)) {
                return false;
            }
        }
        return true;
    }

    private DataProjectionComposite defineDetailsProjection(DataElementComposite composite) {
        DataProjectionComposite projection = new DataProjectionComposite();
        projection.setDataElement(composite);
        projection.setName("details");
        ArrayList<ReferenceFieldComposite> referenceFields = new ArrayList<>();
        for (FieldComposite field : composite.getFields()) {
            // Calculated fields are excluded; here the type is compared ignoring case, while the
            // tree and composite projections use an exact match.
            if (!field.getFieldType().equalsIgnoreCase("CALCULATED_FIELD")) {
                referenceFields.add(mapToReferenceField(field, projection));
            }
        }
        projection.setReferenceFields(referenceFields);
        // The projection is registered under its own data ref once its name and element are set.
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addDataProjection(projection.getDataRef(), projection);
        return projection;
    }

    private DataProjectionComposite defineInfoProjection(DataElementComposite composite) {
        DataProjectionComposite projection = new DataProjectionComposite();
        projection.setDataElement(composite);
        projection.setName("info");
        ArrayList<ReferenceFieldComposite> referenceFields = new ArrayList<>();
        for (FieldComposite field : composite.getFields()) {
            // Because && binds tighter than ||, a field is included when isInfoField is true or
            // when it defines the isShowInfo option; a null isInfoField counts as false.
            if (field.getIsInfoField() != null && field.getIsInfoField()
                    || field.getOption("isShowInfo").isDefined()) {
                referenceFields.add(mapToReferenceField(field, projection));
            }
        }
        projection.setReferenceFields(referenceFields);
        return projection;
    }

    private DataProjectionComposite defineDataRefProjection(DataElementComposite composite) {
        DataProjectionComposite projection = new DataProjectionComposite();
        projection.setDataElement(composite);
        projection.setName("dataRef");
        List<FieldComposite> functionalKeyFields = getFieldsForFunctionalKey(composite);
        // Without a functional key the reference fields are not set here and stay as the new
        // projection has them.
        if (!functionalKeyFields.isEmpty()) {
            ArrayList<ReferenceFieldComposite> referenceFields = new ArrayList<>();
            for (FieldComposite functionalKeyField : functionalKeyFields) {
                referenceFields.add(mapToReferenceField(functionalKeyField, projection));
            }
            projection.setReferenceFields(referenceFields);
        }
        return projection;
    }

    private DataProjectionComposite defineTreeProjection(DataElementComposite composite) {
        DataProjectionComposite projection = new DataProjectionComposite();
        projection.setDataElement(composite);
        projection.setName("tree");
        List<ReferenceFieldComposite> referenceFields = new ArrayList<>();
        for (final FieldComposite field : composite.getFields()) {
            // Leaves out calculated fields and multivalued link fields that are not aggregated.
            if (!field.getFieldType().equals("CALCULATED_FIELD") && !isMultivaluedFieldWithoutAggregation(field)) {
                referenceFields.add(mapToReferenceField(field, projection));
            }
        }
        projection.setReferenceFields(referenceFields);
        return projection;
    }

    private boolean isMultivaluedFieldWithoutAggregation(FieldComposite field) {
        // True for a link field whose type is multivalued and whose aggregation option is either
        // absent or "none"; any other aggregation value keeps the field in the tree.
        return field.getLinkField() != null && field.getLinkField().getLinkFieldType().getIsMultivalued()
                && (field.getOption("aggregation").isEmpty() || field.getOption("aggregation").getValue().equals("none"));
    }

    private DataProjectionComposite defineCompositeProjection(DataElementComposite composite) {
        DataProjectionComposite projection = new DataProjectionComposite();
        projection.setDataElement(composite);
        projection.setName("composite");
        List<ReferenceFieldComposite> referenceFields = new ArrayList<>();
        for (final FieldComposite field : composite.getFields()) {
            if (!field.getFieldType().equals("CALCULATED_FIELD")) {
                referenceFields.add(mapToReferenceField(field, projection));
            }
        }
        projection.setReferenceFields(referenceFields);
        return projection;
    }

    /**
     * The reference field takes the field's name and points both at the projection and at the
     * projection's data element.
     */
    private ReferenceFieldComposite mapToReferenceField(FieldComposite field, DataProjectionComposite projection) {
        ReferenceFieldComposite referenceField = new ReferenceFieldComposite();
        referenceField.setName(field.getName());
        referenceField.setDataElement(projection.getDataElement());
        referenceField.setDataProjection(projection);
        referenceField.setField(field);
        return referenceField;
    }

    public void addMandatoryFieldsToProjections(DataElementComposite composite) {
        // Empty when the element has no functional key, in which case each projection just gets a
        // copy of its current fields.
        List<FieldComposite> mandatoryFields = getFieldsForFunctionalKey(composite);
        for (DataProjectionComposite dataProjection : composite.getDataProjections()) {
            if (!dataProjection.getName().equals("tree") && !dataProjection.getName().equals("composite")) { // do not add mandatory fields to tree and composite
                List<FieldComposite> missingFields = getMissingFields(dataProjection, mandatoryFields);
                dataProjection.setReferenceFields(addMissingFields(dataProjection, missingFields));
            }
        }
    }

    /**
     * Keeps the order of the key fields, so they are prepended in key order.
     */
    private List<FieldComposite> getMissingFields(DataProjectionComposite dataProjection, List<FieldComposite> mandatoryFields) {
        ArrayList<FieldComposite> missingFields = new ArrayList<>();
        for (FieldComposite mandatoryField : mandatoryFields) {
            if (!containsField(dataProjection, mandatoryField)) {
                missingFields.add(mandatoryField);
            }
        }
        return missingFields;
    }

    private List<FieldComposite> getFieldsForFunctionalKey(DataElementComposite composite) {
        ElementOption<DataElementComposite> functionalKey = composite.getOption("functionalKey");
        if (functionalKey.isEmpty()) {
            return Collections.emptyList();
        }
        // Assumes the functionalKey option always holds a FunctionalKeyOptionValue.
        return ((FunctionalKeyOptionValue) functionalKey.getValue()).getFields();
    }

    private boolean containsField(DataProjectionComposite dataProjection, FieldComposite expectedField) {
        for (ReferenceFieldComposite referenceField : dataProjection.getReferenceFields()) {
            // Membership is decided by FieldComposite.equals on the referenced field, not by the
            // reference field's name.
            if (referenceField.getField().equals(expectedField)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Missing key fields are placed before the existing ones; with keys [code, name] and a
     * projection holding [name, desc], the result is [code, name, desc].
     */
    private ArrayList<ReferenceFieldComposite> addMissingFields(DataProjectionComposite dataProjection, List<FieldComposite> missingFields) {
        ArrayList<ReferenceFieldComposite> referenceFields = new ArrayList<>();
        for (FieldComposite missingField : missingFields) {
            referenceFields.add(mapToReferenceField(missingField, dataProjection));
        }
        referenceFields.addAll(dataProjection.getReferenceFields());
        return referenceFields;
    }

    /**
     * Returns the builder itself so setting the context can be chained with other calls.
     */
    public DataProjectionBuilder setMappingContext(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        return this;
    }

    /**
     * Chosen over the other overload when the argument's static type is
     * TreeToCompositeMappingContext; it has the same effect.
     */
    public DataProjectionBuilder setMappingContext(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        return this;
    }

}
