/*
 * Turns business-logic settings trees into composites in two steps that callers may split.
 * registerTree creates an empty composite and registers it in the elements mapping context under
 * the tree's ref. mapTree copies the values and resolves each technology DataRef into a
 * TechnologyComposite already held by that context. convertTree runs both steps, transformTree
 * also runs the enricher through resolveOptions, and the data resource loader calls the steps
 * separately so every composite is registered before any is mapped.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class BusinessLogicSettingsTreeToComposite
    implements TreeToComposite<BusinessLogicSettingsTree, BusinessLogicSettingsComposite> {

  private final CompositeMappingContext mappingContext;

  /**
   * Constructor
   */
  public BusinessLogicSettingsTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Constructor
   */
  public BusinessLogicSettingsTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    // This assignment compiles only because TreeToCompositeMappingContext is a
    // CompositeMappingContext, so both constructors store the same kind of context.
    this.mappingContext = mappingContext;
  }

  @Override
  public BusinessLogicSettingsComposite convertTree(BusinessLogicSettingsTree tree) {

    if (tree == null) {
      return null;
    } else {
      // Registration happens first, so the composite stays in the context even if mapTree then
      // throws for a missing technology.
      BusinessLogicSettingsComposite composite = registerTree(tree);
      mapTree(tree, composite);
      return composite;
    }
  }

  @Override
  public BusinessLogicSettingsComposite transformTree(BusinessLogicSettingsTree tree) {
    if (tree == null) {
      return null;
    } else {
      // convertTree handles null too; the check here keeps resolveOptions from receiving null.
      BusinessLogicSettingsComposite composite = convertTree(tree);
      resolveOptions(composite);
      return composite;
    }
  }

  @Override
  public BusinessLogicSettingsComposite registerTree(BusinessLogicSettingsTree tree) {
    // The key comes from the tree, because the new composite still has id 0 and an empty name
    // until mapTree copies them across.
    DataRef dataRef = tree.getDataRef();
    BusinessLogicSettingsComposite composite = new BusinessLogicSettingsComposite();

    ElementsTreeToCompositeMappingContext compositeMappingContext = (ElementsTreeToCompositeMappingContext)
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compositeMappingContext.addBusinessLogicSettings(dataRef, composite);
    return composite;
  }

  @Override
  public void mapTree(BusinessLogicSettingsTree tree, BusinessLogicSettingsComposite composite) {
    tree.getDataRef();

    // Fields that get the default mapping
    List<String> defaultMapping = new ArrayList<>(
        Arrays.asList(
          "targetDatabase",
          "persistenceProvider",
          "transactionProvider",
          "remotingProvider",
          "applicationServer"
        )
    );

    // Values
    transformValues(tree, composite);

    // Default mapping
    for (String mappedFieldName: defaultMapping) {

      // Each name in the list selects one reference setter; a name removed from the list leaves
      // that field null on a fresh composite, and a name with no branch is ignored.
      if (mappedFieldName.equals("targetDatabase")) {
        composite.setTargetDatabase(getTechnologyRef(tree.getTargetDatabase()));

      } else if (mappedFieldName.equals("persistenceProvider")) {
        composite.setPersistenceProvider(getTechnologyRef(tree.getPersistenceProvider()));

      } else if (mappedFieldName.equals("transactionProvider")) {
        composite.setTransactionProvider(getTechnologyRef(tree.getTransactionProvider()));

      } else if (mappedFieldName.equals("remotingProvider")) {
        composite.setRemotingProvider(getTechnologyRef(tree.getRemotingProvider()));

      } else if (mappedFieldName.equals("applicationServer")) {
        composite.setApplicationServer(getTechnologyRef(tree.getApplicationServer()));
      }
    }
  }

  @Override
  public void resolveOptions(BusinessLogicSettingsComposite composite) {
    // A new enricher is created on each call and given this mapper's mapping context.
    BusinessLogicSettingsCompositeEnricher enricher = new BusinessLogicSettingsCompositeEnricher(mappingContext);
    enricher.enrich(composite);
  }

  /**
   * Private Methods.
   */
  private void transformValues(BusinessLogicSettingsTree tree, BusinessLogicSettingsComposite composite) {

    // Only the four scalars are copied here; the references are resolved in the loop in mapTree.
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setVersion(tree.getVersion());
    composite.setDescription(tree.getDescription());

  }

  private TechnologyComposite getTechnologyRef(DataRef technologyRef) {
    // Example: an undefined remotingProvider ref leaves the composite's remotingProvider null,
    // which the composite-to-tree mapper writes back as the empty data ref.
    if (!DataRefValidation.isDataRefDefined(technologyRef)) {
      return null;

    } else {
      ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)
          mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

      // The lookup uses the whole DataRef, so the technology must have been registered in this
      // same context before mapping.
      Options.Option<TechnologyComposite> maybeTechnology = compMappingContext.findTechnology(technologyRef);
      if (maybeTechnology.isEmpty()) {
        // This unchecked exception is not caught by the data resource loader, so one unknown
        // technology stops loadAll partway, after earlier entries are already in the data
        // registry.
        throw new RuntimeException(
            String.format("Cannot find Technology('%s')", technologyRef.toString())
        );
        
      } else {
        return maybeTechnology.getValue();
      }
    }
  }
}
