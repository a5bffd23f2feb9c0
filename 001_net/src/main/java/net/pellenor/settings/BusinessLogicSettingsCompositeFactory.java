/*
 * Gathers construction of the collaborators for business-logic settings behind the
 * CompositeFactory interface: empty tree and composite, XML reader and writer, both mappers and
 * the data resource loader. The model reader is the XML reader, and the model writer targets the
 * given root directory. addToMapping puts an already built composite into the elements mapping
 * context under its own data ref, the same step the registrar and registerTree perform.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class BusinessLogicSettingsCompositeFactory implements CompositeFactory<BusinessLogicSettingsTree,
  BusinessLogicSettingsComposite> {

  @Override
  public BusinessLogicSettingsTree newTree() {
    return new BusinessLogicSettingsTree();
  }

  @Override
  public BusinessLogicSettingsComposite newComposite() {
    return new BusinessLogicSettingsComposite();
  }

  @Override
  public BusinessLogicSettingsXmlReader newXmlReader() {
    return new BusinessLogicSettingsXmlReader();
  }

  @Override
  public BusinessLogicSettingsXmlReader newModelReader() {
    // Returns a new XML reader on each call, so model reading and XML reading share one format.
    return newXmlReader();
  }

  @Override
  public BusinessLogicSettingsXmlWriter newModelWriter(Path rootDirectory) {
    // The writer's constructor takes a File, so the Path is converted here.
    return new BusinessLogicSettingsXmlWriter(rootDirectory.toFile());
  }

  @Override
  public BusinessLogicSettingsTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new BusinessLogicSettingsTreeToComposite(mappingContext);
  }

  @Override
  public BusinessLogicSettingsCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new BusinessLogicSettingsCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(BusinessLogicSettingsComposite composite, TreeToCompositeMappingContext mappingContext) {
    // The cast fails with ClassCastException if the lookup returns any other context type.
    ElementsTreeToCompositeMappingContext compositeMappingContext = (ElementsTreeToCompositeMappingContext)
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compositeMappingContext.addBusinessLogicSettings(composite.getDataRef(), composite);
  }

  @Override
  public BusinessLogicSettingsDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new BusinessLogicSettingsDataResourceLoader(mappingContext);
  }
}
