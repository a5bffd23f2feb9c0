/*
 * Enrichment step for ReferenceFieldComposite objects; it keeps the mapping context passed in, and
 * enrich receives the composite to work on in place.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ReferenceFieldCompositeEnricher
  implements CompositeEnricher<ReferenceFieldComposite>
{
  private final CompositeMappingContext mappingContext;

  public ReferenceFieldCompositeEnricher( CompositeMappingContext mappingContext )
  {
    this.mappingContext = mappingContext;
  }

  public void enrich( ReferenceFieldComposite composite )
  {
  }

}
