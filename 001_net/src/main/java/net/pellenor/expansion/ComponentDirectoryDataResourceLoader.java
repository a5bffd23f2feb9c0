/*
 * Loads component directories in two phases. addTree immediately registers an empty composite for
 * each tree in the mapping context, so the composite can be found by its reference before it is
 * filled. loadAll later walks the trees and composites as pairs: it maps the fields, enriches the
 * composite, then registers both the tree and the composite in the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ComponentDirectoryDataResourceLoader implements CompositeDataResourceLoader<ComponentDirectoryTree> {
   
   private final CompositeMappingContext mappingContext;
   private final ComponentDirectoryTreeToComposite treeToComposite;
   private final ComponentDirectoryCompositeEnricher enricher;
   
   /**
    * Parallel to composites: the composite at index i belongs to the tree at index i. Both lists
    * grow only in addTree, one element each, so their lengths always match.
    */
   private final List<ComponentDirectoryTree> trees = new ArrayList<>();
   private final List<ComponentDirectoryComposite> composites = new ArrayList<>();
   
   public ComponentDirectoryDataResourceLoader(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
      treeToComposite = new ComponentDirectoryTreeToComposite(mappingContext);
      enricher = new ComponentDirectoryCompositeEnricher(mappingContext);
   }
   
   @Override
   public void addTree(ComponentDirectoryTree componentDirectoryTree) {
      trees.add(componentDirectoryTree);
      
      // Registers under the reference built from the tree's id and name when it is added. The
      // returned composite remains empty until loadAll maps it.
      ComponentDirectoryComposite componentDirectory = treeToComposite.registerTree(componentDirectoryTree);
      composites.add(componentDirectory);
   }
   
   @Override
   public void loadAll(DataRegistryComposite dataRegistry) {
      for (int i = 0; i < trees.size(); i++) {
         ComponentDirectoryTree componentDirectoryTree = trees.get(i);
         ComponentDirectoryComposite componentDirectory = composites.get(i);
         
         // mapTree throws a RuntimeException when a defined settings reference is not in the
         // solraTia context, so every settings object must be registered before loadAll runs. If
         // that exception is thrown, the loop stops, and pairs before it are already in the
         // registry.
         treeToComposite.mapTree(componentDirectoryTree, componentDirectory);
         enricher.enrich(componentDirectory);
         
         // Within each pair, the tree is registered before the composite.
         dataRegistry.register(componentDirectoryTree);
         dataRegistry.register(componentDirectory);
      }
   }
   
}
