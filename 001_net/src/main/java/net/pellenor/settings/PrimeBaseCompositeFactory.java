/*
 * Creates the PrimeBase-specific parts of the tree/composite pipeline: empty tree and composite
 * objects, the XML reader and writer, converters in both directions and a data resource loader.
 * Each is built fresh on every call. The factory also registers a composite in the elements
 * mapping context under its reference.
 */
package net.pellenor.settings;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class PrimeBaseCompositeFactory implements CompositeFactory<PrimeBaseTree, PrimeBaseComposite> {

	public PrimeBaseCompositeFactory() {

	}

	// Object Factory Methods

	@Override
	public PrimeBaseTree newTree() {
		return new PrimeBaseTree();
	}

	@Override
	public PrimeBaseComposite newComposite() {
		return new PrimeBaseComposite();
	}

	@Override
	public PrimeBaseXmlReader newXmlReader() {
		return new PrimeBaseXmlReader();
	}

	@Override
	public PrimeBaseXmlReader newModelReader() {
		// The model reader is the XML reader, so both methods return new, separate
		// PrimeBaseXmlReader instances.
		return newXmlReader();
	}

	@Override
	public PrimeBaseXmlWriter newModelWriter(Path rootDirectory) {
		// The writer takes a File, so the Path is converted here.
		return new PrimeBaseXmlWriter(rootDirectory.toFile());
	}

	@Override
	public PrimeBaseTreeToComposite newTreeToComposite(
			TreeToCompositeMappingContext mappingContext) {
		return new PrimeBaseTreeToComposite(mappingContext);
	}

	@Override
	public PrimeBaseCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new PrimeBaseCompositeToTree(mappingContext);
	}

	// Data Registration

	@Override
	public void addToMapping(final PrimeBaseComposite primeBaseComposite,
			final TreeToCompositeMappingContext mappingContext) {
		// The general context is cast to the elements-specific context it holds. If
		// getMappingContext returns another type, a ClassCastException results.
		elements.mapping.ElementsTreeToCompositeMappingContext elementsTreeMappingContext =
				(elements.mapping.ElementsTreeToCompositeMappingContext) mappingContext
						.getMappingContext(elements.mapping.ElementsTreeToCompositeMappingContext.class);
		// The key is the reference built from the composite's current id and name, so set those
		// before calling this.
		elementsTreeMappingContext.addPrimeBase(primeBaseComposite.getDataRef(), primeBaseComposite);
	}

	@Override
	public PrimeBaseDataResourceLoader newDataResourceLoader(
			TreeToCompositeMappingContext mappingContext) {
		return new PrimeBaseDataResourceLoader(mappingContext);
	}
}
