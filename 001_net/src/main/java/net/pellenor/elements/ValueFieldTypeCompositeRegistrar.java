/*
 * Adds a ValueFieldType composite to the elements mapping context under the key built from its own
 * data ref (component and name), so later lookups by that ref return this composite.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ValueFieldTypeCompositeRegistrar implements CompositeRegistrar<ValueFieldTypeComposite> {
    private final CompositeMappingContext mappingContext;


    public ValueFieldTypeCompositeRegistrar(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public void registerComposite(final ValueFieldTypeComposite composite) {
        DataRef dataRef = composite.getDataRef();
        (mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addValueFieldType(dataRef, composite);
    }
}
