/*
 * Turns an ExpansionTargetElementTypeComposite into an ExpansionTargetElementTypeTree. It copies
 * the id and name, and replaces the linked ExpansionGoalComposite with that goal's DataRef.
 * convertComposite creates the tree and calls mapComposite, which runs transformValues and then
 * resolves the goal reference. Any exception on that path is rethrown as a MappingException.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpansionTargetElementTypeCompositeToTree implements CompositeToTree<ExpansionTargetElementTypeComposite, ExpansionTargetElementTypeTree> {


  private final CompositeMappingContext mappingContext;


  public ExpansionTargetElementTypeCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * TreeToCompositeMappingContext is assignable to the CompositeMappingContext field, so either
   * constructor fills it the same way.
   */
  public ExpansionTargetElementTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public ExpansionTargetElementTypeTree convertComposite(ExpansionTargetElementTypeComposite expansionTargetElementType) {
    // Null input gives null instead of an empty tree.
    if (expansionTargetElementType == null) {
      return null;
    }
    try {
      ExpansionTargetElementTypeTree tree = new ExpansionTargetElementTypeTree();
      mapComposite(expansionTargetElementType, tree);
      return tree;
    }
    catch (Exception e) {
      // The composite's toString appears in the message, and the original exception is kept as the
      // cause.
      throw new MappingException("Failed to transform " + expansionTargetElementType + " to ExpansionTargetElementTypeTree", e);
    }

  }

  public ExpansionTargetElementTypeTree transformComposite(ExpansionTargetElementTypeComposite expansionTargetElementType) {
    // transformComposite adds no step beyond convertComposite.
    return convertComposite(expansionTargetElementType);
  }


  private void transformValues(ExpansionTargetElementTypeComposite expansionTargetElementType, ExpansionTargetElementTypeTree expansionTargetElementTypeTree) {

    expansionTargetElementTypeTree.setId(expansionTargetElementType.getId());
    expansionTargetElementTypeTree.setName(expansionTargetElementType.getName());

  }


  private void mapComposite(ExpansionTargetElementTypeComposite expansionTargetElementType, ExpansionTargetElementTypeTree expansionTargetElementTypeTree) {
    transformValues(expansionTargetElementType, expansionTargetElementTypeTree);

    // Only the goal's reference is stored, so the tree does not hold the goal composite object.
    expansionTargetElementTypeTree.setExpansionGoal(getExpansionGoalDataRef(expansionTargetElementType.getExpansionGoal()));
  }

  private DataRef getExpansionGoalDataRef(ExpansionGoalComposite expansionGoal) {
    // A missing goal is written as NullDataRef.EMPTY_DATA_REF instead of null.
    if (expansionGoal == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }

    return expansionGoal.getDataRef();
  }

}
