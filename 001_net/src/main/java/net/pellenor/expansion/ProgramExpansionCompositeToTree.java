/*
 * Turns a program expansion composite back into a tree for writing. Plain values are copied
 * directly. The expansion settings and program type become data references, or the empty reference
 * when absent. Each raw option composite is converted with OptionCompositeToTree. Any failure
 * during mapping is rethrown as a MappingException naming the composite.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.MappingException;
import net.pellenor.elements.OptionCompositeToTree;
import net.pellenor.elements.OptionTree;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ProgramExpansionCompositeToTree implements CompositeToTree<ProgramExpansionComposite, ProgramExpansionTree> {

    private final CompositeMappingContext mappingContext;

    public ProgramExpansionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Both constructors store the context in the same field; this one lets the factory pass its
     * TreeToCompositeMappingContext directly.
     */
    public ProgramExpansionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ProgramExpansionTree convertComposite(ProgramExpansionComposite composite) {
        // A null composite yields null without starting a trace.
        if (composite == null) return null;

        ModelExecutionStack.getStack().startTrace("ProgramExpansionCompositeToTree.convertComposite")
            .with("composite", composite);

        try {
            ProgramExpansionTree tree = new ProgramExpansionTree();

            mapComposite(composite, tree);

            // The trace is stopped only on the success path; on failure, control goes straight to
            // the catch.
            ModelExecutionStack.getStack().stopTrace("ProgramExpansionCompositeToTree.convertComposite");

            return tree;
        } catch (Exception e) {
            // Wraps any exception, runtime ones included, and adds the composite's toString, so
            // the failing data reference appears in the message.
            throw new MappingException("Failed to transform " + composite + " to ProgramExpansionTree", e);
        }
    }

    @Override
    public ProgramExpansionTree transformComposite(ProgramExpansionComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ProgramExpansionComposite composite, ProgramExpansionTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setTarget(composite.getTarget());
        tree.setVariant(composite.getVariant());
    }

    private void mapComposite(ProgramExpansionComposite composite, ProgramExpansionTree tree) {
        transformValues(composite, tree);

        tree.setExpansionSettings(getExpansionSettingsDataRef(composite.getExpansionSettings()));
        tree.setType(getProgramTypeDataRef(composite.getType()));
        // Reads the raw options list, not the enriched element options, so values added through
        // setOption are not written to the tree.
        tree.setOptions(mapOptions(composite));
    }

    private List<OptionTree> mapOptions(ProgramExpansionComposite composite) {
        List<OptionTree> options = new ArrayList<>();
        composite.getOptions().stream()
            .map(new OptionCompositeToTree(mappingContext)::convertComposite)
            .forEach(options::add);
        return options;
    }

    private DataRef getExpansionSettingsDataRef(ExpansionSettingsComposite expansionSettings) {
        if (expansionSettings == null) return NullDataRef.EMPTY_DATA_REF;
        return expansionSettings.getDataRef();
    }

    private DataRef getProgramTypeDataRef(ProgramTypeComposite programType) {
        if (programType == null) return NullDataRef.EMPTY_DATA_REF;
        return programType.getDataRef();
    }
}
