/*
 * Single source of the application directory tree, composite, XML reader and writer, both
 * converters and the resource loader, so callers can work through the generic CompositeFactory
 * interface. Each new* method creates a fresh object on every call. addToMapping is the only
 * method here that changes shared state, the mapping context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationDirectoryCompositeFactory implements CompositeFactory<ApplicationDirectoryTree, ApplicationDirectoryComposite> {

	@Override
	public ApplicationDirectoryTree newTree() {
		return new ApplicationDirectoryTree();
	}

	@Override
	public ApplicationDirectoryComposite newComposite() {
		return new ApplicationDirectoryComposite();
	}

	@Override
	public ApplicationDirectoryXmlReader newXmlReader() {
		return new ApplicationDirectoryXmlReader();
	}
	
	@Override
	public ApplicationDirectoryXmlReader newModelReader() {
		// Model reading is XML reading here, so this yields a new ApplicationDirectoryXmlReader.
		return newXmlReader();
	}

	@Override
	public ApplicationDirectoryXmlWriter newModelWriter(Path rootDirectory) {
		return new ApplicationDirectoryXmlWriter(rootDirectory.toFile());
	}

	@Override
	public ApplicationDirectoryTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationDirectoryTreeToComposite(mappingContext);
	}

	@Override
	public ApplicationDirectoryCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationDirectoryCompositeToTree(mappingContext);
	}

	@Override
	public void addToMapping(ApplicationDirectoryComposite composite, TreeToCompositeMappingContext mappingContext) {
		// Registers under the composite's current id and name, so set those before calling; a
		// composite still holding id 0 and an empty name is registered under that default ref.
		SolraTiaTreeToCompositeMappingContext solraTiaTreeToCompositeMappingContext = 
			mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		solraTiaTreeToCompositeMappingContext.addApplicationDirectory(composite.getDataRef(), composite);
	}

	@Override
	public ApplicationDirectoryDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationDirectoryDataResourceLoader(mappingContext);
	}
}
