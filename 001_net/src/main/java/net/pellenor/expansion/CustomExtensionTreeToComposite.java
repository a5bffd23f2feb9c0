/*
 * Turns a CustomExtensionTree, whose links to other objects are DataRefs, into a
 * CustomExtensionComposite whose links are the resolved composite objects. convertTree first
 * registers a new empty composite in the SolraTia mapping context under the tree's DataRef. It
 * then copies the id, name, content and extensionFile values and resolves each of the six links by
 * looking it up in the SolraTia or Elements context taken from the shared mapping context.
 * transformTree runs the same conversion and then hands the composite to
 * CustomExtensionCompositeEnricher. The contexts must already hold every object that a defined
 * link names, or the lookup throws.
 */
package net.pellenor.expansion;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.LayerTypeComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.SourceTypeComposite;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class CustomExtensionTreeToComposite implements TreeToComposite<CustomExtensionTree, CustomExtensionComposite>
{
  /**
   * Shared lookup source: each resolver asks it for the SolraTia or Elements context on every
   * call, and the enricher is built from it too.
   */
  private final CompositeMappingContext mappingContext;

  public CustomExtensionTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Accepts the tree-to-composite context directly; it is stored in the same field, so both
   * constructors behave the same afterwards.
   */
  public CustomExtensionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  // Step 1: Convert all data, resolving data refs through the mapping context.
  @Override
  public CustomExtensionComposite convertTree(CustomExtensionTree tree) {
    // A null tree gives null without touching the mapping context.
    if (tree == null) {
      return null;
    }
    // Registration comes before mapping, so the composite is already recorded under the tree's
    // DataRef when link lookups start; if one of them throws, nothing here removes that
    // registration.
    CustomExtensionComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  // Step 2: Convert, then resolve options on the resulting composite.
  @Override
  public CustomExtensionComposite transformTree(CustomExtensionTree tree) {
    // Checked again here because convertTree returns null for a null tree, and resolveOptions
    // would otherwise be handed null.
    if (tree == null) {
      return null;
    }
    CustomExtensionComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  @Override
  public CustomExtensionComposite registerTree(CustomExtensionTree tree) {
    // The key is built fresh from the tree's current id and name plus fixed parts, so the id and
    // name must be set before registering.
    DataRef dataRef = tree.getDataRef();
    // Each call makes a new composite, so calling registerTree twice for one tree registers two
    // distinct objects.
    CustomExtensionComposite composite = new CustomExtensionComposite();
    SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    compMappingContext.addCustomExtension(dataRef, composite);
    return composite;
  }

  @Override
  public void mapTree(CustomExtensionTree tree, CustomExtensionComposite composite) {

    // Each name in this list triggers one branch of the loop below, in this order; a name added
    // here without a matching branch is skipped silently, and a branch whose name is not listed
    // never runs.
    List<String> defaultMapping = new ArrayList<>(Arrays.asList(
        "expansion", "elementInstance", "layerType", "technology", "sourceType", "customFeature"
    ));

    // Plain values are copied first; they need no lookup, so they are set even if a later link
    // lookup throws.
    transformValues(tree, composite);
    for (String mappedFieldName: defaultMapping) {
      if (mappedFieldName.equals("expansion")) {
        composite.setExpansion(getExpansionRef(tree.getExpansion()));
      } else if (mappedFieldName.equals("elementInstance")) {
        composite.setElementInstance(getElementInstanceRef(tree.getElementInstance()));
      } else if (mappedFieldName.equals("layerType")) {
        composite.setLayerType(getLayerTypeRef(tree.getLayerType()));
      } else if (mappedFieldName.equals("technology")) {
        composite.setTechnology(getTechnologyRef(tree.getTechnology()));
      } else if (mappedFieldName.equals("sourceType")) {
        composite.setSourceType(getSourceTypeRef(tree.getSourceType()));
      } else if (mappedFieldName.equals("customFeature")) {
        composite.setCustomFeature(getCustomFeatureRef(tree.getCustomFeature()));
      }
    }
  }

  @Override
  public void resolveOptions(CustomExtensionComposite composite) {
    // A new enricher is made on each call, sharing this converter's mapping context.
    new CustomExtensionCompositeEnricher(mappingContext).enrich(composite);
  }

  private void transformValues(CustomExtensionTree tree, CustomExtensionComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setContent(tree.getContent());
    composite.setExtensionFile(tree.getExtensionFile());
  }

  private ExpansionComposite getExpansionRef(DataRef expansionRef) {
    // An undefined ref means no link: the composite field becomes null rather than an error.
    if (!DataRefValidation.isDataRefDefined(expansionRef)) {
      return null;
    }
    SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ExpansionComposite> maybeExpansion = compMappingContext.findExpansion(expansionRef);
    if (maybeExpansion.isEmpty()) {
      // A defined ref that the context cannot find is a hard failure that stops the whole
      // conversion; the message carries the ref text.
      throw new RuntimeException(String.format("Cannot find Expansion('%s')", expansionRef.toString()));
    }
    return maybeExpansion.getValue();
  }

  private ElementInstanceComposite getElementInstanceRef(DataRef elementInstanceRef) {
    if (!DataRefValidation.isDataRefDefined(elementInstanceRef)) {
      return null;
    }
    SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ElementInstanceComposite> maybeElementInstance = compMappingContext.findElementInstance(elementInstanceRef);
    if (maybeElementInstance.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ElementInstance('%s')", elementInstanceRef.toString()));
    }
    return maybeElementInstance.getValue();
  }

  private LayerTypeComposite getLayerTypeRef(DataRef layerTypeRef) {
    if (!DataRefValidation.isDataRefDefined(layerTypeRef)) {
      return null;
    }
    // Layer type, technology and source type resolve through the Elements context; the other links
    // use the SolraTia context. Each context must be loaded before this mapping runs.
    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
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
    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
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
    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<SourceTypeComposite> maybeSourceType = compMappingContext.findSourceType(sourceTypeRef);
    if (maybeSourceType.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find SourceType('%s')", sourceTypeRef.toString()));
    }
    return maybeSourceType.getValue();
  }

  private CustomFeatureComposite getCustomFeatureRef(DataRef customFeatureRef) {
    if (!DataRefValidation.isDataRefDefined(customFeatureRef)) {
      return null;
    }
    SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<CustomFeatureComposite> maybeCustomFeature = compMappingContext.findCustomFeature(customFeatureRef);
    if (maybeCustomFeature.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find CustomFeature('%s')", customFeatureRef.toString()));
    }
    return maybeCustomFeature.getValue();
  }
}
