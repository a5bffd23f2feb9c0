/*
 * After mapping, gives any field-operator pair of the findByNameEq finder that lacks a field a
 * synthetic String value field named name. The String type is resolved through the
 * elements-specific context obtained from the stored mapping context. A MappingException is raised
 * when that type cannot be found.
 */
package net.pellenor.elements.correction;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.Collections;

import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldOperatorPairComposite;
import net.pellenor.elements.MappingException;
import net.pellenor.elements.ValueFieldComposite;
import net.pellenor.elements.ValueFieldTypeComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

/**
 * Against elements.xml, it should fill in `field` if it is missing and `finder.name='findByNameEq'`
 */
public class FieldOperatorPairEqNameCompleter {
    /**
     * Both constructors store the context as the general type; the tree-to-composite variant is
     * kept unchanged.
     */
    private final CompositeMappingContext mappingContext;

    public FieldOperatorPairEqNameCompleter(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public FieldOperatorPairEqNameCompleter(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
    }

    /**
     * After transform, see if there are 'field' values which are missing, and are for 'findByNameEq`
     *
     * @param composite
     */
    public void updateFieldAfterTransform(FieldOperatorPairComposite composite) {
        // Pairs that already have a field, or that belong to any other finder, are left untouched.
        if (composite.getField() == null && composite.getFinder().getName().equals("findByNameEq")) {
            // The returned context is cast to the elements-specific type so findValueFieldType can
            // look up the ::String reference.
            Options.Option<ValueFieldTypeComposite> stringType = ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).findValueFieldType(DataRef.withName("::String"));
            if (stringType.isEmpty()) {
                throw new MappingException("Missing built in String valueFieldType. Perhaps prime-data has not been included?");
            }
            ValueFieldComposite valueField = new ValueFieldComposite();
            valueField.setName("ValueField:*_synthetic");
            valueField.setValueFieldType(stringType.getValue());
            FieldComposite syntheticField = new FieldComposite();
            syntheticField.setName("name");
            syntheticField.setFieldType("VALUE_FIELD");
            syntheticField.setElementOptions(Collections.emptyList());
            // Value field and field reference each other both ways; the field is attached to the
            // pair only, not to any data element.
            valueField.setField(syntheticField);
            syntheticField.setValueField(valueField);
            composite.setField(syntheticField);
        }
    }
}
