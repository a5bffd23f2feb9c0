/*
 * Registers an ExpansionTargetElementType composite in the SolraTia mapping context under the
 * DataRef built from its current id and name.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionTargetElementTypeCompositeRegistrar implements CompositeRegistrar<ExpansionTargetElementTypeComposite> {

  private final CompositeMappingContext mappingContext;


  public ExpansionTargetElementTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public void registerComposite(ExpansionTargetElementTypeComposite expansionTargetElementType) {
    // The key is taken at call time, so the composite's id and name must be set before this call
    // for the key to match them.
    DataRef dataRef = expansionTargetElementType.getDataRef();
    // The cast throws if the context has no SolraTiaTreeToCompositeMappingContext.
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext
        .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    // The context class decides what happens when a DataRef is registered twice; this method adds
    // the entry without checking.
    compMappingContext.addExpansionTargetElementType(dataRef, expansionTargetElementType);

  }
}
