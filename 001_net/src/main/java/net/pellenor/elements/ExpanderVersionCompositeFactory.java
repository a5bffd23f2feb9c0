/*
 * Factory that supplies the tree, composite, XML reader and writer, tree and composite converters,
 * and data resource loader for expander versions. It also registers a composite in the Elements
 * mapping context under the composite's own DataRef, in the same way as
 * ExpanderVersionCompositeRegistrar.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpanderVersionCompositeFactory
  implements CompositeFactory<ExpanderVersionTree, ExpanderVersionComposite> {

  @Override
  public ExpanderVersionTree newTree() {
    return new ExpanderVersionTree();
  }


  @Override
  public ExpanderVersionComposite newComposite() {
    return new ExpanderVersionComposite();
  }


  @Override
  public ExpanderVersionXmlReader newXmlReader() {
    return new ExpanderVersionXmlReader();
  }


  @Override
  public ExpanderVersionXmlReader newModelReader() {
    // The model reader is the XML reader; each call returns a new one.
    return newXmlReader();
  }


  @Override
  public ExpanderVersionXmlWriter newModelWriter(Path rootDirectory) {
    // The writer takes a File, so the root Path is converted first.
    return new ExpanderVersionXmlWriter(rootDirectory.toFile());
  }


  @Override
  public ExpanderVersionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new ExpanderVersionTreeToComposite(mappingContext);
  }


  @Override
  public ExpanderVersionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new ExpanderVersionCompositeToTree(mappingContext);
  }


  @Override
  public void addToMapping(ExpanderVersionComposite composite, TreeToCompositeMappingContext mappingContext) {
    // The cast requires the context to return an ElementsTreeToCompositeMappingContext for this
    // key.
    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    compMappingContext.addExpanderVersion(composite.getDataRef(), composite);
  }


  @Override
  public ExpanderVersionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new ExpanderVersionDataResourceLoader(mappingContext);
  }

}
