/*
 * Supplies the parts for handling model resources: empty trees and composites, the XML reader and
 * writer, the converters between tree and composite, and the data resource loader. Each call
 * creates a new object, and the factory itself holds no state. addToMapping records a composite in
 * the SolraTia mapping context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ModelResourceCompositeFactory implements
	CompositeFactory<ModelResourceTree, ModelResourceComposite>
{

	@Override
	public ModelResourceTree newTree() {
		return new ModelResourceTree();
	}

	@Override
	public ModelResourceComposite newComposite() {
		return new ModelResourceComposite();
	}

	@Override
	public ModelResourceXmlReader newXmlReader() {
		return new ModelResourceXmlReader();
	}

	@Override
	public ModelResourceXmlReader newModelReader() {
		// The model reader is the XML reader, so both methods return equivalent new instances.
		return this.newXmlReader();
	}

	@Override
	public ModelResourceXmlWriter newModelWriter(final Path rootDirectory) {
		// The writer takes a File, so the Path is converted here.
		return new ModelResourceXmlWriter(rootDirectory.toFile());
	}

	@Override
	public ModelResourceTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
		return new ModelResourceTreeToComposite(mappingContext);
	}

	@Override
	public ModelResourceCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
		return new ModelResourceCompositeToTree(mappingContext);
	}

	@Override
	public void addToMapping(final ModelResourceComposite composite,
			final TreeToCompositeMappingContext mappingContext) {
		final SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(
                SolraTiaTreeToCompositeMappingContext.class);
		// The key is the composite's data ref at call time, built from its id and name, so both
		// should be set before this call.
		solraTiaMappingContext.addModelResource(composite.getDataRef(), composite);
	}

	@Override
	public ModelResourceDataResourceLoader newDataResourceLoader(final TreeToCompositeMappingContext mappingContext) {
		return new ModelResourceDataResourceLoader(mappingContext);
	}
}
