package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Maps a CustomAnchorTree to a CustomAnchorComposite. Registration, field mapping and enrichment
 * are separate steps so that callers can register all trees before mapping any.
 */
public class CustomAnchorTreeToComposite
    implements TreeToComposite<CustomAnchorTree, CustomAnchorComposite> {

  private final CompositeMappingContext mappingContext;

  public CustomAnchorTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public CustomAnchorTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public CustomAnchorComposite convertTree(CustomAnchorTree tree) {
    if (tree == null) {
      return null;
    }

    CustomAnchorComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  /**
   * Do a full transform from CustomAnchorTree to CustomAnchorComposite in a
   * single call.
   *
   * @param tree input CustomAnchorTree
   * 
   * @return CustomAnchorComposite
   */
  @Override
  public CustomAnchorComposite transformTree(CustomAnchorTree tree) {
    if (tree == null) {
      return null;
    }

    CustomAnchorComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  /**
   * Returns an empty composite registered in the mapping context, suitable
   * for use when resolving inter-dependencies with other transform sets.
   *
   * @param tree input CustomAnchorTree
   * 
   * @return CustomAnchorComposite
   */
  @Override
  public CustomAnchorComposite registerTree(CustomAnchorTree tree) {
    // A null tree throws here. Only convertTree and transformTree check for null.
    DataRef dataRef = tree.getDataRef();

    CustomAnchorComposite composite = new CustomAnchorComposite();

    SolraTiaTreeToCompositeMappingContext compMappingContext = //
      mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    // The composite is stored under the tree's DataRef. Later lookups must use an equal ref to
    // find it.
    compMappingContext.addCustomAnchor(dataRef, composite);
    return composite;
  }

  @Override
  public void mapTree(CustomAnchorTree tree, CustomAnchorComposite composite) {

    // initialize list with mapped fields; pre-populate with likely values
    List<String> defaultMapping = new ArrayList<>(Arrays.asList(
      "expander"));

    // The plain fields are copied first. Then each listed lookup field is resolved against the
    // context.
    transformValues(tree, composite);
    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("expander")) {
        composite.setExpander(getExpanderRef(tree.getExpander()));
      }
    }
  }

  @Override
  public void resolveOptions(CustomAnchorComposite composite) {
    // A new enricher is created on each call.
    CustomAnchorCompositeEnricher enricher = new CustomAnchorCompositeEnricher(
        mappingContext);
    enricher.enrich(composite);
  }

  private void transformValues(CustomAnchorTree tree,
                               CustomAnchorComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
  }

  /**
   * Resolve a DataRef from one of the "lookup" fields to the dependent
   * Composite.
   *
   * @param expanderRef reference to the expander
   * @return the matching ExpanderComposite, or null if the reference is undefined
   */
  private ExpanderComposite getExpanderRef(DataRef expanderRef) {
    // An undefined expander ref leaves the composite's expander null instead of failing.
    if (!DataRefValidation.isDataRefDefined(expanderRef)) {
      return null;
    }

    SolraTiaTreeToCompositeMappingContext compMappingContext = //
      mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    Options.Option<ExpanderComposite> maybeExpander = compMappingContext.findExpander(expanderRef);
    // A defined ref whose expander was never registered stops the mapping with an exception that
    // names the ref.
    if (maybeExpander.isEmpty()) {
      throw new RuntimeException(
        String.format("Cannot find Expander('%s')", expanderRef.toString()));
    }
    return maybeExpander.getValue();
  }
}
