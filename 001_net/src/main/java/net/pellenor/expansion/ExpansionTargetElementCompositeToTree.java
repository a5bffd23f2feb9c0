/*
 * Turns an ExpansionTargetElementComposite into an ExpansionTargetElementTree. It copies the id
 * and name, and swaps the linked ExpansionGoalComposite for that goal's DataRef. convertComposite
 * creates the tree and calls mapComposite, which runs transformValues and then resolves the goal
 * reference. Any exception on that path is rethrown as a MappingException. transformComposite only
 * delegates to convertComposite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpansionTargetElementCompositeToTree implements CompositeToTree<ExpansionTargetElementComposite, ExpansionTargetElementTree> {


  private final CompositeMappingContext mappingContext;


  public ExpansionTargetElementCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * The assignment shows that a TreeToCompositeMappingContext is a CompositeMappingContext, so
   * both constructors fill the same field.
   */
  public ExpansionTargetElementCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ExpansionTargetElementTree convertComposite(ExpansionTargetElementComposite expansionTargetElement) {
    // Null input gives null instead of an empty tree, so callers must handle a missing composite
    // themselves.
    if (expansionTargetElement == null) {
      return null;
    }
    try {
      ExpansionTargetElementTree tree = new ExpansionTargetElementTree();
      mapComposite(expansionTargetElement, tree);
      return tree;
    }
    catch (Exception e) {
      // The message includes the composite's toString, and the original exception is kept as the
      // cause.
      throw new MappingException("Failed to transform " + expansionTargetElement + " to ExpansionTargetElementTree", e);
    }

  }

  @Override
  public ExpansionTargetElementTree transformComposite(ExpansionTargetElementComposite expansionTargetElement) {
    return convertComposite(expansionTargetElement);
  }


  private void transformValues(ExpansionTargetElementComposite expansionTargetElement, ExpansionTargetElementTree expansionTargetElementTree) {

    expansionTargetElementTree.setId(expansionTargetElement.getId());
    expansionTargetElementTree.setName(expansionTargetElement.getName());

  }


  private void mapComposite(ExpansionTargetElementComposite expansionTargetElement, ExpansionTargetElementTree expansionTargetElementTree) {
    transformValues(expansionTargetElement, expansionTargetElementTree);

    // Only the goal's DataRef is kept, so the tree refers to the goal and does not hold the goal
    // object.
    expansionTargetElementTree.setExpansionGoal(getExpansionGoalDataRef(expansionTargetElement.getExpansionGoal()));
  }

  private DataRef getExpansionGoalDataRef(ExpansionGoalComposite expansionGoal) {
    // A missing goal becomes NullDataRef.EMPTY_DATA_REF instead of null, so the tree gets a
    // placeholder reference in that case.
    if (expansionGoal == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }

    return expansionGoal.getDataRef();
  }

}
