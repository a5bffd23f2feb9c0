/*
 * Supplies the ExpansionResource objects a generic CompositeFactory caller asks for: empty trees
 * and composites, an XML reader that also serves as the model reader, a writer rooted at a
 * directory, a data resource loader, and mappers in both directions. Every factory method builds a
 * new instance on each call, and the class holds no fields. addToMapping records a finished
 * composite in the solraTia-specific mapping context under its data ref, so that later lookups by
 * reference can find it.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionResourceCompositeFactory 
	implements CompositeFactory<ExpansionResourceTree, ExpansionResourceComposite> {

	public ExpansionResourceTree newTree() {
		return new ExpansionResourceTree();
	}

	public ExpansionResourceComposite newComposite() {
		return new ExpansionResourceComposite();
	}

	public ExpansionResourceXmlReader newXmlReader() {
		return new ExpansionResourceXmlReader();
	}

	/**
	 * Model reading reuses the XML reader, so each call gets a fresh ExpansionResourceXmlReader.
	 */
	public ExpansionResourceXmlReader newModelReader() {
		return newXmlReader();
	}

	public ExpansionResourceXmlWriter newModelWriter(Path rootDirectory) {
		// The writer takes a java.io.File, so the Path is converted here.
		return new ExpansionResourceXmlWriter(rootDirectory.toFile());
	}

	public ExpansionResourceTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new ExpansionResourceTreeToComposite(mappingContext);
	}

	public ExpansionResourceCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new ExpansionResourceCompositeToTree(mappingContext);
	}

	public void addToMapping(ExpansionResourceComposite composite, TreeToCompositeMappingContext mappingContext) {
		// The cast assumes the context stored under this class is an
		// SolraTiaTreeToCompositeMappingContext. The composite is stored under its own
		// data ref.
		SolraTiaTreeToCompositeMappingContext solraTiaTreeToCompositeMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		solraTiaTreeToCompositeMappingContext.addExpansionResource(composite.getDataRef(), composite);
	}

	@Override
	public ExpansionResourceDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new ExpansionResourceDataResourceLoader(mappingContext);
	}
}
