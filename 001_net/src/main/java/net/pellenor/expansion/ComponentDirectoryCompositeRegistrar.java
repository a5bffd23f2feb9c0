/*
 * Registers a finished composite in the solraTia mapping context under a reference built from its
 * current id and name. Later lookups of that reference in the context are served from this
 * registration.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ComponentDirectoryCompositeRegistrar implements CompositeRegistrar<ComponentDirectoryComposite> {
   
   private final CompositeMappingContext mappingContext;
   
   public ComponentDirectoryCompositeRegistrar(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }
   
   @Override
   public void registerComposite(ComponentDirectoryComposite composite) {
      // The key is taken at this moment from the id and name, so both must be set before
      // registering.
      DataRef compDirDataRef = composite.getDataRef();
      SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
      solraTiaMappingContext.addComponentDirectory(compDirDataRef, composite);
   }
   
}
