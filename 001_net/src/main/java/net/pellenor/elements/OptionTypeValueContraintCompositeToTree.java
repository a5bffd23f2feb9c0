/*
 * Converts a composite back into its tree form. convertComposite creates an empty tree, copies the
 * five scalar fields, and then converts each option composite into a fresh list with
 * OptionCompositeToTree. The work is traced on the execution stack, and any exception thrown while
 * mapping surfaces as a MappingException naming the composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class OptionTypeValueContraintCompositeToTree  implements CompositeToTree<OptionTypeValueContraintComposite, OptionTypeValueContraintTree> {

  private final CompositeMappingContext mappingContext;

  public OptionTypeValueContraintCompositeToTree(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Both constructors store into the same field, and this one compiles only because a
   * TreeToCompositeMappingContext is assignable to CompositeMappingContext.
   */
  public OptionTypeValueContraintCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public OptionTypeValueContraintTree convertComposite(OptionTypeValueContraintComposite composite) {
    // A null composite maps to a null tree without starting a trace.
    if (composite == null) {
        return null;
    }
    ModelExecutionStack.getStack().startTrace("OptionTypeValueContraintCompositeToTree.convertComposite")
        .with("composite", composite);
    try {
      OptionTypeValueContraintTree tree = new OptionTypeValueContraintTree();
      mapComposite(composite, tree);
      ModelExecutionStack.getStack().stopTrace("OptionTypeValueContraintCompositeToTree.convertComposite");
      return tree;
    } catch (Exception e) {
      // The message uses the composite's toString, which includes the data ref and any nonzero id.
      throw new MappingException("Failed to transform " + composite + " to OptionTypeValueContraintTree", e);
    }
  }

  @Override
  public OptionTypeValueContraintTree transformComposite(OptionTypeValueContraintComposite composite) {
    // Transforming is the same as converting for this type, because there is no extra resolution
    // step on the tree side.
    return convertComposite(composite);
  }

  private void transformValues(final OptionTypeValueContraintComposite composite, final OptionTypeValueContraintTree tree) {
    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setNoValue(composite.getNoValue());
    tree.setIsRequired(composite.getIsRequired());
    tree.setMatchRegularExpression(composite.getMatchRegularExpression());
  }

  private void mapComposite(final OptionTypeValueContraintComposite composite, final OptionTypeValueContraintTree tree) {
    // scalars
    transformValues(composite, tree);

    // collections
    tree.setOptions(mapOptions(composite));

  }

  // options
  private List<OptionTree> mapOptions(final OptionTypeValueContraintComposite composite) {
    final List<OptionTree> options = new ArrayList<>();
    // One converter instance serves every option in this call. The tree has no element options, so
    // only the raw option composites survive the conversion, and values set through setOption are
    // lost.
    composite.getOptions().stream().map((new OptionCompositeToTree(mappingContext))::convertComposite).forEach(options::add);
    return options;
  }
}
