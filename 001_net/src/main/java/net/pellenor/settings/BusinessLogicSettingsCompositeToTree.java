/*
 * Turns a business-logic settings composite back into tree form: scalar values are copied, and
 * each of the five technology object references is replaced by that technology's DataRef.
 * convertComposite and transformComposite do the same work. Null input gives null, and any failure
 * during mapping is wrapped in a MappingException that names the composite.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class BusinessLogicSettingsCompositeToTree implements CompositeToTree<BusinessLogicSettingsComposite,
    BusinessLogicSettingsTree> {

  private final CompositeMappingContext mappingContext;

  /**
   * Constructor
   */
  public BusinessLogicSettingsCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Constructor
   */
  public BusinessLogicSettingsCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    // This assignment compiles only because TreeToCompositeMappingContext is a
    // CompositeMappingContext, so both constructors store the same kind of context.
    this.mappingContext = mappingContext;
  }

  @Override
  public BusinessLogicSettingsTree convertComposite(BusinessLogicSettingsComposite composite) {
    if (composite == null) {
      return null;
    } else {
      try {
        BusinessLogicSettingsTree tree = new BusinessLogicSettingsTree();
        mapComposite(composite, tree);
        return tree;

      } catch (Exception e) {
        // Catching Exception also wraps NullPointerExceptions from the getters; building the
        // message calls composite.toString, which itself unboxes the id.
        throw new MappingException(
            "Failed to transform " + composite + " to BusinessLogicSettingsTree", e
        );
      }
    }
  }

  @Override
  public BusinessLogicSettingsTree transformComposite(BusinessLogicSettingsComposite composite) {
    return convertComposite(composite);
  }

  /**
   * Private Methods.
   */
  private void transformValues(BusinessLogicSettingsComposite composite, BusinessLogicSettingsTree tree) {

    // Only these four scalars are copied here; the references are handled separately in
    // mapComposite.
    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setVersion(composite.getVersion());
    tree.setDescription(composite.getDescription());

  }

  private void mapComposite(BusinessLogicSettingsComposite composite,
      BusinessLogicSettingsTree tree) {

    // Values
    transformValues(composite, tree);

    // References
    tree.setTargetDatabase(getTechnologyDataRef(composite.getTargetDatabase()));
    // Each reference is converted on its own, so one unset technology does not affect the others.
    tree.setPersistenceProvider(getTechnologyDataRef(composite.getPersistenceProvider()));
    tree.setTransactionProvider(getTechnologyDataRef(composite.getTransactionProvider()));
    tree.setRemotingProvider(getTechnologyDataRef(composite.getRemotingProvider()));
    tree.setApplicationServer(getTechnologyDataRef(composite.getApplicationServer()));
  }

  private DataRef getTechnologyDataRef(TechnologyComposite technology) {
    if (technology == null) {
      // A null technology becomes the shared empty data ref, so the tree's reference fields are
      // never left null by this mapper.
      return NullDataRef.EMPTY_DATA_REF;
    } else {
      return technology.getDataRef();
    }
  }
}
