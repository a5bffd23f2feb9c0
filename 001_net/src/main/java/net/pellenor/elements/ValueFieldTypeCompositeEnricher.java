/*
 * Holds the mapping context given at construction and offers the enrich step that the resource
 * loader and the tree-to-composite mapper run on each ValueFieldType composite once its values are
 * mapped.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ValueFieldTypeCompositeEnricher implements CompositeEnricher<ValueFieldTypeComposite> {
    private final CompositeMappingContext mappingContext;


    public ValueFieldTypeCompositeEnricher(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public void enrich(final ValueFieldTypeComposite composite) {
    }
}
