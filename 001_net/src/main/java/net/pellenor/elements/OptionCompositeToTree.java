/*
 * Converts an option composite back into its tree form. It copies the id, name and value, and it
 * replaces the linked option type composite with that type's data reference. Each conversion is
 * wrapped in a start/stop trace on the shared model execution stack, and the start and stop labels
 * are the same string. Both constructors only store the mapping context.
 */
package net.pellenor.elements;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class OptionCompositeToTree implements CompositeToTree<OptionComposite, OptionTree> {
  private final CompositeMappingContext mappingContext;

  public OptionCompositeToTree(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public OptionCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public OptionTree convertComposite(final OptionComposite composite) {
    // A null composite yields null rather than an empty tree, and no trace is started for it.
    if (composite == null) {
      return null;
    }

    ModelExecutionStack.getStack()
        .startTrace("OptionCompositeToTree.convertComposite")
        .with("composite", composite);

    try {
      final OptionTree tree = new OptionTree();

      mapComposite(composite, tree);

      ModelExecutionStack.getStack().stopTrace("OptionCompositeToTree.convertComposite");

      return tree;
    } catch (Exception e) {
      // Any failure while mapping is rethrown as a MappingException that names the composite and
      // keeps the original exception as its cause.
      throw new MappingException("Failed to transform " + composite + " to OptionTree", e);
    }
  }

  @Override
  public OptionTree transformComposite(final OptionComposite composite) {
    // Identical to convertComposite, because this direction has no extra resolution step.
    return convertComposite(composite);
  }

  private void transformValues(final OptionComposite composite, final OptionTree tree) {
    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setValue(composite.getValue());
  }

  private void mapComposite(final OptionComposite composite, final OptionTree tree) {
    transformValues(composite, tree);

    // The type is stored in the tree as a data reference, not as an embedded composite.
    tree.setType(getOptionTypeDataRef(composite.getType()));
  }

  private DataRef getOptionTypeDataRef(OptionTypeComposite optionType) {
    // An option without a type gets the shared empty data reference instead of null, so this path
    // never sets a null type on the tree.
    if (optionType == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }

    return optionType.getDataRef();
  }
}
