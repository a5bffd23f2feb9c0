/*
 * Supplies every collaborator for the ModelDirectory element: an empty tree and composite, the XML
 * reader and writer, the tree and composite mappers, the data resource loader, and registration in
 * the mapping context. Each factory method returns a new instance, and nothing is cached between
 * calls.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ModelDirectoryCompositeFactory implements CompositeFactory<ModelDirectoryTree, ModelDirectoryComposite> {
	@Override
	public ModelDirectoryTree newTree() {
		return new ModelDirectoryTree();
	}

	@Override
	public ModelDirectoryComposite newComposite() {
        return new ModelDirectoryComposite();
	}

	@Override
	public ModelDirectoryXmlReader newXmlReader() {
		return new ModelDirectoryXmlReader();
	}

	/**
	 * Returns a new ModelDirectoryXmlReader, the same kind of object newXmlReader gives.
	 */
	@Override
	public ModelDirectoryXmlReader newModelReader() {
		return newXmlReader();
	}

	@Override
	public ModelDirectoryXmlWriter newModelWriter(Path rootDirectory) {
		// The writer takes a File, so the Path is converted here.
		return new ModelDirectoryXmlWriter(rootDirectory.toFile());
	}

	@Override
	public ModelDirectoryTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new ModelDirectoryTreeToComposite(mappingContext);
	}

	@Override
	public ModelDirectoryCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new ModelDirectoryCompositeToTree(mappingContext);
	}

	@Override
	public void addToMapping(ModelDirectoryComposite composite, TreeToCompositeMappingContext context) {
        // The context must hold an SolraTiaTreeToCompositeMappingContext. The composite is
        // registered under the DataRef it has now, so set its name before adding.
        SolraTiaTreeToCompositeMappingContext mappingContext = (SolraTiaTreeToCompositeMappingContext) context.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        DataRef dataRef = composite.getDataRef();
        mappingContext.addModelDirectory(dataRef, composite);
	}

	@Override
	public ModelDirectoryDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new ModelDirectoryDataResourceLoader(mappingContext);
	}
}
