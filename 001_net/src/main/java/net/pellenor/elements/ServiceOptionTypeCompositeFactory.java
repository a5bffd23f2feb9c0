/*
 * Gives generic composite loading code one entry point for every service option type helper:
 * trees, composites, the XML reader and writer, both converters, the data resource loader and
 * registration in the elements mapping context. Each factory method returns a new object, so
 * callers share no state through it.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ServiceOptionTypeCompositeFactory implements CompositeFactory<ServiceOptionTypeTree, ServiceOptionTypeComposite> {
   @Override
   public ServiceOptionTypeTree newTree() {
      return new ServiceOptionTypeTree();
   }

   @Override
   public ServiceOptionTypeComposite newComposite() {
      return new ServiceOptionTypeComposite();
   }

   @Override
   public ServiceOptionTypeXmlReader newXmlReader() {
      return new ServiceOptionTypeXmlReader();
   }

   /**
    * Model reading is XML reading for this type, so both readers are the same kind of object.
    */
   @Override
   public ServiceOptionTypeXmlReader newModelReader() {
      return newXmlReader();
   }

   @Override
   public ServiceOptionTypeXmlWriter newModelWriter(Path rootDirectory) {
      // The writer works with java.io files, so the path is converted here.
      return new ServiceOptionTypeXmlWriter(rootDirectory.toFile());
   }

   @Override
   public ServiceOptionTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
      return new ServiceOptionTypeTreeToComposite(mappingContext);
   }

   @Override
   public ServiceOptionTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
      return new ServiceOptionTypeCompositeToTree(mappingContext);
   }

   @Override
   public void addToMapping(ServiceOptionTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
      // The elements context is looked up inside the general one, and the composite is filed under
      // the DataRef it builds at this moment. Its name should therefore be set before this call.
      ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
      elementsMappingContext.addServiceOptionType(composite.getDataRef(), composite);
   }

   @Override
   public ServiceOptionTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
      return new ServiceOptionTypeDataResourceLoader(mappingContext);
   }
}
