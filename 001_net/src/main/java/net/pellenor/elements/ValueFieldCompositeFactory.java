/*
 * Supplies the ValueField pieces through one CompositeFactory: empty trees and composites, the XML
 * reader and writer, converters in both directions, and a data resource loader. Generic code can
 * then handle value fields without naming these classes. newModelReader hands back the result of
 * newXmlReader, and each factory method builds a new instance on every call.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ValueFieldCompositeFactory implements
		CompositeFactory<ValueFieldTree, ValueFieldComposite> {

	@Override
	public ValueFieldTree newTree() {
		return new ValueFieldTree();
	}

	@Override
	public ValueFieldComposite newComposite() {
		return new ValueFieldComposite();
	}

	@Override
	public ValueFieldXmlReader newXmlReader() {
		return new ValueFieldXmlReader();
	}

	@Override
	public ValueFieldXmlReader newModelReader() {
		return newXmlReader();
	}
	
	@Override
	public ValueFieldXmlWriter newModelWriter(Path rootDirectory) {
		// The Path is turned into a File, because ValueFieldXmlWriter is built from a File.
		return new ValueFieldXmlWriter(rootDirectory.toFile());
	}

	@Override
	public ValueFieldTreeToComposite newTreeToComposite(
			TreeToCompositeMappingContext mappingContext) {
		return new ValueFieldTreeToComposite(mappingContext);
	}

	@Override
	public ValueFieldCompositeToTree newCompositeToTree(
			TreeToCompositeMappingContext mappingContext) {
		return new ValueFieldCompositeToTree(mappingContext);
	}

	@Override
	public void addToMapping(ValueFieldComposite composite, TreeToCompositeMappingContext mappingContext) {
		// The entry is keyed by the composite's data ref at this moment, so id and name should
		// hold their final values before the call.
		ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		elementsMappingContext.addValueField(composite.getDataRef(), composite);
	}

	@Override
	public ValueFieldDataResourceLoader newDataResourceLoader(
			TreeToCompositeMappingContext mappingContext) {
		return new ValueFieldDataResourceLoader(mappingContext);
	}

}
