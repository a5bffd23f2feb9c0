/*
 * Builds option type composites from trees in two phases that share one mapping context.
 * registerTree creates an empty composite, records it in the context under the tree's reference
 * and registers a nested composite for the value constraint. mapTree later copies id, name and
 * description, fills that nested composite and resolves element type references through the
 * context. Keeping the phases separate lets every option type be registered before any is mapped.
 * convertTree runs both phases for one tree, and transformTree also enriches the result through
 * OptionTypeCompositeEnricher.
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
import net.dradarex.util.Options;

public class OptionTypeTreeToComposite implements TreeToComposite<OptionTypeTree, OptionTypeComposite>
{
    /**
     * This context is also passed to each nested value constraint converter and enricher, so
     * nested conversions work against the same context.
     */
    private final CompositeMappingContext mappingContext;

    public OptionTypeTreeToComposite(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public OptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public OptionTypeComposite convertTree(OptionTypeTree tree)
    {
        if (tree == null) {
            return null;
        }

        // Registering must come before mapping, because mapTree fills the value constraint
        // composite that registerTree created.
        OptionTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    @Override
    public OptionTypeComposite transformTree(OptionTypeTree tree)
    {
        if (tree == null) {
            return null;
        }

        OptionTypeComposite composite = convertTree(tree);
        // Enrichment runs only after the composite is fully mapped.
        resolveOptions(composite);

        return composite;
    }

    @Override
    public OptionTypeComposite registerTree(OptionTypeTree tree)
    {
        ModelExecutionStack.getStack().startTrace("OptionTypeTreeToComposite.registerTree")
            .with("tree", tree);

        DataRef dataRef = tree.getDataRef();

        OptionTypeComposite composite = new OptionTypeComposite();

        // The composite is recorded while still empty, so lookups by this reference can find it
        // before mapTree has filled it.
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addOptionType(dataRef, composite);

        // Only the value constraint composite is created here; mapOptionTypeValueContraint fills
        // its fields later, during mapTree.
        composite.setValueConstraint(registerValueConstraint(tree, tree.getValueConstraint()));

        ModelExecutionStack.getStack().stopTrace("OptionTypeTreeToComposite.registerTree");

        return composite;
    }

    @Override
    public void mapTree(OptionTypeTree tree, OptionTypeComposite composite)
    {
        ModelExecutionStack.getStack().startTrace("OptionTypeTreeToComposite.mapTree")
            .with("tree", tree);

        // Lists the fields mapped through their own converters. The loop below acts only on names
        // it recognises, so a new entry here also needs its own branch.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(
            "valueConstraint"
        ));

        transformValues(tree, composite);

        for (String mappedFieldName: defaultMapping) {
            if (mappedFieldName.equals("valueConstraint")) {
                // Passes the composite's existing value constraint, so mapTree depends on
                // registerTree having created it from the same tree.
                mapOptionTypeValueContraint(tree, tree.getValueConstraint(), composite.getValueConstraint());
            }
        }

        // Element types are replaced each time the tree is mapped, not appended to.
        composite.setElementTypes(mapElementTypes(tree.getElementTypes()));

        ModelExecutionStack.getStack().stopTrace("OptionTypeTreeToComposite.mapTree");

        return;
    }

    @Override
    public void resolveOptions(OptionTypeComposite composite)
    {
        // Each call creates a new enricher, built on the same mapping context.
        OptionTypeCompositeEnricher optionTypeCompositeEnricher = new OptionTypeCompositeEnricher(mappingContext);
        optionTypeCompositeEnricher.enrich(composite);
    }

    private void transformValues(OptionTypeTree tree, OptionTypeComposite composite)
    {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }

    private OptionTypeValueContraintComposite registerValueConstraint(OptionTypeTree tree, OptionTypeValueContraintTree optionTypeValueContraintTree)
    {
        // A tree without a value constraint leaves the composite's constraint null, and
        // mapOptionTypeValueContraint skips it for the same reason.
        if (optionTypeValueContraintTree == null) {
            return null;
        }

        ModelExecutionStack.getStack().startTrace("OptionTypeTreeToComposite.registerValueConstraint")
            .with("optionTypeValueContraint", optionTypeValueContraintTree);

        OptionTypeValueContraintTreeToComposite optionTypeValueContraintTreeToComposite = new OptionTypeValueContraintTreeToComposite(mappingContext);
        OptionTypeValueContraintComposite optionTypeValueContraintComposite = optionTypeValueContraintTreeToComposite.registerTree(optionTypeValueContraintTree);

        ModelExecutionStack.getStack().stopTrace("OptionTypeTreeToComposite.registerValueConstraint");

        return optionTypeValueContraintComposite;
    }

    private void mapOptionTypeValueContraint(OptionTypeTree tree, OptionTypeValueContraintTree optionTypeValueContraintTree, OptionTypeValueContraintComposite optionTypeValueContraintComposite)
    {
        if (optionTypeValueContraintTree == null) {
            return;
        }

        ModelExecutionStack.getStack().startTrace("OptionTypeTreeToComposite.mapOptionTypeValueContraint")
            .with("optionTypeValueContraint", optionTypeValueContraintTree);

        OptionTypeValueContraintTreeToComposite optionTypeValueContraintTreeToComposite = new OptionTypeValueContraintTreeToComposite(mappingContext);
        optionTypeValueContraintTreeToComposite.mapTree(optionTypeValueContraintTree, optionTypeValueContraintComposite);

        ModelExecutionStack.getStack().stopTrace("OptionTypeTreeToComposite.mapOptionTypeValueContraint");

        return;
    }

    private List<ElementTypeComposite> mapElementTypes(List<DataRef> refs)
    {
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        List<ElementTypeComposite> composites = new ArrayList<>();

        // Each reference must already be present in the mapping context; a missing one stops the
        // mapping with a MappingException that names it. The result follows the order of the
        // tree's list, and an empty list gives an empty result.
        for (DataRef dataRef: refs) {
            Options.Option<ElementTypeComposite> composite = compMappingContext.findElementType(dataRef);
            if (composite.isEmpty()) {
                throw new MappingException("Missing ElementType '" + dataRef + "'");
            }
            composites.add(composite.getValue());
        }

        return composites;
    }

}
