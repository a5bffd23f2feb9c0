/*
 * Builds ExpansionTargetElementComposite objects from trees in steps that callers can also run
 * separately. registerTree creates an empty composite and adds it to the SolraTia mapping context
 * under the tree's DataRef. mapTree copies the id and name and looks up the goal reference as an
 * ExpansionGoalComposite in that context. resolveOptions enriches the composite. convertTree runs
 * the first two steps, and transformTree adds enrichment; the goal must already be in the context
 * when mapTree runs.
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
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ExpansionTargetElementTreeToComposite implements TreeToComposite<ExpansionTargetElementTree, ExpansionTargetElementComposite> {

  private final CompositeMappingContext mappingContext;


  public ExpansionTargetElementTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * The field is typed CompositeMappingContext, so this overload stores the same kind of value as
   * the other constructor.
   */
  public ExpansionTargetElementTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ExpansionTargetElementComposite convertTree(ExpansionTargetElementTree expansionTargetElement) {
    // Null input returns null before anything is registered in the mapping context.
    if (expansionTargetElement == null) {
      return null;
    }
    ExpansionTargetElementComposite composite = registerTree(expansionTargetElement);
    mapTree(expansionTargetElement, composite);
    return composite;
  }

  @Override
  public ExpansionTargetElementComposite transformTree(ExpansionTargetElementTree expansionTargetElement) {
    // Returning early here means the enricher is never handed a null composite.
    if (expansionTargetElement == null) {
      return null;
    }
    ExpansionTargetElementComposite composite = convertTree(expansionTargetElement);
    resolveOptions(composite);
    return composite;
  }

  public ExpansionTargetElementComposite registerTree(ExpansionTargetElementTree expansionTargetElement) {
    DataRef dataRef = expansionTargetElement.getDataRef();
    ExpansionTargetElementComposite composite = new ExpansionTargetElementComposite();
    // The cast throws ClassCastException unless the context returns a
    // SolraTiaTreeToCompositeMappingContext for this class key.
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext
        .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    // Registration happens before mapping, so anything that looks up this DataRef before mapTree
    // finds a composite that still has its default id and name.
    compMappingContext.addExpansionTargetElement(dataRef, composite);

    return composite;
  }

  @Override
  public void mapTree(ExpansionTargetElementTree tree, ExpansionTargetElementComposite composite) {
    // The loop maps a field only when its name appears in this list; the list currently has a
    // single entry.
    List<String> mappedFields = new ArrayList<>(Arrays.asList(
        new String[] { "expansionGoal" }));

    transformValues(tree, composite);

    for (String mappedFieldName : mappedFields) {
      if ( mappedFieldName.equals("expansionGoal") ) {
        composite.setExpansionGoal(getExpansionGoalRef(tree.getExpansionGoal()));
      }
    }
  }

  /**
   * Each call creates a new enricher over the same mapping context.
   */
  public void resolveOptions(ExpansionTargetElementComposite composite) {
    ExpansionTargetElementCompositeEnricher enricher = new ExpansionTargetElementCompositeEnricher(mappingContext);
    enricher.enrich(composite);
  }

  private void transformValues(ExpansionTargetElementTree expansionTargetElement, ExpansionTargetElementComposite composite) {

    composite.setId(expansionTargetElement.getId());
    composite.setName(expansionTargetElement.getName());

  }

  private ExpansionGoalComposite getExpansionGoalRef(DataRef expansionGoalRef) {
    // An undefined reference gives a null goal without error. A defined reference that the context
    // cannot find throws the exception below.
    if (!DataRefValidation.isDataRefDefined(expansionGoalRef)) {
      return null;
    }
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext
          .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ExpansionGoalComposite> maybeExpansionGoal = compMappingContext.findExpansionGoal(expansionGoalRef);
    if (maybeExpansionGoal.isEmpty()) {
      // The message includes the reference's toString, so the missing goal can be identified from
      // the log.
      throw new RuntimeException(String.format("Cannot find ExpansionGoal('%s')", expansionGoalRef.toString()));
    }

    return maybeExpansionGoal.getValue();
  }

}
