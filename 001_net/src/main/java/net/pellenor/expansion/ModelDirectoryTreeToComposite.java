/*
 * Turns a ModelDirectoryTree into a ModelDirectoryComposite in steps. registerTree creates an
 * empty composite and records it in the SolraTia mapping context under the tree's data ref.
 * mapTree copies id, name and directory, then resolves the expansion settings reference through
 * the same context. resolveOptions runs the composite enricher. convertTree performs the first two
 * steps and transformTree performs all three. Each step that uses the context casts the context's
 * SolraTiaTreeToCompositeMappingContext entry.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ModelDirectoryTreeToComposite implements
		TreeToComposite<ModelDirectoryTree, ModelDirectoryComposite> {

	/**
	 * The second constructor assigns a TreeToCompositeMappingContext to this field, which compiles
	 * only because that type is a CompositeMappingContext.
	 */
	private final CompositeMappingContext mappingContext;

	public ModelDirectoryTreeToComposite(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public ModelDirectoryTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ModelDirectoryComposite convertTree(final ModelDirectoryTree tree) {
		// A null tree yields null rather than an exception. registerTree has no such check, so
		// calling it directly with null throws when it calls getDataRef.
		if (tree == null) {
			return null;
		}

		final ModelDirectoryComposite composite = this.registerTree(tree);
		this.mapTree(tree, composite);
		return composite;
	}

	@Override
	public ModelDirectoryComposite transformTree(final ModelDirectoryTree tree) {
		if (tree == null) {
			return null;
		}

		final ModelDirectoryComposite composite = this.convertTree(tree);
		this.resolveOptions(composite);
		return composite;
	}

	@Override
	public ModelDirectoryComposite registerTree(final ModelDirectoryTree tree) {
		final DataRef dataRef = tree.getDataRef();
		final ModelDirectoryComposite composite = new ModelDirectoryComposite();
		// Assumes the context holds an SolraTiaTreeToCompositeMappingContext. If it does
		// not, the cast fails.
		final SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext
				.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		// The composite is recorded before any field is mapped, so the key is the tree's data ref,
		// built from the tree's id and name, while the composite itself is still empty.
		compMappingContext.addModelDirectory(dataRef, composite);
		return composite;
	}

	@Override
	public void mapTree(final ModelDirectoryTree tree, final ModelDirectoryComposite composite) {

		// The list holds a single name, so the loop sets only expansionSettings. Any other name
		// added here would match no branch and be skipped.
		final List<String> defaultMapping = new ArrayList<String>(
				Arrays.asList("expansionSettings"));
		// Plain values are copied first, and the reference to other composites is resolved
		// afterwards.
		this.transformValues(tree, composite);

		for (final String mappedFieldName : defaultMapping) {
			if (mappedFieldName.equals("expansionSettings")) {
				// An undefined reference yields null settings. A defined reference that the
				// context cannot find makes getExpansionSettingsRef throw.
				composite.setExpansionSettings(this.getExpansionSettingsRef(tree.getExpansionSettings()));
			}
		}
	}

	@Override
	public void resolveOptions(final ModelDirectoryComposite composite) {
		// A new enricher is created on each call, using the same mapping context.
		new ModelDirectoryCompositeEnricher(this.mappingContext).enrich(composite);
	}

	private void transformValues(final ModelDirectoryTree tree,
			final ModelDirectoryComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setDirectory(tree.getDirectory());
	}

	private ExpansionSettingsComposite getExpansionSettingsRef(
			final DataRef expansionSettingsRef) {
		// A reference that DataRefValidation reports as undefined means there are no settings, so
		// the method returns null instead of failing.
		if (!DataRefValidation.isDataRefDefined(expansionSettingsRef)) {
			return null;
		}

		final SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext
				.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

		final Options.Option<ExpansionSettingsComposite> maybeExpansionSettings = compMappingContext.findExpansionSettings(expansionSettingsRef);
		if (maybeExpansionSettings.isEmpty()) {
			// A defined reference with no match is treated as an error, and the message includes
			// the reference's string form.
			throw new RuntimeException(String.format(
					"Cannot find ExpansionSettings('%s')",
					expansionSettingsRef.toString()));
		}
		return maybeExpansionSettings.getValue();
	}
}
