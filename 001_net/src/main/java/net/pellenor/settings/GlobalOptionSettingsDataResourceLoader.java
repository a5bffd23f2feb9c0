/*
 * Loads global option settings in two phases. addTree keeps each tree and at once creates and
 * registers its empty composite, so the trees and composites lists stay parallel by index. loadAll
 * then takes each pair in insertion order, copies the tree's values into the composite, enriches
 * it, and registers both with the data registry.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class GlobalOptionSettingsDataResourceLoader
		implements CompositeDataResourceLoader<GlobalOptionSettingsTree> {
	private final CompositeMappingContext mappingContext;

	private final GlobalOptionSettingsTreeToComposite treeToComposite;

	private final GlobalOptionSettingsCompositeEnricher enricher;

	private final List<GlobalOptionSettingsTree> trees = new ArrayList<GlobalOptionSettingsTree>();
	private final List<GlobalOptionSettingsComposite> composites = new ArrayList<GlobalOptionSettingsComposite>();

	public GlobalOptionSettingsDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;

		treeToComposite = new GlobalOptionSettingsTreeToComposite(mappingContext);
		enricher = new GlobalOptionSettingsCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(GlobalOptionSettingsTree tree) {
		trees.add(tree);
		GlobalOptionSettingsComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		// This loop runs after the addTree calls, so every composite is already registered in the
		// mapping context before any is mapped or enriched.
		for (int i = 0; i < trees.size(); i++) {
			GlobalOptionSettingsTree tree = trees.get(i);
			GlobalOptionSettingsComposite composite = composites.get(i);
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
