/*
 * Registers an expander version composite in the Elements mapping context under the DataRef built
 * from its id and name, so that later lookups by that DataRef can find it.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpanderVersionCompositeRegistrar
  implements CompositeRegistrar<ExpanderVersionComposite> {

  private final CompositeMappingContext mappingContext;


  public ExpanderVersionCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  @Override
  public void registerComposite(ExpanderVersionComposite composite) {
    // getDataRef builds a new DataRef from the id and name, so those values must already be set
    // when this is called.
    DataRef dataRef = composite.getDataRef();

    // The cast throws ClassCastException if the context returns another type for this key.
    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    compMappingContext.addExpanderVersion(dataRef, composite);
  }

}
