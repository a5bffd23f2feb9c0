/*
 * Registers an existing DataWaterfallTable composite in the elements-specific mapping context
 * under its own DataRef, so later lookups by that ref return this composite.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataWaterfallTableCompositeRegistrar implements CompositeRegistrar<DataWaterfallTableComposite> {

  private final CompositeMappingContext mappingContext;

  public DataWaterfallTableCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(DataWaterfallTableComposite composite) {
    DataRef dataRef = composite.getDataRef();
    ElementsTreeToCompositeMappingContext compMappingContext =
      mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    // This is the same registration that DataWaterfallTableTreeToComposite.registerTree does for a
    // newly created composite.
    compMappingContext.addDataWaterfallTable(dataRef, composite);

  }
}
