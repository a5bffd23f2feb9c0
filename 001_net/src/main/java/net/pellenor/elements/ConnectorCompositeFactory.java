/*
 * Supplies the connector's tree, composite, XML reader and writer, converters and data resource
 * loader. Converters and loader are built on a given mapping context. It also registers a
 * composite in the elements mapping context under its data reference.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ConnectorCompositeFactory
  implements CompositeFactory<ConnectorTree, ConnectorComposite> {

  @Override
  public ConnectorTree newTree() {
    return new ConnectorTree();
  }

  @Override
  public ConnectorComposite newComposite() {
    return new ConnectorComposite();
  }

  @Override
  public ConnectorXmlReader newXmlReader() {
    return new ConnectorXmlReader();
  }

  @Override
  public ConnectorXmlReader newModelReader() {
    // The model reader is the XML reader, a new instance on each call.
    return this.newXmlReader();
  }

  @Override
  public ConnectorXmlWriter newModelWriter(final Path rootDirectory) {
    // The writer takes a File, so the Path is converted here.
    return new ConnectorXmlWriter(rootDirectory.toFile());
  }

  @Override
  public ConnectorTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
    return new ConnectorTreeToComposite(mappingContext);
  }

  @Override
  public ConnectorCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
    return new ConnectorCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(final ConnectorComposite composite, final TreeToCompositeMappingContext mappingContext) {
    ElementsTreeToCompositeMappingContext mapping = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    // The key is the composite's data reference at call time, built from its id, name and
    // component reference.
    mapping.addConnector(composite.getDataRef(), composite);
  }

  @Override
  public ConnectorDataResourceLoader newDataResourceLoader(final TreeToCompositeMappingContext mappingContext) {
    return new ConnectorDataResourceLoader(mappingContext);
  }

}
