/*
 * Converts an ExpansionGoalTree into an ExpansionGoalComposite in two steps that run in order.
 * registerTree creates the empty composite, records it in the SolraTia mapping context under the
 * tree's DataRef, and registers one child composite per child tree. mapTree then copies id and
 * name and maps each child tree into the composite registered for it at the same index.
 * convertTree runs both steps on one tree, and transformTree adds enrichment through
 * resolveOptions. ExpansionGoalDataResourceLoader instead calls registerTree in addTree and
 * mapTree later, in loadAll.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Its only state is the mapping context. Every child converter is created per call with that same
 * context.
 */
public class ExpansionGoalTreeToComposite implements TreeToComposite<ExpansionGoalTree,ExpansionGoalComposite> {
  private final CompositeMappingContext mappingContext;

  public ExpansionGoalTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Stores the tree-to-composite context in the same field as the other constructor, so later
   * calls behave alike whichever constructor was used.
   */
  public ExpansionGoalTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * A null tree gives null. Registration comes before mapping because mapTree reads the child
   * composite lists that registerTree set on the composite.
   */
  public ExpansionGoalComposite convertTree(ExpansionGoalTree tree) {
    if (tree == null) {
      return null;
    }

    ExpansionGoalComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  /**
   * The null check here keeps resolveOptions from ever receiving a null composite.
   */
  public ExpansionGoalComposite transformTree(ExpansionGoalTree tree) {
    if (tree == null) {
      return null;
    }

    ExpansionGoalComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  /**
   * There is no null check, so a null tree fails on getDataRef. The DataRef is taken once, from
   * the current id and name, and it serves as both the key in the mapping context and the
   * back-reference written into every child tree.
   */
  public ExpansionGoalComposite registerTree(ExpansionGoalTree tree) {
    DataRef dataRef = tree.getDataRef();

    // The context returned by getMappingContext is cast to SolraTiaTreeToCompositeMappingContext,
    // which throws ClassCastException if it is any other type.
    ExpansionGoalComposite composite = new ExpansionGoalComposite();
    ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addExpansionGoal(dataRef, composite);
    // The child lists are set here, before mapTree, because mapTree fetches them from the
    // composite and pairs them with the tree's lists by index.
    composite.setExpansionTargetElements(registerExpansionTargetElements(tree, tree.getExpansionTargetElements()));

    composite.setExpansionTargetElementTypes(registerExpansionTargetElementTypes(tree, tree.getExpansionTargetElementTypes()));

    composite.setExpansionTargetExpanders(registerExpansionTargetExpanders(tree, tree.getExpansionTargetExpanders()));

    return composite;
  }

  public void mapTree(ExpansionGoalTree tree, ExpansionGoalComposite composite) {
    // These names decide which child lists are mapped and in what order: elements, then element
    // types, then expanders. A name with no matching branch below is skipped without error, so a
    // new child list needs both an entry here and a branch.
    List<String> defaultMapping = new ArrayList<String>(Arrays.asList("expansionTargetElements", "expansionTargetElementTypes", "expansionTargetExpanders"));

    // Scalars are copied before any child list is mapped.
    transformValues(tree, composite);

    for (String mappedFieldName : defaultMapping ) {
      if (mappedFieldName.equals("expansionTargetElements")) {
        mapExpansionTargetElements(tree, tree.getExpansionTargetElements(), composite.getExpansionTargetElements());
      } else       if (mappedFieldName.equals("expansionTargetElementTypes")) {
        mapExpansionTargetElementTypes(tree, tree.getExpansionTargetElementTypes(), composite.getExpansionTargetElementTypes());
      } else       if (mappedFieldName.equals("expansionTargetExpanders")) {
        mapExpansionTargetExpanders(tree, tree.getExpansionTargetExpanders(), composite.getExpansionTargetExpanders());
      }
    }
  }

  /**
   * Builds a new enricher per call on the shared mapping context. transformTree calls this only
   * after mapTree has filled the composite.
   */
  public void resolveOptions(ExpansionGoalComposite composite) {
    ExpansionGoalCompositeEnricher enricher = new ExpansionGoalCompositeEnricher(mappingContext);
    enricher.enrich(composite);
  }

  private void transformValues(ExpansionGoalTree tree, ExpansionGoalComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
  }


  /**
   * Sets the child's expansion goal to this tree's DataRef before passing the child to its own
   * registerTree. A null child tree yields a null composite.
   */
  private ExpansionTargetElementComposite registerExpansionTargetElements(ExpansionGoalTree tree, ExpansionTargetElementTree expansionTargetElementTree) {
    if (expansionTargetElementTree == null) {
      return null;
    }
    expansionTargetElementTree.setExpansionGoal(tree.getDataRef());
    ExpansionTargetElementTreeToComposite expansionTargetElementTreeToComposite = new ExpansionTargetElementTreeToComposite(mappingContext);
    return expansionTargetElementTreeToComposite.registerTree(expansionTargetElementTree);
  }

  /**
   * Same as for target elements: sets the back-reference first, then registers; a null child
   * yields null.
   */
  private ExpansionTargetElementTypeComposite registerExpansionTargetElementTypes(ExpansionGoalTree tree, ExpansionTargetElementTypeTree expansionTargetElementTypeTree) {
    if (expansionTargetElementTypeTree == null) {
      return null;
    }
    expansionTargetElementTypeTree.setExpansionGoal(tree.getDataRef());
    ExpansionTargetElementTypeTreeToComposite expansionTargetElementTypeTreeToComposite = new ExpansionTargetElementTypeTreeToComposite(mappingContext);
    return expansionTargetElementTypeTreeToComposite.registerTree(expansionTargetElementTypeTree);
  }

  /**
   * Same pattern for expanders: sets the back-reference, then registers; null gives null.
   */
  private ExpansionTargetExpanderComposite registerExpansionTargetExpanders(ExpansionGoalTree tree, ExpansionTargetExpanderTree expansionTargetExpanderTree) {
    if (expansionTargetExpanderTree == null) {
      return null;
    }
    expansionTargetExpanderTree.setExpansionGoal(tree.getDataRef());
    ExpansionTargetExpanderTreeToComposite expansionTargetExpanderTreeToComposite = new ExpansionTargetExpanderTreeToComposite(mappingContext);
    return expansionTargetExpanderTreeToComposite.registerTree(expansionTargetExpanderTree);
  }


  /**
   * Null entries are kept: a null child tree adds a null composite, so this list has the same size
   * and order as the tree list. For example, trees [a, null, b] give composites [A, null, B]. The
   * index-based loops in mapTree rely on this.
   */
  private List<ExpansionTargetElementComposite> registerExpansionTargetElements(ExpansionGoalTree tree, List<ExpansionTargetElementTree> expansionTargetElementTreeList) {
    List<ExpansionTargetElementComposite> expansionTargetElementCompositeList = new ArrayList<>();
    for (ExpansionTargetElementTree expansionTargetElement : expansionTargetElementTreeList) {
      expansionTargetElementCompositeList.add(registerExpansionTargetElements(tree, expansionTargetElement));
    }
    return expansionTargetElementCompositeList;
  }

  /**
   * Keeps nulls as placeholders as well, so indexes line up with the tree list.
   */
  private List<ExpansionTargetElementTypeComposite> registerExpansionTargetElementTypes(ExpansionGoalTree tree, List<ExpansionTargetElementTypeTree> expansionTargetElementTypeTreeList) {
    List<ExpansionTargetElementTypeComposite> expansionTargetElementTypeCompositeList = new ArrayList<>();
    for (ExpansionTargetElementTypeTree expansionTargetElementType : expansionTargetElementTypeTreeList) {
      expansionTargetElementTypeCompositeList.add(registerExpansionTargetElementTypes(tree, expansionTargetElementType));
    }
    return expansionTargetElementTypeCompositeList;
  }

  /**
   * Keeps nulls as placeholders as well, so indexes line up with the tree list.
   */
  private List<ExpansionTargetExpanderComposite> registerExpansionTargetExpanders(ExpansionGoalTree tree, List<ExpansionTargetExpanderTree> expansionTargetExpanderTreeList) {
    List<ExpansionTargetExpanderComposite> expansionTargetExpanderCompositeList = new ArrayList<>();
    for (ExpansionTargetExpanderTree expansionTargetExpander : expansionTargetExpanderTreeList) {
      expansionTargetExpanderCompositeList.add(registerExpansionTargetExpanders(tree, expansionTargetExpander));
    }
    return expansionTargetExpanderCompositeList;
  }



  /**
   * A null child tree is skipped; its slot in the composite list holds the null added during
   * registration.
   */
  private void mapExpansionTargetElement(ExpansionGoalTree tree, ExpansionTargetElementTree expansionTargetElementTree, ExpansionTargetElementComposite expansionTargetElementComposite) {
    if (expansionTargetElementTree == null) {
      return;
    }

    ExpansionTargetElementTreeToComposite expansionTargetElementTreeToComposite = new ExpansionTargetElementTreeToComposite(mappingContext);
    expansionTargetElementTreeToComposite.mapTree(expansionTargetElementTree, expansionTargetElementComposite);
  }

  private void mapExpansionTargetElementType(ExpansionGoalTree tree, ExpansionTargetElementTypeTree expansionTargetElementTypeTree, ExpansionTargetElementTypeComposite expansionTargetElementTypeComposite) {
    if (expansionTargetElementTypeTree == null) {
      return;
    }

    ExpansionTargetElementTypeTreeToComposite expansionTargetElementTypeTreeToComposite = new ExpansionTargetElementTypeTreeToComposite(mappingContext);
    expansionTargetElementTypeTreeToComposite.mapTree(expansionTargetElementTypeTree, expansionTargetElementTypeComposite);
  }

  private void mapExpansionTargetExpander(ExpansionGoalTree tree, ExpansionTargetExpanderTree expansionTargetExpanderTree, ExpansionTargetExpanderComposite expansionTargetExpanderComposite) {
    if (expansionTargetExpanderTree == null) {
      return;
    }

    ExpansionTargetExpanderTreeToComposite expansionTargetExpanderTreeToComposite = new ExpansionTargetExpanderTreeToComposite(mappingContext);
    expansionTargetExpanderTreeToComposite.mapTree(expansionTargetExpanderTree, expansionTargetExpanderComposite);
  }


  /**
   * Walks the tree list by index and takes the composite at the same index. The two lists line up
   * when the composite list came from registerTree on this tree and neither list has changed
   * since. If the composite list is shorter, get(i) throws IndexOutOfBoundsException.
   */
  private void mapExpansionTargetElements(ExpansionGoalTree tree, List<ExpansionTargetElementTree> expansionTargetElementTreeList, List<ExpansionTargetElementComposite> expansionTargetElementCompositeList) {
    for (int i = 0; i < expansionTargetElementTreeList.size(); i ++) {
      ExpansionTargetElementTree expansionTargetElementTree = expansionTargetElementTreeList.get(i);
      ExpansionTargetElementComposite expansionTargetElementComposite = expansionTargetElementCompositeList.get(i);
      mapExpansionTargetElement(tree, expansionTargetElementTree, expansionTargetElementComposite);
    }
  }

  /**
   * Same index pairing as for target elements, applied to element types.
   */
  private void mapExpansionTargetElementTypes(ExpansionGoalTree tree, List<ExpansionTargetElementTypeTree> expansionTargetElementTypeTreeList, List<ExpansionTargetElementTypeComposite> expansionTargetElementTypeCompositeList) {
    for (int i = 0; i < expansionTargetElementTypeTreeList.size(); i ++) {
      ExpansionTargetElementTypeTree expansionTargetElementTypeTree = expansionTargetElementTypeTreeList.get(i);
      ExpansionTargetElementTypeComposite expansionTargetElementTypeComposite = expansionTargetElementTypeCompositeList.get(i);
      mapExpansionTargetElementType(tree, expansionTargetElementTypeTree, expansionTargetElementTypeComposite);
    }
  }

  /**
   * Same index pairing as for target elements, applied to expanders.
   */
  private void mapExpansionTargetExpanders(ExpansionGoalTree tree, List<ExpansionTargetExpanderTree> expansionTargetExpanderTreeList, List<ExpansionTargetExpanderComposite> expansionTargetExpanderCompositeList) {
    for (int i = 0; i < expansionTargetExpanderTreeList.size(); i ++) {
      ExpansionTargetExpanderTree expansionTargetExpanderTree = expansionTargetExpanderTreeList.get(i);
      ExpansionTargetExpanderComposite expansionTargetExpanderComposite = expansionTargetExpanderCompositeList.get(i);
      mapExpansionTargetExpander(tree, expansionTargetExpanderTree, expansionTargetExpanderComposite);
    }
  }

}
