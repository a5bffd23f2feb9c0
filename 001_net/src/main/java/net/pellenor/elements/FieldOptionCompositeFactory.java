/*
 * Supplies each FieldOption-specific helper that the CompositeFactory interface asks for: empty
 * tree and composite instances, the XML reader and writer, converters in both directions and a
 * data resource loader. It also registers a composite in the elements mapping context under its
 * DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FieldOptionCompositeFactory implements CompositeFactory<FieldOptionTree, FieldOptionComposite> {
  @Override
  public FieldOptionTree newTree() {
    return new FieldOptionTree();
  }

  @Override
  public FieldOptionComposite newComposite() {
    return new FieldOptionComposite();
  }

  @Override
  public FieldOptionXmlReader newXmlReader() {
    return new FieldOptionXmlReader();
  }

  @Override
  public FieldOptionXmlReader newModelReader() {
    // The model reader is the XML reader, and each call gives a new instance.
    return newXmlReader();
  }

  @Override
public FieldOptionXmlWriter newModelWriter(Path rootDirectory) {
    // The Path is converted to a File because the writer takes a File.
    return new FieldOptionXmlWriter(rootDirectory.toFile());
  }

  @Override
  public FieldOptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext compositeContext) {
    return new FieldOptionTreeToComposite(compositeContext);
  }

  @Override
  public FieldOptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext compositeContext) {
    return new FieldOptionCompositeToTree(compositeContext);
  }

  @Override
  public void addToMapping(FieldOptionComposite composite, TreeToCompositeMappingContext compositeContext) {
    // The cast throws ClassCastException if the returned context is not an
    // ElementsTreeToCompositeMappingContext.
    final ElementsTreeToCompositeMappingContext context = (ElementsTreeToCompositeMappingContext) compositeContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    context.addFieldOption(composite.getDataRef(), composite);
  }

  @Override
  public FieldOptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new FieldOptionDataResourceLoader(mappingContext);
  }
}
