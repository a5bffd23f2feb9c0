/*
 * Loads expansion resource trees in two passes, keeping a tree list and a composite list in step
 * by index. addTree stores each tree and, through registerTree, the composite that belongs to it.
 * loadAll later walks both lists together: it maps each tree onto its composite, enriches the
 * composite, and registers the tree and then the composite with the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionResourceDataResourceLoader implements CompositeDataResourceLoader<ExpansionResourceTree> {
    private final CompositeMappingContext mappingContext;
    private final ExpansionResourceTreeToComposite treeToComposite;
    private final ExpansionResourceCompositeEnricher enricher;
    /**
     * Only addTree appends to these two lists, and it appends to both, so index i in one always
     * matches index i in the other.
     */
    private final List<ExpansionResourceTree> trees  = new ArrayList<>();
    private final List<ExpansionResourceComposite> composites  = new ArrayList<>();

    public ExpansionResourceDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ExpansionResourceTreeToComposite(mappingContext);
        enricher = new ExpansionResourceCompositeEnricher(mappingContext);
    }

    public void addTree(ExpansionResourceTree tree) {
        this.trees.add(tree);
        ExpansionResourceComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    /**
     * Mapping waits for this pass so that every tree added so far has already gone through
     * registerTree before any tree is mapped.
     */
    public void loadAll(DataRegistryComposite dataRegistry) {
        for ( int i = 0; i < trees.size(); ++i ) {
            ExpansionResourceTree tree = trees.get(i);
            ExpansionResourceComposite composite = composites.get(i);
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
