/*
 * Supplies the option type version of each generic composite component: an empty tree and
 * composite, an XML reader and writer, converters in both directions, mapping registration and a
 * data resource loader. Model reading uses the XML reader, and the writer is rooted at a given
 * directory. No conversion to an element option is offered for option types.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class OptionTypeCompositeFactory
    implements CompositeFactory<OptionTypeTree, OptionTypeComposite> {

  @Override
  public OptionTypeTree newTree() {
    return new OptionTypeTree();
  }

  @Override
  public OptionTypeComposite newComposite() {
    return new OptionTypeComposite();
  }

  @Override
  public OptionTypeXmlReader newXmlReader() {
    return new OptionTypeXmlReader();
  }

  @Override
  public OptionTypeXmlReader newModelReader() {
    // Model reading is plain XML reading, so each call returns a fresh XML reader.
    return newXmlReader();
  }

  @Override
  public OptionTypeXmlWriter newModelWriter(final Path rootDirectory) {
    // The path is turned into a File because the writer is constructed from one.
    return new OptionTypeXmlWriter(rootDirectory.toFile());
  }

  @Override
  public OptionTypeTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
    return new OptionTypeTreeToComposite(mappingContext);
  }

  @Override
  public OptionTypeCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
    return new OptionTypeCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(final OptionTypeComposite composite, final TreeToCompositeMappingContext mappingContext) {
    // The key is the data reference built from the composite's id and name at the moment of this
    // call.
    mappingContext
        .getMappingContext(ElementsTreeToCompositeMappingContext.class)
        .addOptionType(composite.getDataRef(), composite);
  }

  @Override
  public OptionTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new OptionTypeDataResourceLoader(mappingContext);
  }

  @Override
  public Optional<OptionCompositeToElementOption<OptionTypeComposite>> newOptionCompositeToElementOption(CompositeMappingContext mappingContext) {
    // Always empty, so callers must handle the case where no element option conversion exists for
    // option types.
    return Optional.empty();
  }
}
