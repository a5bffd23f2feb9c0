/*
 * Supplies the collaborators the framework needs for this element type: fresh tree and composite
 * instances, the XML reader and writer, both mapping directions, the data resource loader, and
 * registration of a composite in the elements mapping context. The factory keeps no state of its
 * own, and every method except the option converter builds a new object per call.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class OptionTypeValueContraintCompositeFactory implements CompositeFactory<OptionTypeValueContraintTree, OptionTypeValueContraintComposite> {
  @Override
  public OptionTypeValueContraintTree newTree() {
    return new OptionTypeValueContraintTree();
  }

  @Override
  public OptionTypeValueContraintComposite newComposite() {
    return new OptionTypeValueContraintComposite();
  }

  @Override
  public OptionTypeValueContraintXmlReader newXmlReader() {
    return new OptionTypeValueContraintXmlReader();
  }

  @Override
  public OptionTypeValueContraintXmlReader newModelReader() {
    // The model reader is the XML reader, and a new one is built on each call.
    return newXmlReader();
  }

  @Override
  public OptionTypeValueContraintXmlWriter newModelWriter(final Path rootDirectory) {
    // The writer takes a File, so the root Path is converted here.
    return new OptionTypeValueContraintXmlWriter(rootDirectory.toFile());
  }

  @Override
  public OptionTypeValueContraintTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
    return new OptionTypeValueContraintTreeToComposite(mappingContext);
  }

  @Override
  public OptionTypeValueContraintCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
    return new OptionTypeValueContraintCompositeToTree(mappingContext);
  }

  /**
   * Registers under the composite's current data ref, so call it only after the id and name are
   * set, or a default stub would be keyed by an empty name. The cast requires the context to hold
   * the elements-specific sub-context.
   */
  @Override
  public void addToMapping(OptionTypeValueContraintComposite Composite, TreeToCompositeMappingContext mappingContext) {
      ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
        .addOptionTypeValueContraint(Composite.getDataRef(), Composite);
  }


  @Override
  public OptionTypeValueContraintDataResourceLoader newDataResourceLoader(final TreeToCompositeMappingContext mappingContext) {
    return new OptionTypeValueContraintDataResourceLoader(mappingContext);
  }

  @Override
  public Optional<OptionCompositeToElementOption<OptionTypeValueContraintComposite>> newOptionCompositeToElementOption(CompositeMappingContext mappingContext) {
    // This type supplies no option converter, so callers always get an empty Optional.
    return Optional.empty();
  }
}
