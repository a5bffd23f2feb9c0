/*
 * Turns a PresentationSettings tree into a composite in steps that can run separately.
 * registerTree creates an empty composite and records it in the elements mapping context. mapTree
 * copies the values and resolves the three technology refs against that same context.
 * resolveOptions enriches the result. convertTree runs registration and mapping together, and
 * transformTree adds enrichment after them. Technologies must already be in the mapping context
 * before mapping, or the lookup throws.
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

 public class PresentationSettingsTreeToComposite implements TreeToComposite<PresentationSettingsTree, PresentationSettingsComposite> {

    private final CompositeMappingContext mappingContext;

    public PresentationSettingsTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepted because a TreeToCompositeMappingContext is stored in the CompositeMappingContext
     * field.
     */
    public PresentationSettingsTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null tree gives null. Otherwise registration precedes mapping, so the composite is
     * findable by its data ref before its fields are filled.
     */
    @Override
    public PresentationSettingsComposite convertTree(PresentationSettingsTree tree) {
        if (tree == null) return null;

        PresentationSettingsComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    /**
     * The null check is repeated here because resolveOptions would otherwise receive the null
     * composite that convertTree returns.
     */
    @Override
    public PresentationSettingsComposite transformTree(PresentationSettingsTree tree) {
        if (tree == null) return null;
        PresentationSettingsComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    /**
     * The composite is keyed by the tree's data ref, which is built from its id and name. Mapping
     * later fills this same instance rather than a new one.
     */
    @Override
    public PresentationSettingsComposite registerTree(PresentationSettingsTree tree) {
        DataRef dataRef = tree.getDataRef();
        PresentationSettingsComposite composite = new PresentationSettingsComposite();
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addPresentationSettings(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(PresentationSettingsTree tree, PresentationSettingsComposite composite) {
        // The loop visits the three names in list order, and each name selects exactly one setter.
        // A new link needs both a list entry and a matching branch, otherwise it is silently
        // skipped.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(new String[]{"viewStyler", "viewController", "remotingTarget"}));
        transformValues(tree, composite);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("viewStyler")) { composite.setViewStyler(getTechnologyRef(tree.getViewStyler())); continue; }
            if (mappedFieldName.equals("viewController")) { composite.setViewController(getTechnologyRef(tree.getViewController())); continue; }
            if (mappedFieldName.equals("remotingTarget")) { composite.setRemotingTarget(getTechnologyRef(tree.getRemotingTarget())); continue; }

        }
    }

    @Override
    public void resolveOptions(PresentationSettingsComposite composite) {
        // A new enricher is created on each call, sharing this mapper's mapping context.
        PresentationSettingsCompositeEnricher enricher = new PresentationSettingsCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(PresentationSettingsTree tree, PresentationSettingsComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setVersion(tree.getVersion());
        composite.setDescription(tree.getDescription());
    }

    /**
     * An undefined ref maps to null. A defined one must resolve in the mapping context, or a
     * RuntimeException such as "Cannot find Technology('<ref>')" stops the mapping.
     */
    private TechnologyComposite getTechnologyRef(DataRef technologyRef) {
        if (!DataRefValidation.isDataRefDefined(technologyRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<TechnologyComposite> maybeTechnology = compMappingContext.findTechnology(technologyRef);
        if (maybeTechnology.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find %s('%s')", "Technology", technologyRef.toString() ));
        }
        return maybeTechnology.getValue();
    }

}
