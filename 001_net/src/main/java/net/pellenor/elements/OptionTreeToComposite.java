/*
 * Turns option trees into option composites in two steps that callers may also run separately.
 * registerTree creates an empty composite and records it in the elements mapping context under the
 * tree's data reference. mapTree then copies the id, name and value and links the option type.
 * convertTree runs both steps for one tree, and transformTree additionally enriches the result.
 * The option type is looked up in the same mapping context; if it has not been registered yet, a
 * name-only composite is added, so later lookups of that reference return the same instance.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class OptionTreeToComposite implements TreeToComposite<OptionTree, OptionComposite> {
  private final CompositeMappingContext mappingContext;

  public OptionTreeToComposite(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public OptionTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public OptionComposite convertTree(final OptionTree tree) {
    // Null in, null out; nothing is registered or traced.
    if (tree == null) {
      return null;
    }

    final OptionComposite composite = registerTree(tree);

    mapTree(tree, composite);

    return composite;
  }

  @Override
  public OptionComposite transformTree(final OptionTree tree) {
    // Checked here too, so that enrichment never runs on a null composite.
    if (tree == null) {
      return null;
    }

    final OptionComposite composite = convertTree(tree);

    // Enrichment happens only after mapping, so it sees the copied values and the linked type.
    resolveOptions(composite);

    return composite;
  }

  /**
   * Register the given OptionTree as a OptionComposite.
   *
   * <p>Note: this does not map the values from the OptionTree to the OptionComposite.
   *
   * @param tree the OptionTree to register
   * @return the registered, still empty OptionComposite
   */
  @Override
  public OptionComposite registerTree(final OptionTree tree) {
    ModelExecutionStack.getStack()
        .startTrace("OptionTreeToComposite.registerTree")
        .with("tree", tree);

    // The tree's own data reference is the key under which the new composite is stored in the
    // mapping context.
    final DataRef dataRef = tree.getDataRef();

    final OptionComposite composite = new OptionComposite();
    // Because registration happens before mapping, the composite can already be found in the
    // context while trees are still being mapped.
    mappingContext
        .getMappingContext(ElementsTreeToCompositeMappingContext.class)
        .addOption(dataRef, composite);

    ModelExecutionStack.getStack().stopTrace("OptionTreeToComposite.registerTree");

    return composite;
  }

  @Override
  public void mapTree(final OptionTree tree, final OptionComposite composite) {
    ModelExecutionStack.getStack().startTrace("OptionTreeToComposite.mapTree").with("tree", tree);

    tree.getDataRef();

    // Only "type" is mapped by reference. Id, name and value are copied directly by
    // transformValues.
    final List<String> defaultMapping = new ArrayList<>(Arrays.asList("type"));

    transformValues(tree, composite);

    // Each listed field name selects one reference mapping; a name without a matching branch is
    // ignored.
    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("type")) {
        // An undefined type reference leaves the composite's type null.
        composite.setType(getOptionTypeRef(tree.getType()));
      }
    }

    ModelExecutionStack.getStack().stopTrace("OptionTreeToComposite.mapTree");
  }

  @Override
  public void resolveOptions(final OptionComposite composite) {
    // A new enricher is built on each call and shares this converter's mapping context.
    final OptionCompositeEnricher enricher = new OptionCompositeEnricher(mappingContext);

    enricher.enrich(composite);
  }

  private void transformValues(final OptionTree tree, final OptionComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());

    composite.setValue(tree.getValue());
  }

  private OptionTypeComposite getOptionTypeRef(final DataRef optionTypeRef) {
    // Undefined references map to null without starting a trace.
    if (!DataRefValidation.isDataRefDefined(optionTypeRef)) {
      return null;
    }

    ModelExecutionStack.getStack()
        .startTrace("OptionTreeToComposite.getOptionTypeRef")
        .with("dataRef", optionTypeRef);

    final ElementsTreeToCompositeMappingContext compMappingContext =
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    final Options.Option<OptionTypeComposite> maybeOptionType =
        compMappingContext.findOptionType(optionTypeRef);

    // On a miss, for example when reference "color" is not yet registered, a composite named
    // "color" with id 0 and an empty description is created and registered. The next lookup of
    // "color" then returns this same object.
    if (maybeOptionType.isEmpty()) {
      final OptionTypeComposite optionTypeComposite = new OptionTypeComposite();
      optionTypeComposite.setName(optionTypeRef.getName());
      // Register a placeholder that only carries the name; the option type itself is not mapped here.
      compMappingContext.addOptionType(optionTypeRef, optionTypeComposite);

      ModelExecutionStack.getStack().stopTrace("OptionTreeToComposite.getOptionTypeRef");

      return optionTypeComposite;
    }

    // A hit returns the already registered instance, so options that share a type share one
    // composite.
    ModelExecutionStack.getStack().stopTrace("OptionTreeToComposite.getOptionTypeRef");

    return maybeOptionType.getValue();
  }
}
