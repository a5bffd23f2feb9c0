/*
 * Enters an expander composite into the SolraTia mapping context under its data ref. It then
 * registers each anchor and custom anchor through their own registrars, which share the same
 * context. The context must supply a SolraTiaTreeToCompositeMappingContext, or the cast in
 * registerComposite fails.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpanderCompositeRegistrar implements CompositeRegistrar<ExpanderComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpanderCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(ExpanderComposite composite) {
        // The key comes from the composite's id, name and package name as they are now, so
        // register only after those are set.
        DataRef dataRef = composite.getDataRef();
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addExpander(
                dataRef, composite
        );
        // Anchors are registered after the expander itself, and custom anchors after the anchors.
        registerAnchors(composite.getAnchors());
        registerCustomAnchors(composite.getCustomAnchors());
    }

    /**
     * Shares its name with the list overload; Java picks this one for a single anchor. A null
     * entry is skipped without registering anything.
     */
    private void registerAnchors(AnchorComposite anchorComposite) {
        if (anchorComposite == null) {
            return;
        }
        AnchorCompositeRegistrar anchorCompositeRegistrar = new AnchorCompositeRegistrar(mappingContext);
        anchorCompositeRegistrar.registerComposite(anchorComposite);
    }

    /**
     * The list must not be null; a new composite starts with empty lists.
     */
    private void registerAnchors(List<AnchorComposite> anchorCompositeList) {
        for (AnchorComposite anchor : anchorCompositeList) {
            registerAnchors(anchor);
        }
    }

    /**
     * Single-entry overload for custom anchors. Null entries are skipped, and each entry gets a
     * new registrar on the shared context.
     */
    private void registerCustomAnchors(CustomAnchorComposite customAnchorComposite) {
        if (customAnchorComposite == null) {
            return;
        }
        CustomAnchorCompositeRegistrar customAnchorCompositeRegistrar = new CustomAnchorCompositeRegistrar(mappingContext);
        customAnchorCompositeRegistrar.registerComposite(customAnchorComposite);
    }

    private void registerCustomAnchors(List<CustomAnchorComposite> customAnchorCompositeList) {
        for (CustomAnchorComposite customAnchor : customAnchorCompositeList) {
            registerCustomAnchors(customAnchor);
        }
    }
}
