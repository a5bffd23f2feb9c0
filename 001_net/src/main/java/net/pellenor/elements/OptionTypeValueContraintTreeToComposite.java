/*
 * Builds composites from trees in three separable steps. registerTree puts a new empty stub in the
 * elements mapping context under the tree's data ref, mapTree copies the scalar fields and
 * converts the child option trees into option composites, and resolveOptions enriches the
 * composite into element options. convertTree runs the first two steps and transformTree runs all
 * three. The data resource loader calls the steps separately so that every stub is registered
 * before any mapping starts.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class OptionTypeValueContraintTreeToComposite implements TreeToComposite<OptionTypeValueContraintTree, OptionTypeValueContraintComposite> {

  private final CompositeMappingContext mappingContext;
  public OptionTypeValueContraintTreeToComposite(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public OptionTypeValueContraintTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public OptionTypeValueContraintComposite convertTree(OptionTypeValueContraintTree tree) {
    // A null tree gives a null result, and nothing is registered.
    if (tree == null) {
        return null;
    }
    final OptionTypeValueContraintComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  @Override
  public OptionTypeValueContraintComposite transformTree(final OptionTypeValueContraintTree tree) {
    if (tree == null) {
        return null;
    }
    final OptionTypeValueContraintComposite composite = convertTree(tree);
    // Enrichment needs the option composites that convertTree has just set.
    resolveOptions(composite);
    return composite;
  }


  @Override
  public OptionTypeValueContraintComposite registerTree(final OptionTypeValueContraintTree tree) {
    ModelExecutionStack.getStack().startTrace("OptionTypeValueContraintTreeToComposite.registerTree").with("tree", tree);
    // first we register an empty stub for the composite under the tree's data ref
    final DataRef dataRef = tree.getDataRef();
    // A new stub is created on every call, so registering the same tree twice registers two
    // distinct composites under the same ref.
    OptionTypeValueContraintComposite composite = new OptionTypeValueContraintComposite();
    ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
        .addOptionTypeValueContraint(dataRef, composite);
    ModelExecutionStack.getStack().stopTrace("OptionTypeValueContraintTreeToComposite.registerTree");
    return composite;
  }

  @Override
  public void mapTree(final OptionTypeValueContraintTree tree, final OptionTypeValueContraintComposite composite) {
    // Overwrites the composite's scalar fields and replaces its option list with a newly collected
    // list, converted in tree order by OptionTreeToComposite. It leaves the element options
    // untouched, so a composite enriched earlier keeps its old element options until
    // resolveOptions runs again.
    ModelExecutionStack.getStack().startTrace("OptionTypeValueContraintTreeToComposite.mapTree").with("tree", tree);
    // next, we can build the composite from the tree

    final List<String> defaultMapping = new ArrayList<>();

    // scalars
    transformValues(tree, composite);
    for (final String propertyName : defaultMapping) {
      boolean overriddenWithOption = false;
      if(overriddenWithOption) {
        continue;
      }
    }

    // options
    composite.setOptions(tree.getOptions().stream().map(new OptionTreeToComposite(mappingContext)::convertTree).collect(Collectors.toList()));

    ModelExecutionStack.getStack().stopTrace("OptionTypeValueContraintTreeToComposite.mapTree");
  }

  @Override
  public void resolveOptions(OptionTypeValueContraintComposite composite) {
    // A fresh enricher is built on each call. Afterwards, getOption and setOption work on the
    // converted options.
    new OptionTypeValueContraintCompositeEnricher(mappingContext).enrich(composite);
  }

  private void transformValues(final OptionTypeValueContraintTree tree, final OptionTypeValueContraintComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setNoValue(tree.getNoValue());
    composite.setIsRequired(tree.getIsRequired());
    composite.setMatchRegularExpression(tree.getMatchRegularExpression());
  }
}
