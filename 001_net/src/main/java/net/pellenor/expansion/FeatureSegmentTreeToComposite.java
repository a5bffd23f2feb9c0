/*
 * Turns a FeatureSegmentTree into a linked FeatureSegmentComposite in two steps that must run in
 * order. First, registerTree creates an empty composite and records it in the mapping context
 * under the tree's DataRef. Then mapTree copies the scalars and resolves each link DataRef to a
 * composite already in that context. Data resource loaders call the steps separately and register
 * every segment before mapping any of them. convertTree runs both steps at once, and transformTree
 * also runs the enricher. A defined link that cannot be found aborts mapping with a
 * RuntimeException, while an undefined link is left null.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.AnchorComposite;
import net.pellenor.elements.ArtifactComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class FeatureSegmentTreeToComposite implements TreeToComposite<FeatureSegmentTree, FeatureSegmentComposite> {

  private final CompositeMappingContext mappingContext;

  public FeatureSegmentTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }
  public FeatureSegmentTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public FeatureSegmentComposite convertTree(FeatureSegmentTree tree) {
    // Null in gives null out; without this check registerTree would throw a NullPointerException
    // at tree.getDataRef().
    if (tree == null) {
      return null;
    }
    FeatureSegmentComposite composite = registerTree(tree);
    mapTree(tree, composite);

    return composite;
  }

  @Override
  public FeatureSegmentComposite transformTree(FeatureSegmentTree tree) {
    // Checked again here so that resolveOptions never receives null.
    if (tree == null){
      return null;
    }

    FeatureSegmentComposite composite = convertTree(tree);
    resolveOptions(composite);

    return composite;
  }

  @Override
  public FeatureSegmentComposite registerTree(FeatureSegmentTree tree) {
    // The key comes from the tree's id and name as they are at this moment. The registered
    // composite stays empty until mapTree fills it, so anything that fetches it through this ref
    // before then sees id 0 and an empty name and content.
    DataRef dataRef = tree.getDataRef();

    FeatureSegmentComposite composite = new FeatureSegmentComposite();

    ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).
        addFeatureSegment(dataRef, composite);

    return composite;
  }

  @Override
  public void mapTree(FeatureSegmentTree tree, FeatureSegmentComposite composite) {
    tree.getDataRef();

    // Links are mapped in this list's order: expander feature, then anchor hook, then artifact. A
    // lookup failure stops at that field and leaves the later links unset.
    List<String> defaultMapping = new ArrayList<>(
        Arrays.asList(
          "expanderFeature",
          "anchorHook",
          "artifact"
        ));

    // Scalar fields are copied before links. A failing link lookup therefore leaves id, name and content
    // already set on the registered composite.
    transformValues(tree, composite);

    // Each name is handled by exactly one branch; a name added to the list without a matching
    // branch would be skipped without any error.
    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("expanderFeature")) {
        composite.setExpanderFeature(getExpanderFeatureRef(tree.getExpanderFeature()));
        continue;
      }
      if (mappedFieldName.equals("anchorHook")) {
        composite.setAnchorHook(getAnchorRef(tree.getAnchorHook()));
        continue;
      }
      if (mappedFieldName.equals("artifact")) {
        composite.setArtifact(getArtifactRef(tree.getArtifact()));
        continue;
      }
    }
  }

  @Override
  public void resolveOptions(FeatureSegmentComposite composite) {
    // A new enricher is built on each call, and it shares this converter's mapping context.
    FeatureSegmentCompositeEnricher compositeEnricher = new FeatureSegmentCompositeEnricher(mappingContext);
    compositeEnricher.enrich(composite);
  }

  
  private void transformValues(FeatureSegmentTree tree, FeatureSegmentComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setContent(tree.getContent());
  }

  private ExpanderFeatureComposite getExpanderFeatureRef(DataRef expanderFeatureRef) {
    // A ref that DataRefValidation reports as undefined gives a null link, with no lookup at all.
    if (!DataRefValidation.isDataRefDefined(expanderFeatureRef)) {
      return null;
    }


    // The cast assumes the mapping context supplies a SolraTiaTreeToCompositeMappingContext for
    // that class, and throws ClassCastException otherwise.
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    Options.Option<ExpanderFeatureComposite> maybeExpanderFeature = compMappingContext.findExpanderFeature(expanderFeatureRef);
    if (maybeExpanderFeature.isEmpty()) {
      // A defined ref that is not registered is an error; the message holds the ref's toString,
      // and the exception propagates out of mapTree.
      throw new RuntimeException(String.format("Cannot find ExpanderFeature('%s')", expanderFeatureRef.toString()));
    }

    return maybeExpanderFeature.getValue();
  }

  /**
   * Same rule as getExpanderFeatureRef: an undefined ref gives null, and an unknown ref throws;
   * the lookup uses findAnchor.
   */
  private AnchorComposite getAnchorRef(DataRef anchorRef) {
    if (!DataRefValidation.isDataRefDefined(anchorRef)) {
      return null;
    }


    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    Options.Option<AnchorComposite> maybeAnchor = compMappingContext.findAnchor(anchorRef);
    if (maybeAnchor.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find Anchor('%s')", anchorRef.toString()));
    }

    return maybeAnchor.getValue();
  }

  /**
   * Same rule again, with the lookup done by findArtifact.
   */
  private ArtifactComposite getArtifactRef(DataRef artifactRef) {
    if (!DataRefValidation.isDataRefDefined(artifactRef)) {
      return null;
    }


    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    Options.Option<ArtifactComposite> maybeArtifact = compMappingContext.findArtifact(artifactRef);
    if (maybeArtifact.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find Artifact('%s')", artifactRef.toString()));
    }

    return maybeArtifact.getValue();
  }
}
