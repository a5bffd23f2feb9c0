/*
 * Registers a MappingTest composite with the SolraTia sub-context of the mapping context it was
 * created with. The key is a DataRef built from the composite's id and name at the time of the
 * call.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class MappingTestCompositeRegistrar implements CompositeRegistrar<MappingTestComposite> {

   private final CompositeMappingContext mappingContext;

   public MappingTestCompositeRegistrar(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   @Override
   public void registerComposite(MappingTestComposite composite) {
      DataRef dataRef = composite.getDataRef();
      ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
            .addMappingTest(dataRef, composite);
   }

}
