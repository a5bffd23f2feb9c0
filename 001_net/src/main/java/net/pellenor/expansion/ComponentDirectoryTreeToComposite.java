/*
 * Builds resolved composites from trees in two steps that callers may run separately. registerTree
 * creates an empty composite and registers it under the tree's reference in the solraTia mapping
 * context. mapTree then copies the scalar fields and resolves the settings reference to the
 * settings object already registered in that context. convertTree runs both steps in order,
 * transformTree also runs the enricher, and the data resource loader runs the steps separately
 * across a batch.
 */
package net.pellenor.expansion;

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

public class ComponentDirectoryTreeToComposite implements TreeToComposite<ComponentDirectoryTree, ComponentDirectoryComposite> {
   
   private final CompositeMappingContext mappingContext;
   
   public ComponentDirectoryTreeToComposite(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }
   public ComponentDirectoryTreeToComposite(TreeToCompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }
   
   public ComponentDirectoryComposite convertTree(ComponentDirectoryTree tree) {
      // Null input returns null, and nothing is registered.
      if (tree == null) return null;
      ComponentDirectoryComposite compComponentDirectory = registerTree(tree);
      mapTree(tree, compComponentDirectory);
      return compComponentDirectory;
   }

   public ComponentDirectoryComposite transformTree(ComponentDirectoryTree tree) {
      if (tree == null) return null;
      ComponentDirectoryComposite compComponentDirectory = convertTree(tree);
      resolveOptions(compComponentDirectory);
      return compComponentDirectory;
   }
   
   /**
    * Registers a new, empty composite under the tree's reference. The composite's own id and name
    * stay at 0 and empty until mapTree copies them, so until then its getDataRef does not match
    * the key it was registered under.
    */
   public ComponentDirectoryComposite registerTree(ComponentDirectoryTree tree) {
      DataRef componentDirectoryDataRef = tree.getDataRef();
      ComponentDirectoryComposite cachedCompComponentDirectory = new ComponentDirectoryComposite();
      SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
      solraTiaMappingContext.addComponentDirectory(componentDirectoryDataRef, cachedCompComponentDirectory);
      return cachedCompComponentDirectory;
   }
   
   public void mapTree(ComponentDirectoryTree tree, ComponentDirectoryComposite compComponentDirectory) {
      
      // Lists the reference fields to resolve. The loop below acts only on names it recognises,
      // and here the list names only the settings field.
      List<String> defaultMapping = new ArrayList<String>(Arrays.asList("applicationExpansionSettings"));
      
      // Copies the scalar fields before any reference is resolved.
      transformValues(tree, compComponentDirectory);
      for (String mappedFieldName : defaultMapping) {
         if (mappedFieldName.equals("applicationExpansionSettings")) { compComponentDirectory.setApplicationExpansionSettings(getApplicationExpansionSettingsRef(tree.getApplicationExpansionSettings())); }
      }
   }
   
   public void resolveOptions(ComponentDirectoryComposite compComponentDirectory) {
      // Creates a new enricher on each call, using the same mapping context.
      ComponentDirectoryCompositeEnricher enricher = new ComponentDirectoryCompositeEnricher(mappingContext);
      enricher.enrich(compComponentDirectory);
   }
   
   private void transformValues(ComponentDirectoryTree tree, ComponentDirectoryComposite compComponentDirectory) {
      compComponentDirectory.setId(tree.getId());
      compComponentDirectory.setName(tree.getName());
      compComponentDirectory.setDirectory(tree.getDirectory());
      compComponentDirectory.setModelDirectory(tree.getModelDirectory());
      compComponentDirectory.setHarvestDirectory(tree.getHarvestDirectory());
   }
   
   private ApplicationExpansionSettingsComposite getApplicationExpansionSettingsRef(DataRef compApplicationExpansionSettingsRef) {
      // An undefined reference maps to null settings without looking anything up.
      if (DataRefValidation.isDataRefDefined(compApplicationExpansionSettingsRef) == false) return null;
      SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
      Options.Option<ApplicationExpansionSettingsComposite> maybeApplicationExpansionSettings = compMappingContext.findApplicationExpansionSettings(compApplicationExpansionSettingsRef);
      // A defined reference that is not registered in the context stops mapping with a
      // RuntimeException whose message includes the reference's text.
      if (maybeApplicationExpansionSettings.isEmpty()) throw new RuntimeException(String.format("Cannot find ApplicationExpansionSettings('%s')", compApplicationExpansionSettingsRef.toString()));
      return maybeApplicationExpansionSettings.getValue();
   }
}
