/*
 * Builds a data registry from classpath resources and copies it into a caller's mapping context or
 * registry. A populate call that finds the registry null first runs init. init optionally loads
 * model loading steps, then loads the data resources listed in every expansionResource.xml on the
 * classpath, keeping only the newest version per expansion name and following the sorter's order.
 * The finished registry sits in a static field, so all instances share it and later calls skip
 * loading.
 */
package net.pellenor.data;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.expansion.DataRegistryLoader;
import net.pellenor.expansion.DataResourceLoader;
import net.pellenor.expansion.DataResourceTree;
import net.pellenor.expansion.ExpansionResourceSorter;
import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.expansion.ExpansionResourceXmlReader;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.versioning.Version;

public class PrimeDataLoader {

	/**
	 * Null until init completes; static, so every PrimeDataLoader sees the same registry.
	 */
	private static DataRegistryComposite dataRegistry;

	public void populate(TreeToCompositeMappingContext mappingContext) {
		if (dataRegistry == null) {
			init();
		}
		new DataRegistryLoader().populate(dataRegistry, mappingContext);
	}

	public void populate(DataRegistryComposite otherRegistry) {
		if (dataRegistry == null) {
			init();
		}
		new DataRegistryLoader().populate(dataRegistry, otherRegistry);
	}

	private void init() {
		DataRegistryComposite registry = new DataRegistryComposite();
		DataResourceLoader dataResourceLoader = new DataResourceLoader(registry, new TreeToCompositeMappingContext());
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		// load model loading steps, if present
		String modelLoadingFile = "data/meta/prime/modelLoadingSteps.xml";
		// The file is optional: if the context class loader cannot find it, this step is skipped.
		if (classLoader.getResource(modelLoadingFile) != null) {
			DataResourceTree modelLoadingStepsResource = new DataResourceTree();
			modelLoadingStepsResource.setPath(modelLoadingFile);
			modelLoadingStepsResource.setElementTypeCanonicalName("net.pellenor.elements.ModelLoadingStep");
			dataResourceLoader.loadFromClassPath(Collections.singletonList(modelLoadingStepsResource));
		}

		// load resources mentioned in expansion resource trees
		List<ExpansionResourceTree> expansionResourceFiles = getExpansionResourcesFromClassPath();
		for (ExpansionResourceTree expansionResourceFile : expansionResourceFiles) {
			dataResourceLoader.loadFromClassPath(expansionResourceFile.getDataResources());
		}
		// Assigned only after every resource has loaded, so if loading throws, the field stays
		// null and the next populate call runs init again.
		dataRegistry = registry;
	}

	private List<ExpansionResourceTree> getExpansionResourcesFromClassPath() {
		try {
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			// Collects every resource with this name visible to the class loader, for example one
			// from each jar that contains one.
			ArrayList<URL> urls = Collections.list(classLoader.getResources("expansionResource.xml"));
			List<ExpansionResourceTree> expansionResources = urls.stream().map(url -> {
				try {
					return new ExpansionResourceXmlReader().importFromFile(url.openStream());
				} catch (IOException e) {
					throw new RuntimeException("Failed to read " + url, e);
				}
			}).collect(Collectors.toList());
			// keep only the latest version of each expansion resource
			filterLatestVersions(expansionResources);
			return new ExpansionResourceSorter().sort(expansionResources);
		} catch (Exception e) {
			// Any failure, including an unreadable file wrapped just above, surfaces as
			// IllegalStateException.
			throw new IllegalStateException("Failed to read expansionResources", e);
		}
	}

	/**
	 * Two passes: first record the highest version per name, then drop the entries below it. With
	 * two trees named core whose versions convert to 1.2.0 and 1.3.0, the map ends at 1.3.0 and
	 * the 1.2.0 tree is removed. Trees with equal versions both survive because neither is less
	 * than the maximum.
	 */
	private void filterLatestVersions(List<ExpansionResourceTree> expansionResources) {
		Map<String, Version> latestVersions = new HashMap<>();
		for (ExpansionResourceTree expansionResource : expansionResources) {
			String name = expansionResource.getName();
			Version version = ExpansionResourceVersionConverter.convertVersion(expansionResource.getVersion());
			if (!latestVersions.containsKey(name) || version.isGreaterThan(latestVersions.get(name))) {
				latestVersions.put(name, version);
			}
		}
		expansionResources.removeIf(expansionResource -> {
			Version version = ExpansionResourceVersionConverter.convertVersion(expansionResource.getVersion());
			return version.isLessThan(latestVersions.get(expansionResource.getName()));
		});
	}

	private <C extends CompositeProjection> Class<C> getCompositeClass(String type) throws ClassNotFoundException {
		return (Class<C>) Class.forName(type + "Composite");
	}

	private <C extends TreeProjection> Class<C> getTreeClass(String type) throws ClassNotFoundException {
		return (Class<C>) Class.forName(type + "Tree");
	}
}
