/*
 * Loads programs in two phases. addTree keeps each tree together with the composite that
 * registerTree returns for it. loadAll then fills every composite from its tree, enriches it, and
 * registers both the tree and the composite with the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ProgramDataResourceLoader implements CompositeDataResourceLoader<ProgramTree>  {

    private final CompositeMappingContext mappingContext;
    private final ProgramTreeToComposite treeToComposite;
    private final ProgramCompositeEnricher enricher;
    /**
     * addTree fills both lists together, so index i in trees matches index i in composites, and
     * loadAll relies on that pairing.
     */
    private final List<ProgramTree> trees = new ArrayList<>();
    private final List<ProgramComposite> composites = new ArrayList<>();

    public ProgramDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ProgramTreeToComposite(mappingContext);
        this.enricher = new ProgramCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ProgramTree tree) {
        trees.add(tree);
        ProgramComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // Mapping waits until loadAll, so by then a composite exists for every tree added before,
        // whatever order the trees arrived in.
        for (int i = 0; i < trees.size(); i++) {
            ProgramTree tree = trees.get(i);
            ProgramComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
