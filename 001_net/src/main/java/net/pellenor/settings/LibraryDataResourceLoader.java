/*
 * Loads library trees in two phases. addTree converts each tree through registerTree straight away
 * and keeps the tree and its composite at the same index in two parallel lists. loadAll later
 * fills each composite with mapTree, runs the enricher and registers tree and composite in the
 * data registry. Full mapping therefore waits until loadAll, after the addTree calls that preceded
 * it.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class LibraryDataResourceLoader implements CompositeDataResourceLoader<LibraryTree> {
    private final CompositeMappingContext mappingContext;
    private final LibraryTreeToComposite treeToComposite;

    private final LibraryCompositeEnricher enricher;

    /**
     * Only addTree appends to these lists, and it appends to both, so they stay equal in length
     * and index-aligned.
     */
    private final List<LibraryTree> trees = new ArrayList<LibraryTree>();
    private final List<LibraryComposite> composites = new ArrayList<LibraryComposite>();

    public LibraryDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new LibraryTreeToComposite(mappingContext);
        enricher = new LibraryCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(LibraryTree tree) {
        trees.add(tree);
        LibraryComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistryComposite) {
        // The index loop keeps tree i paired with composite i. Calling loadAll twice maps,
        // enriches and registers every pair again.
        for (int i = 0; i < trees.size(); i++) {
            LibraryTree tree = trees.get(i);
            LibraryComposite composite = composites.get(i);

            // mapTree fills the composite created earlier in addTree rather than making a new one.
            treeToComposite.mapTree(tree, composite);

            enricher.enrich(composite);

            // For each pair, in the order the trees were added, the tree is registered before its
            // composite.
            dataRegistryComposite.register(tree);
            dataRegistryComposite.register(composite);
        }
    }
}
