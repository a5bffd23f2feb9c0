/*
 * Enrichment step for CommandAccessRightComposite; it keeps the mapping context it is constructed
 * with, and its enrich method makes no changes to the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class CommandAccessRightCompositeEnricher implements CompositeEnricher<CommandAccessRightComposite>
{
  private final CompositeMappingContext mappingContext;

  public CommandAccessRightCompositeEnricher(CompositeMappingContext compositeMappingContext)
  {
    this.mappingContext = compositeMappingContext;
  }

  @Override
  public void enrich(CommandAccessRightComposite composite)
  {
  }

}
