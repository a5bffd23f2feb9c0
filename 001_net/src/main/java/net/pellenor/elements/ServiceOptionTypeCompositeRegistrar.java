/*
 * Files a service option type composite in the elements mapping context under the DataRef the
 * composite produces, doing the same registration as the factory's addToMapping.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ServiceOptionTypeCompositeRegistrar implements CompositeRegistrar<ServiceOptionTypeComposite> {
   private final CompositeMappingContext mappingContext;

   public ServiceOptionTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   @Override
   public void registerComposite(ServiceOptionTypeComposite ServiceOptionTypeComposite) {
      // The key comes from the composite's current id and name, so a composite registered before
      // its name is set is filed under an empty name.
      DataRef dataRef = ServiceOptionTypeComposite.getDataRef();

      ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
      elementsMappingContext.addServiceOptionType(dataRef, ServiceOptionTypeComposite);
   }
}
