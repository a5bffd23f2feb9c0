package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 Registers ExpansionTargetElementComposite objects in the mapping context.
 */
public class ExpansionTargetElementCompositeRegistrar implements CompositeRegistrar<ExpansionTargetElementComposite> {

  /**
   * Context used to look up the solraTia mapping context on each registration.
   */
  private final CompositeMappingContext mappingContext;


  public ExpansionTargetElementCompositeRegistrar(CompositeMappingContext mappingContext)
  {
    this.mappingContext = mappingContext;
  }

  /**
   * Registers the composite under its own DataRef, so it can later be found by id and name.
   */
  @Override
  public void registerComposite(ExpansionTargetElementComposite expansionTargetElement)
  {
    DataRef dataRef = expansionTargetElement.getDataRef();
    // The cast fails if the context returns no SolraTiaTreeToCompositeMappingContext.
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext
        .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    compMappingContext.addExpansionTargetElement(dataRef, expansionTargetElement);

  }
}
