/*
 * Collects dependency trees and loads them as composites in two phases. addTree registers an empty
 * composite for each tree at once; loadAll later maps, enriches and registers both tree and
 * composite in the data registry. The split means every registration happens before any reference
 * is resolved.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ComponentDependencyDataResourceLoader implements CompositeDataResourceLoader<ComponentDependencyTree>{
    private final CompositeMappingContext mappingContext;
    private final ComponentDependencyTreeToComposite treeToComposite;
    private final ComponentDependencyCompositeEnricher enricher;
    private final List<ComponentDependencyTree> trees = new ArrayList<>();
    /**
     * trees and composites are parallel lists: index i of one matches index i of the other,
     * because addTree always appends to both together.
     */
    private final List<ComponentDependencyComposite> composites = new ArrayList<>();

    public ComponentDependencyDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ComponentDependencyTreeToComposite(mappingContext);
        this.enricher = new ComponentDependencyCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ComponentDependencyTree tree) {
        trees.add(tree);
        ComponentDependencyComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i = 0; i < trees.size(); i++) {
            ComponentDependencyTree tree = trees.get(i);
            ComponentDependencyComposite composite = composites.get(i);

            // Mapping resolves component references here, so the referenced components must
            // already be in the mapping context or mapTree throws.
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
