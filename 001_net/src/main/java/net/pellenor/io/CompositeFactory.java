/*
 * Creates the objects that handle one tree and composite model type: empty trees and composites,
 * an XML reader, a tree-to-composite converter and registration in the mapping context. Default
 * methods derive the rest: the model reader is the XML reader, the enricher delegates to a new
 * converter, and the data resource loader pairs a new converter with a new enricher. Writing
 * throws unless an implementation overrides it.
 */
package net.pellenor.io;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

public interface CompositeFactory<TREE extends TreeProjection, COMPOSITE extends CompositeProjection>
  extends ModelReaderFactory<TREE> {

  TREE newTree();

  COMPOSITE newComposite();

  XmlReader<TREE> newXmlReader();

  TreeToComposite<TREE, COMPOSITE> newTreeToComposite(TreeToCompositeMappingContext mappingContext);

  void addToMapping(COMPOSITE composite, TreeToCompositeMappingContext mappingContext);

  @Override
  default ModelReader<TREE> newModelReader() {
    return newXmlReader();
  }

  default ModelWriter<TREE> newModelWriter(Path rootDirectory) {
    // CompositeFactoryExtensionProvider calls this for every CompositeFactory, so a type without a
    // writer throws ModelExportException there.
    throw new ModelExportException("Model Writer not implemented!");
  }

  default CompositeToTree<COMPOSITE, TREE> newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    // Null means the type has no composite-to-tree conversion, so callers must check for it.
    return null;
  }

  default CompositeEnricher<COMPOSITE> newCompositeEnricher(TreeToCompositeMappingContext mappingContext) {
    return new TTCDelegateCompositeEnricher<>(newTreeToComposite(mappingContext));
  }

  default CompositeDataResourceLoader<TREE> newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    // The converter and the enricher are separate instances; with the default enricher, two
    // converters are created for the same mapping context.
    return new SimpleDataResourceLoader<>(newTreeToComposite(mappingContext), newCompositeEnricher(mappingContext));
  }

  default Optional<OptionCompositeToElementOption<COMPOSITE>> newOptionCompositeToElementOption(CompositeMappingContext mappingContext) {
    // Without a converter of its own, options of this type stay generic element options.
    return Optional.empty();
  }

}
