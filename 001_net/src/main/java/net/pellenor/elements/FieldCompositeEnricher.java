package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

/**
 * A composite enricher for <code>/elements/schema/field</code>.
 */
public class FieldCompositeEnricher implements CompositeEnricher<FieldComposite> {

    private final CompositeMappingContext mappingContext;

    public FieldCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Objects in this composite should already be registered in the mapping context
     * so that any references can be found and resolved between all objects in the
     * overall composite hierarchy.
     *
     * @param composite Composite for this element to enrich
     */
    @Override
    public void enrich(FieldComposite composite) {
        // Order matters. Children are enriched first, and convertOptions must run before
        // fixIsStatusFieldOption, because getOption throws while elementOptions is null.
        enrichValueField(composite.getValueField());
        enrichLinkField(composite.getLinkField());
        enrichFieldOptions(composite.getFieldOptions());
        convertOptions(composite);
        fixIsStatusFieldOption(composite);
    }

    private void convertOptions(FieldComposite field) {
        // Maps each FieldOptionComposite to exactly one ElementOption, in list order, and replaces
        // any elementOptions already set.
        List<ElementOption<FieldComposite>> options = field.getFieldOptions()
                .stream()
                .map(new FieldOptionConverter(mappingContext)::convertOption)
                .collect(Collectors.toList());
        field.setElementOptions(options);
    }

    /**
     * Enrich a ValueFieldComposite
     *
     * @param valueFieldComposite ValueFieldComposite
     */
    private void enrichValueField(ValueFieldComposite valueFieldComposite) {
        if (valueFieldComposite == null) {
            return;
        }
        ValueFieldCompositeEnricher valueFieldCompositeEnricher = new ValueFieldCompositeEnricher(mappingContext);
        valueFieldCompositeEnricher.enrich(valueFieldComposite);
    }

    /**
     * Enrich a LinkFieldComposite
     *
     * @param linkFieldComposite LinkFieldComposite
     */
    private void enrichLinkField(LinkFieldComposite linkFieldComposite) {
        if (linkFieldComposite == null) {
            return;
        }
        LinkFieldCompositeEnricher linkFieldCompositeEnricher = new LinkFieldCompositeEnricher(mappingContext);
        linkFieldCompositeEnricher.enrich(linkFieldComposite);
    }

    /**
     * Enrich a FieldOptionComposite
     *
     * @param fieldOptionComposite FieldOptionComposite
     */
    private void enrichFieldOption(FieldOptionComposite fieldOptionComposite) {
        if (fieldOptionComposite == null) {
            return;
        }
        FieldOptionCompositeEnricher fieldOptionCompositeEnricher = new FieldOptionCompositeEnricher(mappingContext);
        fieldOptionCompositeEnricher.enrich(fieldOptionComposite);
    }

    /**
     * Enrich a FieldOptionComposite list
     *
     * @param fieldOptionCompositeList List<FieldOptionComposite>
     */
    private void enrichFieldOptions(List<FieldOptionComposite> fieldOptionCompositeList) {
        // The list must be non-null; null entries are skipped by enrichFieldOption.
        for (FieldOptionComposite fieldOption : fieldOptionCompositeList) {
            enrichFieldOption(fieldOption);
        }
    }

    /**
     * The && chain short-circuits, so the value field is dereferenced only for VALUE_FIELD fields
     * named "status". That value field must then be present.
     */
    private void fixIsStatusFieldOption(FieldComposite field) {
        // Make sure a String status field has the isStatusField option defined
        if (field.getName().equals("status") && field.getFieldType().equals("VALUE_FIELD") &&
                field.getValueField().getValueFieldType().getValueClass().equals("java.lang.String") &&
                field.getOption("isStatusField").isEmpty()) {
            // Copies the options into a new list before appending, so the list built by
            // convertOptions is never modified in place.
            ArrayList<ElementOption<FieldComposite>> options = new ArrayList<ElementOption<FieldComposite>>(field.getElementOptions());
            // Appended with an empty value. Getting here requires that no isStatusField option
            // exists yet, so this one is found by getOption.
            options.add(ElementOption.some(field, "isStatusField", ""));
            field.setElementOptions(options);
        }
    }
}
