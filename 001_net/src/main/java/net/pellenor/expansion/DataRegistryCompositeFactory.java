/*
 * Supplies the data registry's tree, composite, XML reader and writer, both mapping directions and
 * the resource loader, and registers composites in the solraTia mapping context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataRegistryCompositeFactory implements
	CompositeFactory<DataRegistryTree, DataRegistryComposite> {
	public DataRegistryTree newTree() { return new DataRegistryTree(); }
	public DataRegistryComposite newComposite() { return new DataRegistryComposite(); }
	public DataRegistryXmlReader newXmlReader() { return new DataRegistryXmlReader(); }
	/**
	 * The model reader is a fresh XML reader, the same as newXmlReader returns.
	 */
	public DataRegistryXmlReader newModelReader() { return this.newXmlReader(); }
	public DataRegistryXmlWriter newModelWriter(Path rootDirectory) {
		// The writer works with a File, so the Path is converted here.
		return new DataRegistryXmlWriter(rootDirectory.toFile());
	}

	public DataRegistryTreeToComposite newTreeToComposite(
		TreeToCompositeMappingContext mappingContext) {
		return new DataRegistryTreeToComposite(mappingContext);
	};
	/**
	 * Both mapping directions take the tree-to-composite context; the composite-to-tree side
	 * accepts it through its own overloaded constructor.
	 */
	public DataRegistryCompositeToTree newCompositeToTree(
		TreeToCompositeMappingContext mappingContext) {
		return new DataRegistryCompositeToTree(mappingContext);
	};

	public void addToMapping(
		DataRegistryComposite composite,
		TreeToCompositeMappingContext mappingContext) {
		// Registers the composite under its dataRef in the solraTia context so references
		// by name can resolve to it.
		mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
			.addDataRegistry(composite.getDataRef(), composite);
	};

	public DataRegistryDataResourceLoader newDataResourceLoader(
		TreeToCompositeMappingContext mappingContext) {
		// Each loader keeps its own tree and composite lists, so trees must be added and loaded
		// through the same instance.
		return new DataRegistryDataResourceLoader(mappingContext);
	};
}
