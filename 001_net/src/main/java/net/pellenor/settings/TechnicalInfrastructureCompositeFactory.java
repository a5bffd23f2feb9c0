/*
 * Creates each piece of the technical infrastructure pipeline: an empty tree and composite, the
 * XML reader and writer, converters in both directions and the data resource loader. Every factory
 * method returns a new object, and addToMapping registers a composite in the elements mapping
 * context.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TechnicalInfrastructureCompositeFactory implements CompositeFactory<TechnicalInfrastructureTree, TechnicalInfrastructureComposite> {
	@Override
	public TechnicalInfrastructureTree newTree() {
		return new TechnicalInfrastructureTree();
	}

	@Override
	public TechnicalInfrastructureComposite newComposite() {
		return new TechnicalInfrastructureComposite();
	}

	@Override
	public TechnicalInfrastructureXmlReader newXmlReader() {
		return new TechnicalInfrastructureXmlReader();
	}

	@Override
	public TechnicalInfrastructureXmlReader newModelReader() {
		// The model reader is the XML reader, so both methods hand out a fresh
		// TechnicalInfrastructureXmlReader.
		return newXmlReader();
	}

	@Override
	public TechnicalInfrastructureXmlWriter newModelWriter(Path rootDirectory) {
		// The writer takes a File, so the Path is converted here.
		return new TechnicalInfrastructureXmlWriter(rootDirectory.toFile());
	}

	@Override
	public TechnicalInfrastructureTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new TechnicalInfrastructureTreeToComposite(mappingContext);
	}

	@Override
	public TechnicalInfrastructureCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new TechnicalInfrastructureCompositeToTree(mappingContext);
	}

	@Override
	public void addToMapping(TechnicalInfrastructureComposite composite, TreeToCompositeMappingContext mappingContext) {
		// This is the same registration the registrar performs: the composite is keyed by its
		// DataRef, built from whatever id and name it holds at this moment.
		ElementsTreeToCompositeMappingContext technicalInfrastructureMappingContext
				= mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		technicalInfrastructureMappingContext
				.addTechnicalInfrastructure(composite.getDataRef(), composite);

	}

	@Override
	public TechnicalInfrastructureDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new TechnicalInfrastructureDataResourceLoader(mappingContext);
	}
}
