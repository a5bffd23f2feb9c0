/*
 * Converts a TechnologyTree into a TechnologyComposite in the stages the TreeToComposite interface
 * defines: registerTree creates the composite and records it in the elements mapping context under
 * the tree's data ref, mapTree copies plain values, converts options and resolves the stack and
 * concern type references through that context, and resolveOptions runs
 * TechnologyCompositeEnricher. convertTree runs the first two stages, and transformTree also runs
 * the third. Any referenced stack or concern type must already be registered in the context, or
 * mapping fails.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ConcernTypeComposite;
import net.pellenor.elements.OptionTreeToComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class TechnologyTreeToComposite implements TreeToComposite<TechnologyTree, TechnologyComposite> {
    /**
     * Holds whichever context the constructor was given; registration and reference lookups both
     * go through its ElementsTreeToCompositeMappingContext.
     */
    private final CompositeMappingContext mappingContext;

    public TechnologyTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public TechnologyTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public TechnologyComposite convertTree(TechnologyTree tree) {
        // A null tree maps to null rather than throwing.
        if (tree == null) return null;
        // Registration comes before mapping, so the composite is already in the context while its
        // fields are filled.
        TechnologyComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public TechnologyComposite transformTree(TechnologyTree tree) {
        if (tree == null) return null;
        // Reuses convertTree, so the composite is registered once and the enricher only sees a
        // fully mapped composite.
        TechnologyComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public TechnologyComposite registerTree(TechnologyTree tree) {
        DataRef dataRef = tree.getDataRef();
        TechnologyComposite composite = new TechnologyComposite();
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)
                .addTechnology(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(TechnologyTree tree, TechnologyComposite composite) {
        // Names the reference fields resolved by the loop below; each name picks one branch, so
        // technologyStack is resolved before concernType.
        final List<String> defaultMapping =
                new ArrayList<>(Arrays.asList(
                        "technologyStack",
                        "concernType"
                ));
        transformValues(tree, composite);
        // The method reference evaluates new OptionTreeToComposite once, so a single converter
        // handles all options, and an empty option list gives an empty list.
        composite.setOptions(tree.getOptions().stream()
                .map(new OptionTreeToComposite(mappingContext)::convertTree)
                .collect(Collectors.toList()));
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("technologyStack")) {
                composite.setTechnologyStack(getTechnologyStackRef(tree.getTechnologyStack()));
            } else if (mappedFieldName.equals("concernType")) {
                composite.setConcernType(getConcernTypeRef(tree.getConcernType()));
            }
        }
    }

    @Override
    public void resolveOptions(TechnologyComposite composite) {
        new TechnologyCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(TechnologyTree tree, TechnologyComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setVersion(tree.getVersion());
        composite.setSubdir(tree.getSubdir());
        composite.setDescription(tree.getDescription());
    }

    private TechnologyStackComposite getTechnologyStackRef(DataRef technologyStackRef) {
        // An undefined reference means no stack and gives null rather than an error.
        if (!DataRefValidation.isDataRefDefined(technologyStackRef)) return null;
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<TechnologyStackComposite> maybeTechnologyStack = compMappingContext.findTechnologyStack(technologyStackRef);
        // A defined reference with no registered stack fails the whole conversion with a message
        // such as "Cannot find TechnologyStack('...')".
        if (maybeTechnologyStack.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find TechnologyStack('%s')", technologyStackRef.toString()));
        }
        return maybeTechnologyStack.getValue();
    }

    private ConcernTypeComposite getConcernTypeRef(DataRef concernTypeRef) {
        // Same rule as for stacks: an undefined reference gives null, and a defined but
        // unregistered one throws.
        if (!DataRefValidation.isDataRefDefined(concernTypeRef)) return null;
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ConcernTypeComposite> maybeConcernType = compMappingContext.findConcernType(concernTypeRef);
        if (maybeConcernType.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ConcernType('%s')", concernTypeRef.toString()));
        }
        return maybeConcernType.getValue();
    }
}
