/*
 * Creates each collaborator in the component directory pipeline: empty trees and composites, the
 * XML reader and writer, mappers in both directions and the data resource loader. newModelReader
 * goes through newXmlReader, so both return the same kind of reader. addToMapping registers a
 * finished composite in the solraTia mapping context under its current reference, which is the
 * same step the registrar performs.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ComponentDirectoryCompositeFactory implements CompositeFactory<ComponentDirectoryTree, ComponentDirectoryComposite> {
   
   public ComponentDirectoryTree newTree() {
      return new ComponentDirectoryTree();
   }
   
   public ComponentDirectoryComposite newComposite() {
      return new ComponentDirectoryComposite();
   }
   
   public ComponentDirectoryXmlReader newXmlReader() {
      return new ComponentDirectoryXmlReader();
   }
   
   public ComponentDirectoryXmlReader newModelReader() {
      return newXmlReader();
   }
   
   /**
    * The path is converted to a File for the writer, so a null path fails here.
    */
   public ComponentDirectoryXmlWriter newModelWriter(Path rootDirectory) {
      return new ComponentDirectoryXmlWriter(rootDirectory.toFile());
   }
   
   public ComponentDirectoryTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
      return new ComponentDirectoryTreeToComposite(mappingContext);
   }
   
   public ComponentDirectoryCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
      return new ComponentDirectoryCompositeToTree(mappingContext);
   }
   
   public void addToMapping(ComponentDirectoryComposite composite, TreeToCompositeMappingContext mappingContext) {
      // The reference is computed from the composite's id and name at this moment, so set both
      // before registering.
      SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
      solraTiaMappingContext.addComponentDirectory(composite.getDataRef(), composite);
   }
   
   public ComponentDirectoryDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
      return new ComponentDirectoryDataResourceLoader(mappingContext);
   }
   
}
