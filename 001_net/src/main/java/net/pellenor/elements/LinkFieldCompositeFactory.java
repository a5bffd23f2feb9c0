/*
 * Supplies the link field kind's tree, composite, XML reader and writer, converters and data
 * resource loader, each call creating a new object. The XML reader also serves as the model
 * reader, and the writer gets the root directory converted from a Path to a File.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class LinkFieldCompositeFactory implements CompositeFactory<LinkFieldTree,LinkFieldComposite> {

	@Override
	public LinkFieldTree newTree() {
		return new LinkFieldTree();
	}

	@Override
	public LinkFieldComposite newComposite() {
		return new LinkFieldComposite();
	}

	@Override
	public LinkFieldXmlReader newXmlReader() {
		return new LinkFieldXmlReader();
	}

	@Override
	public LinkFieldXmlReader newModelReader() {
		return this.newXmlReader();
	}

	@Override
	public LinkFieldXmlWriter newModelWriter( Path rootDirectory ) {
		return new LinkFieldXmlWriter( rootDirectory.toFile() );
	}

	@Override
	public LinkFieldTreeToComposite newTreeToComposite( TreeToCompositeMappingContext mappingContext ) {
		return new LinkFieldTreeToComposite( mappingContext );
	}

	@Override
	public LinkFieldCompositeToTree newCompositeToTree( TreeToCompositeMappingContext mappingContext ) {
		return new LinkFieldCompositeToTree( mappingContext );
	}

	@Override
	public void addToMapping( LinkFieldComposite composite , TreeToCompositeMappingContext mappingContext ) {
		ElementsTreeToCompositeMappingContext elementsMappingContext;
		// The context for this class key is cast to the elements mapping context, failing with
		// ClassCastException for any other type. The composite is stored under the DataRef built
		// from its id and name at this moment.
		elementsMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext( ElementsTreeToCompositeMappingContext.class );
		elementsMappingContext.addLinkField( composite.getDataRef() , composite );
	}

	@Override
	public LinkFieldDataResourceLoader newDataResourceLoader( TreeToCompositeMappingContext mappingContext ) {
		return new LinkFieldDataResourceLoader( mappingContext );
	}
}
