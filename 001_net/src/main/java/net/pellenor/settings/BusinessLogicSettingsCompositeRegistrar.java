/*
 * Registers a finished business-logic settings composite in the elements mapping context, keyed by
 * the DataRef that the composite builds from its current id and name.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class BusinessLogicSettingsCompositeRegistrar implements CompositeRegistrar<BusinessLogicSettingsComposite> {

  private final CompositeMappingContext mappingContext;

  /**
   * Constructor
   */
  public BusinessLogicSettingsCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(BusinessLogicSettingsComposite composite) {
    // The key is derived from the composite's id and name, so registering before they are set
    // files it under id 0 and an empty name.
    DataRef dataRef = composite.getDataRef();
    ElementsTreeToCompositeMappingContext compositeMappingContext = (ElementsTreeToCompositeMappingContext)
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compositeMappingContext.addBusinessLogicSettings(dataRef, composite);
  }

}
