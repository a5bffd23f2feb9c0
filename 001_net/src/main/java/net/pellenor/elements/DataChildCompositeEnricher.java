/*
 * Enriches a data child composite by handing it to a new DataChildLinker, built on the shared
 * mapping context for each call.
 */
package net.pellenor.elements;

import net.pellenor.elements.correction.DataChildLinker;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataChildCompositeEnricher implements CompositeEnricher<DataChildComposite> {
    private final CompositeMappingContext mappingContext;

    public DataChildCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DataChildComposite modelComposite) {
        new DataChildLinker(this.mappingContext).linkDataChild(modelComposite);
    }

}
