/*
 * Turns a MappingTestComposite back into a MappingTestTree. Scalar fields are copied across, and
 * the linked expander feature test composite is reduced to its DataRef. transformComposite and
 * convertComposite give the same result.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class MappingTestCompositeToTree implements CompositeToTree<MappingTestComposite, MappingTestTree> {

   private final CompositeMappingContext mappingContext;

   public MappingTestCompositeToTree(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   /**
    * Both constructors store into the same field, which compiles only because
    * TreeToCompositeMappingContext is assignable to CompositeMappingContext. The factory uses this
    * constructor.
    */
   public MappingTestCompositeToTree(TreeToCompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   @Override
   public MappingTestTree convertComposite(MappingTestComposite composite) {
      // A null composite maps to null instead of raising MappingException.
      if (composite == null) return null;
      try {
         MappingTestTree tree = new MappingTestTree();
         mapComposite(composite, tree);
         return tree;
      } catch (Exception x) {
         throw new MappingException("Failed to transform " + composite + " to MappingTestTree", x);
      }
   }

   @Override
   public MappingTestTree transformComposite(MappingTestComposite composite) {
      return convertComposite(composite);
   }

   private void transformValues(MappingTestComposite composite, MappingTestTree tree) {
      tree.setId(composite.getId());
      tree.setName(composite.getName());
      tree.setModel(composite.getModel());
      tree.setMapping(composite.getMapping());
   }

   private void mapComposite(MappingTestComposite composite, MappingTestTree tree) {
      transformValues(composite, tree);
      tree.setExpanderFeatureTest(getExpanderFeatureTestDataRef(composite.getExpanderFeatureTest()));
   }

   private DataRef getExpanderFeatureTestDataRef(ExpanderFeatureTestComposite expanderFeatureTest) {
      // A missing expander feature test becomes the shared empty reference, so this path never
      // hands the tree a null.
      if (expanderFeatureTest == null) return NullDataRef.EMPTY_DATA_REF;
      return expanderFeatureTest.getDataRef();
   }

}
