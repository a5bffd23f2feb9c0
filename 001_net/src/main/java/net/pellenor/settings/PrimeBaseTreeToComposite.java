/*
 * Turns a PrimeBaseTree into a PrimeBaseComposite in stages. registerTree creates an empty
 * composite and records it in the elements mapping context under the tree's reference. mapTree
 * copies the field values, and resolveOptions runs the enricher. convertTree does the first two
 * stages and transformTree does all three. The loader calls the stages separately so that every
 * composite is registered before any is filled.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class PrimeBaseTreeToComposite
		implements TreeToComposite<PrimeBaseTree, PrimeBaseComposite> {

	private final CompositeMappingContext mappingContext;

	public PrimeBaseTreeToComposite(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public PrimeBaseTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	// Object Role Transformers

	@Override
	public PrimeBaseComposite convertTree(PrimeBaseTree primeBaseTree) {
		// A null tree yields null without registering anything.
		if (primeBaseTree == null) {
			return null;
		}
		// Registration comes before mapping, so the context already holds this composite, still
		// empty, while its values are copied.
		final PrimeBaseComposite primeBaseComposite = registerTree(primeBaseTree);
		mapTree(primeBaseTree, primeBaseComposite);
		return primeBaseComposite;
	}

	@Override
	public PrimeBaseComposite transformTree(PrimeBaseTree baseTree) {
		if (baseTree == null) {
			return null;
		}
		final PrimeBaseComposite primeBase = convertTree(baseTree);
		// Unlike convertTree, this also resolves options, after all values are set.
		resolveOptions(primeBase);
		return primeBase;
	}

	/*
	 * Stages: Steps to create a reachable, usable composite
	 */

	@Override
	public PrimeBaseComposite registerTree(PrimeBaseTree baseTree) {
		// The key is the tree's reference, not the new composite's. At this point the composite
		// still has id 0 and an empty name.
		final DataRef dataRef = baseTree.getDataRef();
		final PrimeBaseComposite primeBaseComposite = new PrimeBaseComposite();
		// The cast needs the context to hold the elements-specific type; any other type throws
		// ClassCastException.
		elements.mapping.ElementsTreeToCompositeMappingContext elementsTreeMappingContext =
				(elements.mapping.ElementsTreeToCompositeMappingContext) mappingContext
						.getMappingContext(elements.mapping.ElementsTreeToCompositeMappingContext.class);
		elementsTreeMappingContext.addPrimeBase(dataRef, primeBaseComposite);
		return primeBaseComposite;
	}

	@Override
	public void mapTree(final PrimeBaseTree baseTree, final PrimeBaseComposite primeBase) {

		final List<String> defaultMapping = new ArrayList<>();
		transformValues(baseTree, primeBase);
		for (String member : defaultMapping) {
		}
	}

	@Override
	public void resolveOptions(PrimeBaseComposite primeBase) {
		// A new enricher is built on each call, sharing this converter's mapping context.
		PrimeBaseCompositeEnricher primeBaseEnricher = new PrimeBaseCompositeEnricher(mappingContext);
		primeBaseEnricher.enrich(primeBase);
	}

	// internal transfer step methods

	private void transformValues(final PrimeBaseTree baseTree, final PrimeBaseComposite base) {
		// Values are shared by reference with the tree, so a null field in the tree replaces the
		// composite's non-null default.
		base.setId(baseTree.getId());
		base.setName(baseTree.getName());
		base.setVersion(baseTree.getVersion());
		base.setPrimeRoot(baseTree.getPrimeRoot());
		base.setRepositories(baseTree.getRepositories());
		base.setInfrastructure(baseTree.getInfrastructure());
		base.setDescription(baseTree.getDescription());
	}

}
