/*
 * Maps a service option type tree to a composite in steps. registerTree creates an empty composite
 * and files it in the elements mapping context under the tree's DataRef, mapTree copies id, name
 * and description, and resolveOptions runs the enricher. convertTree performs the first two steps
 * and transformTree all three, while the resource loader calls registerTree and mapTree in
 * separate passes.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ServiceOptionTypeTreeToComposite implements TreeToComposite<ServiceOptionTypeTree, ServiceOptionTypeComposite> {
   private final CompositeMappingContext mappingContext;

   public ServiceOptionTypeTreeToComposite(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   public ServiceOptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }
   
   @Override
   public ServiceOptionTypeComposite convertTree(ServiceOptionTypeTree serviceOptionType) {
      if (serviceOptionType == null) { return null; }

      // Registration comes first and the same object is then filled, so anyone holding the
      // registered reference sees the mapped values.
      ServiceOptionTypeComposite composite = registerTree(serviceOptionType);
      mapTree(serviceOptionType, composite);

      return composite;
   }

   @Override
   public ServiceOptionTypeComposite transformTree(ServiceOptionTypeTree serviceOptionType) {
      if (serviceOptionType == null) { return null; }

      ServiceOptionTypeComposite composite = convertTree(serviceOptionType);
      // Enrichment is applied to the already mapped composite, never to an empty one.
      resolveOptions(composite);
      
      return composite;
   }

   @Override
   public ServiceOptionTypeComposite registerTree(ServiceOptionTypeTree tree) {
      // The key is taken from the tree, because the new composite still has the defaults of id 0
      // and an empty name.
      DataRef dataRef = tree.getDataRef();
      ServiceOptionTypeComposite composite = new ServiceOptionTypeComposite();
      ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
      elementsMappingContext.addServiceOptionType(dataRef, composite);
      return composite;
   }

   @Override
   public void mapTree(ServiceOptionTypeTree tree, ServiceOptionTypeComposite composite) {

      transformValues(tree, composite);
   }

   @Override
   public void resolveOptions(ServiceOptionTypeComposite composite) {
      
      // Each call builds a new enricher on this context instead of sharing one.
      new ServiceOptionTypeCompositeEnricher(mappingContext).enrich(composite);
   }

   private void transformValues(ServiceOptionTypeTree source, ServiceOptionTypeComposite target) {
    
      target.setId(source.getId());
      target.setName(source.getName());
      target.setDescription(source.getDescription());
   }
}
