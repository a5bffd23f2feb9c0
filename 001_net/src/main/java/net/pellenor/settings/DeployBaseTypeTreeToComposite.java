/*
 * Converts a DeployBaseTypeTree into a DeployBaseTypeComposite in two phases. First, registerTree
 * creates an empty composite and records it in the ElementsTreeToCompositeMappingContext under the
 * tree's DataRef. Then mapTree copies id, name and subDirectory, and replaces the technology
 * DataRef with the TechnologyComposite found in that same context. transformTree adds a last step
 * that hands the finished composite to a DeployBaseTypeCompositeEnricher built on the shared
 * mapping context.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class DeployBaseTypeTreeToComposite implements TreeToComposite<DeployBaseTypeTree, DeployBaseTypeComposite>
{
   private final CompositeMappingContext mappingContext;


   public DeployBaseTypeTreeToComposite(CompositeMappingContext mappingContext)
   {
      this.mappingContext = mappingContext;
   }

   /**
    * Stores the context in the same field as the other constructor, so both overloads behave
    * identically once built.
    */
   public DeployBaseTypeTreeToComposite(TreeToCompositeMappingContext mappingContext)
   {
      this.mappingContext = mappingContext;
   }


   /**
    * A null tree gives null. Registration comes before mapping, so the composite can already be
    * found in the context under the tree's DataRef while its fields are being filled.
    */
   public DeployBaseTypeComposite convertTree(DeployBaseTypeTree tree)
   {
      if (tree == null) {
         return null;
      }
      DeployBaseTypeComposite composite = registerTree(tree);
      mapTree(tree, composite);
      return composite;
   }

   public DeployBaseTypeComposite transformTree(DeployBaseTypeTree tree)
   {
      if (tree == null) {
         return null;
      }
      // Options are resolved only after registration and mapping, so the enricher receives a
      // composite whose plain fields and technology are already set.
      DeployBaseTypeComposite composite = convertTree(tree);
      resolveOptions(composite);
      return composite;
   }

   public DeployBaseTypeComposite registerTree(DeployBaseTypeTree tree)
   {
      DataRef dataRef = tree.getDataRef();
      DeployBaseTypeComposite composite = new DeployBaseTypeComposite();
      // The cast throws ClassCastException if getMappingContext returns a context of another type.
      ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
      compMappingContext.addDeployBaseType(dataRef,composite);
      return composite;
   }

   public void mapTree(DeployBaseTypeTree tree, DeployBaseTypeComposite composite)
   {

      // The list holds only "technology", and each name in it needs its own branch in the loop
      // below; the plain fields are copied first by transformValues.
      List<String> defaultMapping = new ArrayList(Arrays.asList("technology"));
      transformValues(tree,composite);

      for (String mappedFieldName : defaultMapping) {

         if (mappedFieldName.equals("technology")) {
            // An undefined technology ref leaves the composite's technology null, while a defined
            // ref that the context cannot find throws.
            composite.setTechnology(getTechnologyRef(tree.getTechnology()));
            continue;
         }
      }
   }

   public void resolveOptions(DeployBaseTypeComposite composite)
   {
      DeployBaseTypeCompositeEnricher enricher = new DeployBaseTypeCompositeEnricher(this.mappingContext);
      enricher.enrich(composite);
   }

   private void transformValues(DeployBaseTypeTree tree, DeployBaseTypeComposite composite)
   {
      composite.setId(tree.getId());
      composite.setName(tree.getName());
      composite.setSubDirectory(tree.getSubDirectory());
   }

   private TechnologyComposite getTechnologyRef(DataRef technologyRef)
   {
      // The technology is optional, so an undefined ref gives null instead of an error.
      if (!DataRefValidation.isDataRefDefined(technologyRef)) {
         return null;
      }
      ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
      Options.Option<TechnologyComposite> maybeTechnology = compMappingContext.findTechnology(technologyRef);
      if (maybeTechnology.isEmpty()) {
         // A defined ref with no match in the context is a hard failure, and the message carries
         // the ref's toString.
         throw new RuntimeException(String.format("Cannot find Technology('%s')",technologyRef.toString()));
      }
      return maybeTechnology.getValue();
   }
}
