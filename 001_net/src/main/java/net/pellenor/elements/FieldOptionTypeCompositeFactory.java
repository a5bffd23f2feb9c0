/*
 * Supplies the helpers used for field option types: new trees and composites, an XML reader and
 * writer, tree and composite mappers, a data resource loader, and registration into the mapping
 * context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FieldOptionTypeCompositeFactory implements CompositeFactory<FieldOptionTypeTree, FieldOptionTypeComposite> {
  @Override
  public FieldOptionTypeTree newTree() {
      return new FieldOptionTypeTree();
  }

  @Override
  public FieldOptionTypeComposite newComposite() {
      return new FieldOptionTypeComposite();
  }

  @Override
  public FieldOptionTypeXmlReader newXmlReader() {
      return new FieldOptionTypeXmlReader();
  }

  @Override
  public FieldOptionTypeXmlReader newModelReader() {
      // The model reader is the XML reader, and each call returns a new instance.
      return newXmlReader();
  }

  @Override
  public FieldOptionTypeXmlWriter newModelWriter(Path rootDirectory) {
      // The writer receives the root directory as a File.
      return new FieldOptionTypeXmlWriter(rootDirectory.toFile());
  }

  @Override
  public FieldOptionTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
      return new FieldOptionTypeTreeToComposite(mappingContext);
  }

  @Override
  public net.pellenor.elements.FieldOptionTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
      return new FieldOptionTypeCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(FieldOptionTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
      // Registers the composite under its own reference, built from its current id and name, in
      // the elements-specific mapping context.
      ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
      compMappingContext.addFieldOptionType(composite.getDataRef(), composite);
  }

  @Override
  public FieldOptionTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    // The loader builds its own tree-to-composite mapper and enricher from this context.
    return new FieldOptionTypeDataResourceLoader(mappingContext);
  }
}
