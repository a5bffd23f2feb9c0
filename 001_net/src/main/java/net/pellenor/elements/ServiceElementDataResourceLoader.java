/*
 * Loads service element trees into the data registry in two passes. The first pass runs as each
 * tree is added: the tree is registered and gets an empty composite. The second pass, loadAll,
 * maps and enriches every composite and then registers the tree and its composite. Because of this
 * order, every tree added before loadAll is already registered in the shared mapping context
 * before any tree is mapped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ServiceElementDataResourceLoader
    implements CompositeDataResourceLoader<ServiceElementTree>
{
    private final CompositeMappingContext mappingContext;
    private final ServiceElementTreeToComposite treeToComposite;
    private final ServiceElementCompositeEnricher enricher;
    /**
     * The trees and composites lists are parallel: index i of one belongs to index i of the other,
     * and only addTree appends to them.
     */
    private final List<ServiceElementTree> trees = new ArrayList<>();
    private final List<ServiceElementComposite> composites = new ArrayList<>();

    public ServiceElementDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ServiceElementTreeToComposite(mappingContext);
        enricher = new ServiceElementCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ServiceElementTree tree) {
        trees.add(tree);
        // Registering here, rather than inside loadAll, is what makes this tree visible to lookups
        // made while other trees are mapped.
        ServiceElementComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            ServiceElementTree tree = trees.get(i);
            ServiceElementComposite composite = composites.get(i);
            // Mapping has to come before enrichment, because enrichment works on a composite whose
            // fields are already filled.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
