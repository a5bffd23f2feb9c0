/*
 * Supplies the helper objects that generic code obtains through CompositeFactory for
 * ExpansionTargetElementType: trees, composites, the XML reader and writer, both mapping
 * directions, the data resource loader, and registration in the SolraTia mapping context. Each
 * factory method returns a new instance, and the factory keeps no state of its own.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionTargetElementTypeCompositeFactory implements CompositeFactory<ExpansionTargetElementTypeTree, ExpansionTargetElementTypeComposite> {


  public ExpansionTargetElementTypeTree newTree() {
    return new ExpansionTargetElementTypeTree();
  }

  public ExpansionTargetElementTypeComposite newComposite() {
    return new ExpansionTargetElementTypeComposite();
  }

  public ExpansionTargetElementTypeXmlReader newXmlReader() {
    return new ExpansionTargetElementTypeXmlReader();
  }

  /**
   * The model reader is the XML reader, newly created on each call.
   */
  public ExpansionTargetElementTypeXmlReader newModelReader() {
    return newXmlReader();
  }

  public ExpansionTargetElementTypeXmlWriter newModelWriter(Path rootDirectory) {
    // A null rootDirectory throws NullPointerException at toFile before any writer is created.
    return new ExpansionTargetElementTypeXmlWriter(rootDirectory.toFile());
  }

  public ExpansionTargetElementTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    // Each mapper gets the context passed to this call, since the factory stores none.
    return new ExpansionTargetElementTypeTreeToComposite(mappingContext);
  }

  public ExpansionTargetElementTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new ExpansionTargetElementTypeCompositeToTree(mappingContext);
  }

  /**
   * Registers under the composite's own DataRef. The context must provide
   * SolraTiaTreeToCompositeMappingContext, or the cast throws.
   */
  public void addToMapping(ExpansionTargetElementTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
    ((SolraTiaTreeToCompositeMappingContext)mappingContext
        .getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
            .addExpansionTargetElementType(composite.getDataRef(), composite);
  }

  public ExpansionTargetElementTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    // The loader receives the context passed in, and that context must also serve the SolraTia
    // lookups made during loading.
    return new ExpansionTargetElementTypeDataResourceLoader(mappingContext);
  }
}
