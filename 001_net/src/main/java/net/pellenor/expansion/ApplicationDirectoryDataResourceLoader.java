/*
 * Loads application directories in two phases. addTree maps no values yet; it only registers an
 * empty composite for each tree in the mapping context. loadAll later fills every composite from
 * its tree, runs the enricher and registers both objects in the data registry. Because of this
 * split, parent references are resolved only in loadAll.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationDirectoryDataResourceLoader implements CompositeDataResourceLoader<ApplicationDirectoryTree> {

	// Variables
	private final CompositeMappingContext mappingContext;
	private final ApplicationDirectoryTreeToComposite treeToComposite;
	private final ApplicationDirectoryCompositeEnricher enricher;
	/**
	 * trees and composites are parallel lists: index i in one belongs to index i in the other,
	 * since addTree appends to both in the same call.
	 */
	private final List<ApplicationDirectoryTree> trees;
	private final List<ApplicationDirectoryComposite> composites;
	
	// Constructors
	public ApplicationDirectoryDataResourceLoader(CompositeMappingContext mappingContext) {
		// Initialize variables
		this.trees = new ArrayList<>();
		this.composites = new ArrayList<>();
		this.mappingContext = mappingContext;
		this.treeToComposite = new ApplicationDirectoryTreeToComposite(mappingContext);
		this.enricher = new ApplicationDirectoryCompositeEnricher(mappingContext);
	}
	
	// Interface Methods
	@Override
	public void addTree(ApplicationDirectoryTree tree) {
		// Add tree to queue
		trees.add(tree);
		// Register composite
		ApplicationDirectoryComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		for (int i = 0; i < trees.size(); i++) {
			// Get tree and composite
			ApplicationDirectoryTree tree = trees.get(i);
			ApplicationDirectoryComposite composite = composites.get(i);
			// Map tree
			treeToComposite.mapTree(tree, composite);
			// Enrich composite
			enricher.enrich(composite);
			// Register tree and composite
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
	
}
