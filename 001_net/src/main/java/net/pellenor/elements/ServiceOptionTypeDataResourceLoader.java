/*
 * Loads service option types in two passes. addTree stores each tree and at once registers an
 * empty composite for it in the mapping context. loadAll later fills each composite from its tree,
 * runs the enricher and registers both objects in the data registry. A composite is therefore
 * already in the mapping context under its tree's DataRef before any values are mapped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ServiceOptionTypeDataResourceLoader implements CompositeDataResourceLoader<ServiceOptionTypeTree> {
   private final CompositeMappingContext mappingContext;

   private final ServiceOptionTypeTreeToComposite treeToComposite;
   private final ServiceOptionTypeCompositeEnricher enricher;

   /**
    * The trees and composites lists run in parallel: index i of one pairs with index i of the
    * other, which loadAll relies on.
    */
   private final List<ServiceOptionTypeTree> trees = new ArrayList<>();
   private final List<ServiceOptionTypeComposite> composites = new ArrayList<>();


   public ServiceOptionTypeDataResourceLoader(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
      treeToComposite = new ServiceOptionTypeTreeToComposite(mappingContext);
      enricher = new ServiceOptionTypeCompositeEnricher(mappingContext);
   }

   @Override
   public void addTree(ServiceOptionTypeTree serviceOptionTypeTree) {
      trees.add(serviceOptionTypeTree);
      ServiceOptionTypeComposite serviceOptionType = treeToComposite.registerTree(serviceOptionTypeTree);
      composites.add(serviceOptionType);
   }

   @Override
   public void loadAll(DataRegistryComposite dataRegistry) {
      // The lists are never cleared, so a second loadAll call maps and registers every pair again.
      for (int i = 0; i < trees.size(); i++) { 
         ServiceOptionTypeTree tree =  trees.get(i);
         ServiceOptionTypeComposite composite = composites.get(i); 

         // Map tree to composite
         treeToComposite.mapTree(tree, composite);

         // The enricher runs after mapping so it sees the copied values.
         enricher.enrich(composite);
         
         // Register on look up
         dataRegistry.register(tree);
         dataRegistry.register(composite);
      }
   }
}
