/*
 * Puts a DataOptionType composite into the elements mapping context held inside the given context,
 * keyed by the composite's own DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataOptionTypeCompositeRegistrar
    implements CompositeRegistrar<DataOptionTypeComposite> {

  private final CompositeMappingContext mappingContext;

  public DataOptionTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public void registerComposite(DataOptionTypeComposite dataOptionType) {
    // The key is built from the id and name the composite has at the moment of this call, so set
    // them before registering.
    DataRef dataOptionTypeRef = dataOptionType.getDataRef();
    ElementsTreeToCompositeMappingContext compMappingContext =
        (ElementsTreeToCompositeMappingContext)
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addDataOptionType(dataOptionTypeRef, dataOptionType);
  }
}
