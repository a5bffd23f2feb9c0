/*
 * Loads MappingTest data in two phases. addTree stores each tree and immediately registers a
 * composite for it. loadAll later maps the values into each composite, runs the enricher, and
 * registers both the tree and the composite in the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class MappingTestDataResourceLoader implements CompositeDataResourceLoader<MappingTestTree> {

   private final CompositeMappingContext mappingContext;
   private final MappingTestTreeToComposite treeToComposite;
   private final MappingTestCompositeEnricher enricher;

   /**
    * The trees and composites lists are index-aligned: addTree appends to both in the same call,
    * and loadAll pairs them by index.
    */
   private final List<MappingTestTree> trees = new ArrayList<>();
   private final List<MappingTestComposite> composites = new ArrayList<>();

   public MappingTestDataResourceLoader(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
      this.treeToComposite = new MappingTestTreeToComposite(mappingContext);
      this.enricher = new MappingTestCompositeEnricher(mappingContext);
   }

   @Override
   public void addTree(MappingTestTree tree) {
      trees.add(tree);
      MappingTestComposite composite = treeToComposite.registerTree(tree);
      composites.add(composite);
   }

   @Override
   public void loadAll(DataRegistryComposite dataRegistry) {
      // Every tree added so far already has its composite registered before this loop maps any of
      // them.
      for (int i = 0; i < trees.size(); i++) {
         MappingTestTree tree = trees.get(i);
         MappingTestComposite composite = composites.get(i);
         treeToComposite.mapTree(tree, composite);
         enricher.enrich(composite);
         dataRegistry.register(tree);
         dataRegistry.register(composite);
      }
   }

}
