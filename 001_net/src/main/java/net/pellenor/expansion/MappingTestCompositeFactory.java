/*
 * Supplies the framework with each MappingTest-specific object: empty trees and composites, the
 * XML reader and writer, both mapping directions and the data resource loader. It also provides a
 * hook that registers a composite in the mapping context. Nothing is cached, so each factory call
 * returns a new instance.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class MappingTestCompositeFactory implements CompositeFactory<MappingTestTree, MappingTestComposite> {

   @Override
   public MappingTestTree newTree() {
      return new MappingTestTree();
   }

   @Override
   public MappingTestComposite newComposite() {
      return new MappingTestComposite();
   }

   @Override
   public MappingTestXmlReader newXmlReader() {
      return new MappingTestXmlReader();
   }

   @Override
   public MappingTestXmlReader newModelReader() {
      // The model reader and the XML reader are the same kind of object, so a caller asking for
      // either gets a fresh MappingTestXmlReader.
      return newXmlReader();
   }

   @Override
   public MappingTestXmlWriter newModelWriter(Path rootDirectory) {
      // The writer takes a File, so the Path is converted here.
      return new MappingTestXmlWriter(rootDirectory.toFile());
   }

   @Override
   public MappingTestTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
      return new MappingTestTreeToComposite(mappingContext);
   }

   @Override
   public MappingTestCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
      return new MappingTestCompositeToTree(mappingContext);
   }

   /**
    * Registers through the same SolraTia sub-context as MappingTestCompositeRegistrar, under the
    * DataRef built from the composite's current id and name.
    */
   @Override
   public void addToMapping(MappingTestComposite composite, TreeToCompositeMappingContext mappingContext) {
      ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
            .addMappingTest(composite.getDataRef(), composite);
   }

   @Override
   public MappingTestDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
      return new MappingTestDataResourceLoader(mappingContext);
   }

}
