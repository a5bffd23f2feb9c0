/*
 * Registers an anchor composite in the solraTia sub-context of a CompositeMappingContext, keyed by
 * its DataRef. This is the same step that AnchorCompositeFactory.addToMapping performs. The key is
 * built from the id and name, so both should be final before registration.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers an Anchor composite in the solraTia mapping context.
 */
public class AnchorCompositeRegistrar implements CompositeRegistrar<AnchorComposite> {
  private final CompositeMappingContext mappingContext;

  //---------------------------------------------------------------------------
  public AnchorCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  //---------------------------------------------------------------------------
  public void registerComposite(AnchorComposite composite) {
    // The key is computed at the moment of registration from the composite's current id and name.
    DataRef dataRef = composite.getDataRef();
    SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    solraTiaMappingContext.addAnchor(dataRef, composite);
  }
}
