/*
 * Builds a ModelResourceComposite from a ModelResourceTree in steps that can run together or
 * apart. registerTree creates an empty composite and records it in the context under the tree's
 * DataRef. mapTree copies id, path and name and resolves the module type and expansion resource
 * references through the same context. resolveOptions runs the enricher. convertTree does the
 * first two steps and transformTree adds enrichment, while a loader can register every tree before
 * mapping any.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Object that maps a ModelResourceTree to a ModelResourceComposite
 */
public class ModelResourceTreeToComposite implements TreeToComposite<ModelResourceTree, ModelResourceComposite> {
  private final CompositeMappingContext mappingContext;

  public ModelResourceTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public ModelResourceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ModelResourceComposite convertTree(ModelResourceTree tree) {
    // A null tree gives null; transformTree checks as well, so resolveOptions never receives null.
    if (tree == null) {
      return null;
    }
    ModelResourceComposite newModelResource = registerTree(tree);
    mapTree(tree, newModelResource);
    return newModelResource;
  }

  @Override
  public ModelResourceComposite transformTree(ModelResourceTree tree) {
    if (tree == null) {
      return null;
    }
    ModelResourceComposite newModelResource = convertTree(tree);
    resolveOptions(newModelResource);
    return newModelResource;
  }

  /**
   * Creates an empty composite and records it in the expansion-control mapping context under the
   * tree's DataRef; mapTree fills in its fields later. The cast requires that the context holds an
   * SolraTiaTreeToCompositeMappingContext.
   */
  @Override
  public ModelResourceComposite registerTree(ModelResourceTree tree) {

    // The key is taken before any field is copied, so the tree's id and name must already hold
    // their final values; a later change yields a different DataRef than the one registered.
    DataRef dataRef = tree.getDataRef();

    ModelResourceComposite newModelResource = new ModelResourceComposite();

    SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
      (SolraTiaTreeToCompositeMappingContext) mappingContext
        .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    solraTiaMappingContext.addModelResource(dataRef, newModelResource);

    return newModelResource;
  }

  @Override
  public void mapTree(ModelResourceTree tree, ModelResourceComposite newModelResource) {

    // The list fixes the order in which references are resolved: the module type comes first, so
    // an unknown module type throws before the expansion resource is looked up. Names not matched
    // below are ignored.
    List<String> defaultMapping = new ArrayList<>(Arrays.asList(new String[]{
      "moduleType",
      "expansionResource"
    }));

    transformValues(tree, newModelResource); // transforms the basic values

    for (String mappedFieldName:defaultMapping) {
      if (mappedFieldName.equals("moduleType")) {
        newModelResource.setModuleType(getModuleTypeRef(tree.getModuleType()));
      } else if (mappedFieldName.equals("expansionResource")) {
        newModelResource.setExpansionResource(getExpansionResourceRef(tree.getExpansionResource()));
      }
    }
  }

  @Override
  public void resolveOptions(ModelResourceComposite newModelResource) {
    // A fresh enricher is made on each call over the same mapping context.
    ModelResourceCompositeEnricher enricher = new ModelResourceCompositeEnricher(mappingContext);
    enricher.enrich(newModelResource);
  }

  private void transformValues(ModelResourceTree treeModelResource, ModelResourceComposite newModelResource) {
    newModelResource.setId(treeModelResource.getId());
    newModelResource.setPath(treeModelResource.getPath());
    newModelResource.setName(treeModelResource.getName());
  
  }

  private ModuleTypeComposite getModuleTypeRef(DataRef moduleTypeRef) {
    // An undefined reference means no module type and maps to null. A defined one that the context
    // cannot find is an error, so a tree naming a module type that was never loaded fails here
    // with a RuntimeException quoting the ref.
    if (!DataRefValidation.isDataRefDefined(moduleTypeRef)) { return null; }
    // The cast throws ClassCastException if the context returns some other mapping context type.
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)
      mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ModuleTypeComposite> maybeModuleType = compMappingContext.findModuleType(moduleTypeRef);
    if (maybeModuleType.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ModuleType('%s')", moduleTypeRef.toString()));
    }
    return maybeModuleType.getValue();
  }

  private ExpansionResourceComposite getExpansionResourceRef(DataRef expansionResourceRef) {
    // Same rule as for module types: an undefined ref gives null, and an unresolved one throws.
    if (!DataRefValidation.isDataRefDefined(expansionResourceRef)) { return null; }
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)
      mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ExpansionResourceComposite> maybeExpansionResource = compMappingContext.findExpansionResource(expansionResourceRef);
    if (maybeExpansionResource.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ExpansionResource('%s')", expansionResourceRef.toString()));
    }
    return maybeExpansionResource.getValue();
  }

}
