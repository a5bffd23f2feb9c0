/*
 * Loads dependency trees in two passes. addTree stores each tree and, at once, registers an empty
 * composite for it in the solraTia mapping context. loadAll later fills each composite from its
 * tree by index, enriches it, and registers the tree and then the composite with the data
 * registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionResourceDependencyDataResourceLoader implements CompositeDataResourceLoader<ExpansionResourceDependencyTree> {
    private final CompositeMappingContext mappingContext;
    private final ExpansionResourceDependencyTreeToComposite treeToComposite;
    private final ExpansionResourceDependencyCompositeEnricher enricher;
    /**
     * Only addTree appends to these two lists, and it appends to both, so position i in each
     * belongs to the same dependency.
     */
    private final List<ExpansionResourceDependencyTree> trees  = new ArrayList<>();
    private final List<ExpansionResourceDependencyComposite> composites  = new ArrayList<>();

    public ExpansionResourceDependencyDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ExpansionResourceDependencyTreeToComposite(mappingContext);
        enricher = new ExpansionResourceDependencyCompositeEnricher(mappingContext);
    }

    public void addTree(ExpansionResourceDependencyTree tree) {
        this.trees.add(tree);
        ExpansionResourceDependencyComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    /**
     * Mapping here looks up the linked expansion resources in the mapping context, so it throws if
     * either reference names a resource that is not registered yet.
     */
    public void loadAll(DataRegistryComposite dataRegistry) {
        for ( int i = 0; i < trees.size(); ++i ) {
            ExpansionResourceDependencyTree tree = trees.get(i);
            ExpansionResourceDependencyComposite composite = composites.get(i);
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
