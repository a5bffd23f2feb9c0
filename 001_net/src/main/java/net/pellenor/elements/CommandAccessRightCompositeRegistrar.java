/*
 * Registers a CommandAccessRightComposite in the elements mapping context under the DataRef the
 * composite builds from its id and name, so later lookups by that reference find it. It does the
 * same work as CommandAccessRightCompositeFactory.addToMapping.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class CommandAccessRightCompositeRegistrar implements CompositeRegistrar<CommandAccessRightComposite>
{

  private final CompositeMappingContext mappingContext;

  public CommandAccessRightCompositeRegistrar(CompositeMappingContext compositeMappingContext)
  {
    this.mappingContext = compositeMappingContext;
  }

  @Override
  public void registerComposite(CommandAccessRightComposite composite)
  {
    DataRef dataRef = composite.getDataRef();

    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addCommandAccessRight(dataRef, composite);
  }

}
