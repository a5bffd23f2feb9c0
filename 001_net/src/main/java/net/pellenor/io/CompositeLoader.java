/*
 * Converts trees of one type into composites through a factory's converter and enricher, all
 * sharing one TreeToCompositeMappingContext. It can also register stubs, composites that carry
 * only a name, so they are present in the mapping before their full data is loaded.
 */
package net.pellenor.io;

import java.io.InputStream;
import java.util.List;

import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;

/**
 * Compute that is used to internally translate, connect and enrich the specific implementations of TreeProjections and
 * CompositeProjections with a {@link TreeToCompositeMappingContext}.
 *
 * <p>This enables the ExpandableModel to find cross-references from one TreeProjection to another.
 *
 */
public class CompositeLoader {

  /**
   * Shared by every call, so a composite registered by one call is in the mapping that converters
   * created by later calls receive.
   */
  private final TreeToCompositeMappingContext elementsMapping;

  public CompositeLoader(CompositeMappingContext elementsMapping) {
    // Wraps the given context in a new TreeToCompositeMappingContext instead of using it directly.
    this.elementsMapping = new TreeToCompositeMappingContext(elementsMapping);
  }

  public CompositeLoader(TreeToCompositeMappingContext elementsMapping) {
    this.elementsMapping = elementsMapping;
  }


  public <T extends TreeProjection, C extends CompositeProjection> void
  stub(CompositeFactory<T, C> compositeFactory, DataRef dataRef) {
    // An undefined data ref registers nothing and raises no error.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return;
    }

    C composite = compositeFactory.newComposite();
    composite.setName(dataRef.getName());
    compositeFactory.addToMapping(composite, this.elementsMapping);
  }

  public <T extends TreeProjection, C extends CompositeProjection> void
  stub(CompositeFactory<T, C> compositeFactory, String name) {
    // Unlike the DataRef overload, this overload does not check the name before registering.
    C composite = compositeFactory.newComposite();
    composite.setName(name);
    compositeFactory.addToMapping(composite, this.elementsMapping);
  }

  public <T extends TreeProjection, C extends CompositeProjection> void
  register(CompositeFactory<T, C> compositeFactory, C composite) {
    compositeFactory.addToMapping(composite, this.elementsMapping);
  }

  public <T extends TreeProjection, C extends CompositeProjection>
  C transform(CompositeFactory<T, C> compositeFactory, T tree) {
    TreeToComposite<T, C> treeToComposite = compositeFactory.newTreeToComposite(this.elementsMapping);
    CompositeEnricher<C> enricher = compositeFactory.newCompositeEnricher(this.elementsMapping);
    // The tree is converted first and then enriched; with the default
    // TTCDelegateCompositeEnricher, enrichment resolves the composite's options.
    C composite = treeToComposite.convertTree(tree);
    enricher.enrich(composite);
    return composite;
  }

  @Deprecated
  public <T extends TreeProjection, C extends CompositeProjection>
  void loadGroupFile(CompositeFactory<T, C> compositeFactory, InputStream inputStream) {
    XmlReader<T> xmlReader = compositeFactory.newXmlReader();
    xmlReader.importFromGroupFile(inputStream);
  }

  public <T extends TreeProjection, C extends CompositeProjection>
  void transformTrees(CompositeFactory<T, C> compositeFactory, List<T> treeList) {
    // One converter and one enricher serve the whole list, and each tree is enriched right after
    // its conversion, before the next tree is converted.
    TreeToComposite<T, C> treeToComposite = compositeFactory.newTreeToComposite(this.elementsMapping);
    CompositeEnricher<C> enricher = compositeFactory.newCompositeEnricher(this.elementsMapping);

    for (T tree : treeList) {
      C composite = treeToComposite.convertTree(tree);
      enricher.enrich(composite);
    }
  }

}
