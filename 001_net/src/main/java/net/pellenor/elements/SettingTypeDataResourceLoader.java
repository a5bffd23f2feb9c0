/*
 * Loads setting type trees in two steps: addTree registers each tree at once and keeps the
 * returned composite beside it, and loadAll later fills each composite from its tree, enriches it
 * and registers both with the data registry. Deferring mapping to loadAll means every added tree
 * is registered before any is mapped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class SettingTypeDataResourceLoader
    implements CompositeDataResourceLoader<SettingTypeTree>
{
    private final CompositeMappingContext mappingContext;
    private final SettingTypeTreeToComposite treeToComposite;
    private final SettingTypeCompositeEnricher enricher;
    private final List<SettingTypeTree> trees = new ArrayList<>();
    private final List<SettingTypeComposite> composites = new ArrayList<>();

    public SettingTypeDataResourceLoader(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        this.treeToComposite = new SettingTypeTreeToComposite(mappingContext);
        this.enricher = new SettingTypeCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(SettingTypeTree tree)
    {
        trees.add(tree);
        SettingTypeComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry)
    {
        // trees and composites are parallel lists filled together, so index i pairs a tree with
        // its own composite; the lists are never cleared, so a second loadAll repeats every
        // earlier pair.
        for (int i = 0; i < trees.size(); ++i) {
            SettingTypeTree tree = trees.get(i);
            SettingTypeComposite composite = composites.get(i);

            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
