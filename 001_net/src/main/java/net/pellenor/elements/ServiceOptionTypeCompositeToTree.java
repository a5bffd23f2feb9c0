/*
 * Converts a service option type composite back into a new tree by copying id, name and
 * description; transformComposite gives the same result as convertComposite. A null composite
 * yields null, and any exception while copying is wrapped in a MappingException that names the
 * composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ServiceOptionTypeCompositeToTree implements CompositeToTree<ServiceOptionTypeComposite, ServiceOptionTypeTree> {
   /**
    * Both constructors store their argument here, since either context type can be held as a
    * CompositeMappingContext.
    */
   private final CompositeMappingContext mappingContext;

   public ServiceOptionTypeCompositeToTree(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   public ServiceOptionTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   public ServiceOptionTypeTree convertComposite(ServiceOptionTypeComposite composite) {
      if (composite == null) { return null; }

      // The failure message embeds the composite's toString, which carries its id and DataRef.
      try {
         ServiceOptionTypeTree serviceOptionType = new ServiceOptionTypeTree();
         mapComposite(composite, serviceOptionType);

         return serviceOptionType;
      }
      catch (Exception e) { throw new MappingException("Failed to transform " + composite + " to ServiceOptionTypeTree", e); }
   }

   public ServiceOptionTypeTree transformComposite(ServiceOptionTypeComposite composite) {
      return convertComposite(composite);
   }

   private void transformValues(ServiceOptionTypeComposite source, ServiceOptionTypeTree target) {
    
      // These three fields are all that is copied; a new field must be added here and in the
      // tree-to-composite copy.
      target.setId(source.getId());
      target.setName(source.getName());
      target.setDescription(source.getDescription());
   }

   private void mapComposite(ServiceOptionTypeComposite composite, ServiceOptionTypeTree serviceOptionType) {
      transformValues(composite, serviceOptionType);
   }
}
