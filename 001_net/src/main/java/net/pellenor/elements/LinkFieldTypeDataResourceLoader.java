/*
 * Loads link field type trees in two phases against one shared mapping context. addTree registers
 * an empty composite for each tree at once, so it can be found by DataRef before any fields are
 * filled. loadAll later maps fields, enriches each composite and registers both tree and
 * composite. The two lists grow only together in addTree, so index i always pairs a tree with its
 * own composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class LinkFieldTypeDataResourceLoader implements CompositeDataResourceLoader<LinkFieldTypeTree> {

    private final CompositeMappingContext mappingContext;
    private final LinkFieldTypeTreeToComposite treeToComposite;
    private final LinkFieldTypeCompositeEnricher enricher;

    private final List<LinkFieldTypeTree> trees = new ArrayList<>();
    private final List<LinkFieldTypeComposite> composites = new ArrayList<>();

    public LinkFieldTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new LinkFieldTypeTreeToComposite(mappingContext);
        this.enricher = new LinkFieldTypeCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(LinkFieldTypeTree tree) {
        this.trees.add(tree);

        // register the composite now; its fields are mapped later in loadAll
        LinkFieldTypeComposite composite = treeToComposite.registerTree(tree);

        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // Runs after all addTree calls, so every composite is already in the identity map when any
        // one of them is mapped and enriched.
        for (int i = 0; i < trees.size(); i++) {
            LinkFieldTypeTree tree = trees.get(i);
            LinkFieldTypeComposite composite = composites.get(i);

            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
