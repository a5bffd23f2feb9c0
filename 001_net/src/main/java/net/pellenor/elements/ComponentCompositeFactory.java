/*
 * Supplies the component model's tree, composite, reader, writer, mapping converters and resource
 * loader through one CompositeFactory, so generic code can handle components without naming these
 * classes. Reader and model reader are the same XML reader type, and the writer is rooted in the
 * given directory. addToMapping registers a composite in the elements-specific mapping context
 * under its data ref, and addExtensionProvider installs the provider on the XML reader and writer
 * classes.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.composite.ExtendableFactory;
import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ComponentCompositeFactory implements CompositeFactory<ComponentTree, ComponentComposite>, ExtendableFactory {

  @Override
  public ComponentTree newTree() {
    return new ComponentTree();
  }

  @Override
  public ComponentComposite newComposite() {
    return new ComponentComposite();
  }

  @Override
  public ComponentXmlReader newXmlReader() {
    return new ComponentXmlReader();
  }

  @Override
  public ComponentXmlReader newModelReader() {
    // Model reading reuses the XML reader, and each call returns a new instance.
    return this.newXmlReader();
  }

  @Override
  public ComponentXmlWriter newModelWriter(Path rootDirectory) {
    return new ComponentXmlWriter(rootDirectory.toFile());
  }

  @Override
  public ComponentTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new ComponentTreeToComposite(mappingContext);
  }

  @Override
  public ComponentCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new ComponentCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(ComponentComposite composite, TreeToCompositeMappingContext mappingContext) {
    // The key is built from the composite's current id and name, so both must be set before
    // registering.
    mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addComponent(composite.getDataRef(), composite);
  }

  @Override
  public ComponentDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new ComponentDataResourceLoader(mappingContext);
  }

  @Override
  public void addExtensionProvider(ModelExtensionProvider extensionProvider) {
    // The provider goes through static setters, so it is held by the reader and writer classes
    // rather than by this factory.
    ComponentXmlReader.setExtensionProvider(extensionProvider);
    ComponentXmlWriter.setExtensionProvider(extensionProvider);
  }
}
