/*
 * Supplies the finder-specific pieces used by the generic composite I/O layer. These are empty
 * tree and composite objects, the XML reader and writer, the converters between tree and
 * composite, and a data resource loader. It also registers a composite in the mapping context.
 * Every factory method creates a new object.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FinderCompositeFactory implements CompositeFactory<FinderTree, FinderComposite> {
	public FinderTree newTree() {
		return new FinderTree();
	}

	public FinderComposite newComposite() {
		return new FinderComposite();
	}

	@Override
	public FinderXmlReader newXmlReader() {
		return new FinderXmlReader();
	}

	@Override
	public FinderXmlReader newModelReader() {
		// The model reader is the XML reader, and each call yields a new instance.
		return newXmlReader();
	}

	public FinderXmlWriter newModelWriter(Path rootDirectory) {
		return new FinderXmlWriter(rootDirectory.toFile());
	}

	@Override
	public FinderTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new FinderTreeToComposite(mappingContext);
	}

	@Override
	public FinderCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new FinderCompositeToTree(mappingContext);
	}

	/**
	 * Registers the composite in the elements part of the mapping context under its functional
	 * data ref. This is the same step FinderCompositeRegistrar takes, but without recursing into
	 * children.
	 */
	@Override
	public void addToMapping(FinderComposite composite, TreeToCompositeMappingContext mappingContext) {
		((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addFinder(composite.getDataRef(), composite);
	}

	@Override
	public FinderDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new FinderDataResourceLoader(mappingContext);
	}
}
