/*
 * Converts a resolved composite back into its tree form. The id, name and directory strings are
 * copied unchanged, and the settings object is replaced by its reference. convertComposite returns
 * null for null input and wraps any exception raised during mapping in a MappingException that
 * names the composite. transformComposite gives the same result.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ComponentDirectoryCompositeToTree implements CompositeToTree<ComponentDirectoryComposite, ComponentDirectoryTree> {
   
   private final CompositeMappingContext mappingContext;
   
   public ComponentDirectoryCompositeToTree(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }
   public ComponentDirectoryCompositeToTree(TreeToCompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }
   
   public ComponentDirectoryTree convertComposite(ComponentDirectoryComposite compComponentDirectory) {
      // Null input returns null instead of raising a MappingException.
      if (compComponentDirectory == null) return null;
      try {
         ComponentDirectoryTree tree = new ComponentDirectoryTree();
         mapComposite(compComponentDirectory, tree);
         return tree;
      } catch (Exception e) {
         throw new MappingException("Failed to transform " + compComponentDirectory + " to ComponentDirectoryTree", e);
      }
   }

   public ComponentDirectoryTree transformComposite(ComponentDirectoryComposite compComponentDirectory) {
      return convertComposite(compComponentDirectory);
   }
   
   /**
    * The id, the name and the three directories are copied.
    */
   private void transformValues(ComponentDirectoryComposite compComponentDirectory, ComponentDirectoryTree tree) {
      tree.setId(compComponentDirectory.getId());
      tree.setName(compComponentDirectory.getName());
      tree.setDirectory(compComponentDirectory.getDirectory());
      tree.setModelDirectory(compComponentDirectory.getModelDirectory());
      tree.setHarvestDirectory(compComponentDirectory.getHarvestDirectory());
   }
   
   private void mapComposite(ComponentDirectoryComposite compComponentDirectory, ComponentDirectoryTree tree) {
      transformValues(compComponentDirectory, tree);
      // Runs after the scalar copy. It always overwrites the tree's default settings reference,
      // with either the settings' own reference or the empty one.
      tree.setApplicationExpansionSettings(getApplicationExpansionSettingsDataRef(compComponentDirectory.getApplicationExpansionSettings()));
   }
   
   private DataRef getApplicationExpansionSettingsDataRef(ApplicationExpansionSettingsComposite compApplicationExpansionSettings) {
      // A missing settings object becomes the shared empty reference, never null, so the tree's
      // field stays non-null along this path.
      if (compApplicationExpansionSettings == null) return NullDataRef.EMPTY_DATA_REF;
      return compApplicationExpansionSettings.getDataRef();
   }
   
}
