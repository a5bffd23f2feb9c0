/*
 * Loads finder option trees in two passes. addTree stores each tree and immediately registers an
 * empty composite for it, and loadAll later maps, enriches and registers every tree and composite
 * pair. The two lists stay aligned by index. Finder references are resolved against the mapping
 * context during loadAll.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FinderOptionDataResourceLoader implements CompositeDataResourceLoader<FinderOptionTree> {
    private final CompositeMappingContext mappingContext;
    private final FinderOptionTreeToComposite treeToComposite;
    private final FinderOptionCompositeEnricher enricher;

    private final List<FinderOptionTree> trees = new ArrayList<>();
    private final List<FinderOptionComposite> composites = new ArrayList<>();

    public FinderOptionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new FinderOptionTreeToComposite(mappingContext);
        this.enricher = new FinderOptionCompositeEnricher(mappingContext);
    }

    /**
     * Registration happens now so the composite can be found at once; its fields and links are
     * filled in later by loadAll.
     */
    @Override
    public void addTree(FinderOptionTree tree) {
        this.trees.add(tree);
        FinderOptionComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    /**
     * Pairs are handled in the order of the addTree calls. Each finder reference must already
     * resolve in the mapping context, or mapTree throws and stops the loop.
     */
    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < this.trees.size(); i++) {
            FinderOptionTree tree = this.trees.get(i);
            FinderOptionComposite composite = this.composites.get(i);

            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
