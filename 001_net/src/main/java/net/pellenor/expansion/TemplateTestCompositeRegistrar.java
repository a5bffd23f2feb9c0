/*
 * Registers a TemplateTest composite in the SolraTia tree-to-composite mapping context, keyed by
 * the DataRef built from the composite's current id and name. The context passed in must hold a
 * SolraTiaTreeToCompositeMappingContext, because registerComposite casts the looked-up context to
 * that type.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TemplateTestCompositeRegistrar implements CompositeRegistrar<TemplateTestComposite> {

        private final CompositeMappingContext mappingContext;

        public TemplateTestCompositeRegistrar(CompositeMappingContext mappingContext) {
            this.mappingContext = mappingContext;
        }

        public void registerComposite(TemplateTestComposite composite) {
            DataRef dataRef = composite.getDataRef();
            SolraTiaTreeToCompositeMappingContext context = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
            context.addTemplateTest(dataRef, composite);
        }

}
