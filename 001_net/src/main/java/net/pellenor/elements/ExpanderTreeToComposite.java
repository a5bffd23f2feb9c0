/*
 * Turns an ExpanderTree into an ExpanderComposite in two passes that must run in order.
 * registerTree creates the composite, records it in the SolraTia mapping context under the tree's
 * DataRef, and registers each anchor and custom anchor. mapTree then copies the plain values and
 * replaces each DataRef with the composite it points to, found in the Elements or SolraTia mapping
 * context. The anchor composites made during registration are later paired by list index with the
 * tree anchors during mapping. convertTree runs both passes, and transformTree also runs the
 * enricher.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.SourceTypeComposite;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ExpanderTreeToComposite
  implements TreeToComposite<ExpanderTree, ExpanderComposite> {

  /**
   * Holds every sub-context used here; each lookup asks it for a typed context and casts the
   * result.
   */
  private final CompositeMappingContext mappingContext;


  public ExpanderTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  /**
   * Assigning a TreeToCompositeMappingContext to the CompositeMappingContext field compiles only
   * because it is a subtype, so both constructors store the same kind of object.
   */
  public ExpanderTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  @Override
  public ExpanderComposite convertTree(ExpanderTree tree) {
    // A null tree gives a null composite instead of an exception.
    if (tree == null) {
      return null;
    }

    // Registration must come first because mapTree reads composite.getAnchors() and
    // getCustomAnchors(), which only registerTree fills.
    ExpanderComposite composite = registerTree(tree);
    mapTree(tree, composite);

    return composite;
  }


  @Override
  public ExpanderComposite transformTree(ExpanderTree tree) {
    if (tree == null) {
      return null;
    }

    ExpanderComposite composite = convertTree(tree);
    // Enrichment runs on the fully mapped composite, so it can read the references that mapTree
    // resolved.
    resolveOptions(composite);

    return composite;
  }


  @Override
  public ExpanderComposite registerTree(ExpanderTree tree) {
    DataRef dataRef = tree.getDataRef();

    ExpanderComposite composite = new ExpanderComposite();

    // The cast throws ClassCastException if the context returns some other type for this key.
    SolraTiaTreeToCompositeMappingContext compMappingContext =
      (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    // The composite is added before its anchors are registered, so it is already in the context
    // when the anchor converters run.
    compMappingContext.addExpander(dataRef, composite);

    // getAnchors() returns a list here, so the list overload is used; a null list would throw
    // NullPointerException in its loop.
    composite.setAnchors(registerAnchors(tree, tree.getAnchors()));
    composite.setCustomAnchors(registerCustomAnchors(tree, tree.getCustomAnchors()));

    return composite;
  }


  @Override
  public void mapTree(ExpanderTree tree, ExpanderComposite composite) {
    // The list fixes the order in which reference fields are resolved; any name without a matching
    // branch below would be ignored.
    List<String> defaultMapping = new ArrayList<>(Arrays.asList("layerType", "technology", "sourceType", "elementType", "anchors", "customAnchors", "expansionResource"));

    // Plain values are copied before references are resolved, so a lookup failure leaves the
    // composite with values but only some of its references.
    transformValues(tree, composite);

    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("layerType")) {
        composite.setLayerType(getLayerTypeRef(tree.getLayerType()));
      } else if (mappedFieldName.equals("technology")) {
        composite.setTechnology(getTechnologyRef(tree.getTechnology()));
      } else if (mappedFieldName.equals("sourceType")) {
        composite.setSourceType(getSourceTypeRef(tree.getSourceType()));
      } else if (mappedFieldName.equals("elementType")) {
        composite.setElementType(getExpandableElementRef(tree.getElementType()));
      } else if (mappedFieldName.equals("anchors")) {
        // Fills the anchor composites created in registerTree, matched to the tree anchors by
        // position.
        mapAnchors(tree, tree.getAnchors(), composite.getAnchors());
      } else if (mappedFieldName.equals("customAnchors")) {
        mapCustomAnchors(tree, tree.getCustomAnchors(), composite.getCustomAnchors());
      } else if (mappedFieldName.equals("expansionResource")) {
        composite.setExpansionResource(getExpansionResourceRef(tree.getExpansionResource()));
      }
    }
  }


  @Override
  public void resolveOptions(ExpanderComposite composite) {
    // A new enricher is built on each call from the same mapping context.
    ExpanderCompositeEnricher enricher = new ExpanderCompositeEnricher(mappingContext);
    enricher.enrich(composite);
  }


  /**
   * Copies values as they are, with no lookups and no null checks.
   */
  private void transformValues(ExpanderTree tree, ExpanderComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setPackageName(tree.getPackageName());
    composite.setElementTypeName(tree.getElementTypeName());
    composite.setArtifactModifiers(tree.getArtifactModifiers());
    composite.setArtifactName(tree.getArtifactName());
    composite.setArtifactPath(tree.getArtifactPath());
    composite.setIsApplicable(tree.getIsApplicable());
    composite.setPhase(tree.getPhase());
    composite.setDescription(tree.getDescription());
    composite.setActive(tree.getActive());
  }


  /**
   * Each reference getter works the same way: an undefined DataRef gives null, and a defined one
   * that is not found throws RuntimeException naming the reference. For example, a layerType
   * DataRef missing from the Elements context fails the whole mapTree call.
   */
  private LayerTypeComposite getLayerTypeRef(DataRef layerTypeRef) {
    if (!DataRefValidation.isDataRefDefined(layerTypeRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<LayerTypeComposite> maybeLayerType = compMappingContext.findLayerType(layerTypeRef);
    if (maybeLayerType.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find LayerType('%s')", layerTypeRef.toString()));
    }

    return maybeLayerType.getValue();
  }


  private TechnologyComposite getTechnologyRef(DataRef technologyRef) {
    if (!DataRefValidation.isDataRefDefined(technologyRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<TechnologyComposite> maybeTechnology = compMappingContext.findTechnology(technologyRef);
    if (maybeTechnology.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find Technology('%s')", technologyRef.toString()));
    }

    return maybeTechnology.getValue();
  }


  private SourceTypeComposite getSourceTypeRef(DataRef sourceTypeRef) {
    if (!DataRefValidation.isDataRefDefined(sourceTypeRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<SourceTypeComposite> maybeSourceType = compMappingContext.findSourceType(sourceTypeRef);
    if (maybeSourceType.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find SourceType('%s')", sourceTypeRef.toString()));
    }

    return maybeSourceType.getValue();
  }


  /**
   * Expandable elements and expansion resources are looked up in the SolraTia context, not the
   * Elements context.
   */
  private ExpandableElementComposite getExpandableElementRef(DataRef expandableElementRef) {
    if (!DataRefValidation.isDataRefDefined(expandableElementRef)) {
      return null;
    }

    SolraTiaTreeToCompositeMappingContext compMappingContext =
      (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ExpandableElementComposite> maybeExpandableElement = compMappingContext.findExpandableElement(expandableElementRef);
    if (maybeExpandableElement.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ExpandableElement('%s')", expandableElementRef.toString()));
    }

    return maybeExpandableElement.getValue();
  }


  private ExpansionResourceComposite getExpansionResourceRef(DataRef expansionResourceRef) {
    if (!DataRefValidation.isDataRefDefined(expansionResourceRef)) {
      return null;
    }

    SolraTiaTreeToCompositeMappingContext compMappingContext =
      (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ExpansionResourceComposite> maybeExpansionResource = compMappingContext.findExpansionResource(expansionResourceRef);
    if (maybeExpansionResource.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ExpansionResource('%s')", expansionResourceRef.toString()));
    }

    return maybeExpansionResource.getValue();
  }


  private AnchorComposite registerAnchors(ExpanderTree tree, AnchorTree anchorTree) {
    if (anchorTree == null) {
      return null;
    }
    // Changes the input anchor tree so that it refers back to this expander's DataRef before it is
    // registered.
    anchorTree.setExpander(tree.getDataRef());
    AnchorTreeToComposite anchorTreeToComposite = new AnchorTreeToComposite(mappingContext);
    return anchorTreeToComposite.registerTree(anchorTree);
  }


  /**
   * A null entry in the tree list adds null to the result, which keeps the two lists aligned by
   * index for mapAnchors.
   */
  private List<AnchorComposite> registerAnchors(ExpanderTree tree, List<AnchorTree> anchorTreeList) {
    List<AnchorComposite> anchorCompositeList = new ArrayList<>();

    for (AnchorTree anchor : anchorTreeList) {
      anchorCompositeList.add(registerAnchors(tree, anchor));
    }

    return anchorCompositeList;
  }


  private CustomAnchorComposite registerCustomAnchors(ExpanderTree tree, CustomAnchorTree customAnchorTree) {
    if (customAnchorTree == null) {
      return null;
    }
    customAnchorTree.setExpander(tree.getDataRef());
    CustomAnchorTreeToComposite customAnchorTreeToComposite = new CustomAnchorTreeToComposite(mappingContext);
    return customAnchorTreeToComposite.registerTree(customAnchorTree);
  }


  private List<CustomAnchorComposite> registerCustomAnchors(ExpanderTree tree, List<CustomAnchorTree> customAnchorTreeList) {
    List<CustomAnchorComposite> customAnchorCompositeList = new ArrayList<>();

    for (CustomAnchorTree customAnchor : customAnchorTreeList) {
      customAnchorCompositeList.add(registerCustomAnchors(tree, customAnchor));
    }

    return customAnchorCompositeList;
  }


  private void mapAnchor(ExpanderTree tree, AnchorTree anchorTree, AnchorComposite anchorComposite) {
    // A null tree anchor is skipped, which matches the null slot that registration left for it.
    if (anchorTree == null) {
      return;
    }
    AnchorTreeToComposite anchorTreeToComposite = new AnchorTreeToComposite(mappingContext);
    anchorTreeToComposite.mapTree(anchorTree, anchorComposite);
  }


  private void mapCustomAnchor(ExpanderTree tree, CustomAnchorTree customAnchorTree, CustomAnchorComposite customAnchorComposite) {
    if (customAnchorTree == null) {
      return;
    }
    CustomAnchorTreeToComposite customAnchorTreeToComposite = new CustomAnchorTreeToComposite(mappingContext);
    customAnchorTreeToComposite.mapTree(customAnchorTree, customAnchorComposite);
  }


  private void mapAnchors(ExpanderTree tree, List<AnchorTree> anchorTreeList, List<AnchorComposite> anchorCompositeList) {
    // The loop bound comes from the tree list, and the composite list is read at the same index.
    // This relies on registerTree having built one composite entry for each tree entry.
    for (int i = 0; i < anchorTreeList.size(); i++) {
      AnchorTree anchorTree = anchorTreeList.get(i);
      AnchorComposite anchorComposite = anchorCompositeList.get(i);

      mapAnchor(tree, anchorTree, anchorComposite);
    }
  }


  private void mapCustomAnchors(ExpanderTree tree, List<CustomAnchorTree> customAnchorTreeList, List<CustomAnchorComposite> customAnchorCompositeList) {
    // Uses the same index pairing as mapAnchors, for custom anchors.
    for (int i = 0; i < customAnchorTreeList.size(); i++) {
      CustomAnchorTree customAnchorTree = customAnchorTreeList.get(i);
      CustomAnchorComposite customAnchorComposite = customAnchorCompositeList.get(i);

      mapCustomAnchor(tree, customAnchorTree, customAnchorComposite);
    }
  }

}
