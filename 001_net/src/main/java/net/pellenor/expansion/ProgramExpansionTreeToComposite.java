/*
 * Builds a ProgramExpansionComposite from a ProgramExpansionTree in phases. registerTree creates
 * an empty composite and records it in the SolraTia mapping context under the tree's DataRef.
 * mapTree then copies the scalar values, converts the options and resolves the expansion-settings
 * and program-type references by looking them up in that same context. transformTree adds a last
 * step that hands the finished composite to ProgramExpansionCompositeEnricher. Because
 * registration comes first, the composite is already recorded in the context while its options and
 * references are being converted.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.OptionTreeToComposite;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Turns a ProgramExpansionTree into a ProgramExpansionComposite, resolving its references against
 * composites held in the SolraTia mapping context.
 */
public class ProgramExpansionTreeToComposite implements TreeToComposite<ProgramExpansionTree, ProgramExpansionComposite> {
  /**
   * Shared context; every lookup in this class fetches the SolraTia sub-context from it by class.
   */
  private final CompositeMappingContext mappingContext;

  public ProgramExpansionTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Stores the argument in the same field as the other constructor, which the assignment shows is
   * possible because this context type is assignable to CompositeMappingContext.
   */
  public ProgramExpansionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Null in gives null out; otherwise it registers and then maps, but does not run the enricher.
   */
  public ProgramExpansionComposite convertTree(ProgramExpansionTree tree) {
    if (tree == null) {
      return null;
    }

    ProgramExpansionComposite composite = registerTree(tree);

    mapTree(tree, composite);
    return composite;
  }

  /**
   * Enrichment runs only after convertTree has registered and fully mapped the composite, so the
   * enricher sees every field set.
   */
  public ProgramExpansionComposite transformTree(ProgramExpansionTree tree) {
    if (tree == null) {
      return null;
    }

    ProgramExpansionComposite composite = convertTree(tree);
    resolveOptions(composite);

    return composite;
  }

  /**
   * Returns a composite with no fields set; callers must run mapTree on it, because it is already
   * visible in the context from this point.
   */
  public ProgramExpansionComposite registerTree(net.pellenor.expansion.ProgramExpansionTree tree) {
    DataRef dataRef = tree.getDataRef();
    ProgramExpansionComposite composite = new ProgramExpansionComposite();

    // The cast assumes the shared context holds an SolraTiaTreeToCompositeMappingContext.
    SolraTiaTreeToCompositeMappingContext compMappingContext =
        (SolraTiaTreeToCompositeMappingContext) this.mappingContext
            .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    compMappingContext.addProgramExpansion(dataRef, composite);

    return composite;
  }

  public void mapTree(ProgramExpansionTree tree, ProgramExpansionComposite composite) {
    // Reference fields are resolved in list order, expansionSettings before type; a name matching
    // neither branch would simply be skipped.
    final List<String> defaultMapping = new ArrayList<String>(Arrays.asList("expansionSettings", "type"));

    transformValues(tree, composite);
    // The method reference evaluates the constructor once, so a single OptionTreeToComposite
    // converts every option, keeping the list order.
    composite.setOptions(tree.getOptions().stream()
        .map(new OptionTreeToComposite(mappingContext)::convertTree)
        .collect(Collectors.toList()));

    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("expansionSettings")) {
        composite.setExpansionSettings(getExpansionSettingsRef(tree.getExpansionSettings()));
      } else if (mappedFieldName.equals("type")) {
        composite.setType(getProgramTypeRef(tree.getType()));
      }
    }
  }

  public void resolveOptions(ProgramExpansionComposite composite) {
    new ProgramExpansionCompositeEnricher(this.mappingContext)
        .enrich(composite);
  }

  // custom value mapping methods
  private void transformValues(ProgramExpansionTree tree, ProgramExpansionComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setTarget(tree.getTarget());
    composite.setVariant(tree.getVariant());
  }

  /**
   * An undefined reference yields null, so the field may be absent; a defined reference not
   * present in the context throws a RuntimeException such as "Cannot find
   * ExpansionSettings('ref')".
   */
  private ExpansionSettingsComposite getExpansionSettingsRef(DataRef expansionSettingsRef) {
    if (!DataRefValidation.isDataRefDefined(expansionSettingsRef)) {
      return null;
    }

    SolraTiaTreeToCompositeMappingContext compMappingContext =
        (SolraTiaTreeToCompositeMappingContext) this.mappingContext
            .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ExpansionSettingsComposite> maybeExpansionSettings =
        compMappingContext.findExpansionSettings(expansionSettingsRef);

    if (maybeExpansionSettings.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ExpansionSettings('%s')", expansionSettingsRef.toString()));
    }
    return maybeExpansionSettings.getValue();
  }

  /**
   * Same rule as the expansion-settings lookup: undefined gives null, defined but unknown throws
   * with "Cannot find ProgramType('ref')".
   */
  private ProgramTypeComposite getProgramTypeRef(DataRef programTypeRef) {
    if (!DataRefValidation.isDataRefDefined(programTypeRef)) {
      return null;
    }

    SolraTiaTreeToCompositeMappingContext compMappingContext =
        (SolraTiaTreeToCompositeMappingContext) this.mappingContext
            .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    Options.Option<ProgramTypeComposite> maybeProgramType = compMappingContext.findProgramType(programTypeRef);

    if (maybeProgramType.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ProgramType('%s')", programTypeRef.toString()));
    }
    return maybeProgramType.getValue();
  }

}
