/*
 * Converts an ExpansionGoalComposite back into a plain ExpansionGoalTree. It copies the id and
 * name and turns each of the three child composite lists into a fresh list of child trees.
 * convertComposite is the entry point: it builds an empty tree, lets mapComposite fill it, and
 * wraps any failure in a MappingException. Each child goes through its own composite-to-tree
 * converter, built on demand with the mapping context this converter holds, so all nested
 * conversions share that context.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Its only state is the final mapping context, so one instance can convert any number of
 * composites one after another.
 */
public class ExpansionGoalCompositeToTree implements CompositeToTree<ExpansionGoalComposite,ExpansionGoalTree> {
  private final CompositeMappingContext mappingContext;

  public ExpansionGoalCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Stores the tree-to-composite context in the same field as the other constructor, so both
   * constructors leave the converter in the same state.
   */
  public ExpansionGoalCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * A null composite yields null rather than an exception. Any exception from the nested mapping
   * is rethrown as MappingException, carrying the composite's toString text and the cause. This
   * includes a NullPointerException from a null child list.
   */
  public ExpansionGoalTree convertComposite(ExpansionGoalComposite composite) {
    if (composite == null) {
      return null;
    }

    try {
      ExpansionGoalTree tree = new ExpansionGoalTree();
      mapComposite(composite, tree);
      return tree;
    } catch (Exception e) {
      throw new MappingException("Failed to transform " + composite + " to ExpansionGoalTree", e);
    }
  }


  /**
   * Delegates to convertComposite, so it has the same null and error handling. The list mappers
   * call this same method on the child converters.
   */
  public ExpansionGoalTree transformComposite(ExpansionGoalComposite composite) {
    return convertComposite(composite);
  }

  private void transformValues(ExpansionGoalComposite composite, ExpansionGoalTree tree) {
    tree.setId(composite.getId());
    tree.setName(composite.getName());
  }

  /**
   * Scalars are copied first, then the three lists. Each list setter receives a newly built
   * ArrayList, so the tree never holds the composite's own list objects.
   */
  private void mapComposite(ExpansionGoalComposite composite, ExpansionGoalTree tree) {
    transformValues(composite, tree);

    tree.setExpansionTargetElements(mapExpansionTargetElements(composite.getExpansionTargetElements()));

    tree.setExpansionTargetElementTypes(mapExpansionTargetElementTypes(composite.getExpansionTargetElementTypes()));

    tree.setExpansionTargetExpanders(mapExpansionTargetExpanders(composite.getExpansionTargetExpanders()));

  }


  private ExpansionTargetElementTree mapExpansionTargetElement(ExpansionTargetElementComposite expansionTargetElementComposite) {
    if (expansionTargetElementComposite == null) {
      return null;
    }

    // A new child converter is created for every element and given this converter's mapping
    // context.
    ExpansionTargetElementCompositeToTree expansionTargetElementCompositeToTree = new ExpansionTargetElementCompositeToTree(mappingContext);
    return expansionTargetElementCompositeToTree.transformComposite(expansionTargetElementComposite);
  }

  private ExpansionTargetElementTypeTree mapExpansionTargetElementType(ExpansionTargetElementTypeComposite expansionTargetElementTypeComposite) {
    if (expansionTargetElementTypeComposite == null) {
      return null;
    }

    ExpansionTargetElementTypeCompositeToTree expansionTargetElementTypeCompositeToTree = new ExpansionTargetElementTypeCompositeToTree(mappingContext);
    return expansionTargetElementTypeCompositeToTree.transformComposite(expansionTargetElementTypeComposite);
  }

  private ExpansionTargetExpanderTree mapExpansionTargetExpander(ExpansionTargetExpanderComposite expansionTargetExpanderComposite) {
    if (expansionTargetExpanderComposite == null) {
      return null;
    }

    ExpansionTargetExpanderCompositeToTree expansionTargetExpanderCompositeToTree = new ExpansionTargetExpanderCompositeToTree(mappingContext);
    return expansionTargetExpanderCompositeToTree.transformComposite(expansionTargetExpanderComposite);
  }


  /**
   * Null composites in the input produce null from mapExpansionTargetElement and are dropped, so
   * the result can be shorter than the input. For example, [A, null, B] gives a two-element list
   * [a, b] in the same order. A null input list fails in the loop and surfaces as a
   * MappingException from convertComposite.
   */
  private List<ExpansionTargetElementTree> mapExpansionTargetElements(List<ExpansionTargetElementComposite> expansionTargetElementCompositeList) {
    List<ExpansionTargetElementTree> trees = new ArrayList<>();
    for (ExpansionTargetElementComposite expansionTargetElementComposite : expansionTargetElementCompositeList) {
      ExpansionTargetElementTree expansionTargetElementTree = mapExpansionTargetElement(expansionTargetElementComposite);
      if (expansionTargetElementTree != null) {
        trees.add(expansionTargetElementTree);
      }
    }
    return trees;
  }

  /**
   * Same filtering as for target elements: null entries are skipped and the order of the rest is
   * kept.
   */
  private List<ExpansionTargetElementTypeTree> mapExpansionTargetElementTypes(List<ExpansionTargetElementTypeComposite> expansionTargetElementTypeCompositeList) {
    List<ExpansionTargetElementTypeTree> trees = new ArrayList<>();
    for (ExpansionTargetElementTypeComposite expansionTargetElementTypeComposite : expansionTargetElementTypeCompositeList) {
      ExpansionTargetElementTypeTree expansionTargetElementTypeTree = mapExpansionTargetElementType(expansionTargetElementTypeComposite);
      if (expansionTargetElementTypeTree != null) {
        trees.add(expansionTargetElementTypeTree);
      }
    }
    return trees;
  }

  /**
   * Same filtering again: null expander composites are skipped, and the order of the rest is kept.
   */
  private List<ExpansionTargetExpanderTree> mapExpansionTargetExpanders(List<ExpansionTargetExpanderComposite> expansionTargetExpanderCompositeList) {
    List<ExpansionTargetExpanderTree> trees = new ArrayList<>();
    for (ExpansionTargetExpanderComposite expansionTargetExpanderComposite : expansionTargetExpanderCompositeList) {
      ExpansionTargetExpanderTree expansionTargetExpanderTree = mapExpansionTargetExpander(expansionTargetExpanderComposite);
      if (expansionTargetExpanderTree != null) {
        trees.add(expansionTargetExpanderTree);
      }
    }
    return trees;
  }

}
