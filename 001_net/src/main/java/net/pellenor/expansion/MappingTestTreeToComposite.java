/*
 * Converts a MappingTestTree into a MappingTestComposite in two steps that share one mapping
 * context. First registerTree creates an empty composite and adds it to the
 * SolraTiaTreeToCompositeMappingContext under the tree's DataRef. Then mapTree copies the plain
 * values and resolves the expanderFeatureTest reference through the same context. transformTree
 * runs both steps and then resolveOptions, which passes the finished composite to a
 * MappingTestCompositeEnricher. The referenced ExpanderFeatureTest must already be in the context
 * when mapTree runs, or mapping stops with a RuntimeException.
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

public class MappingTestTreeToComposite implements TreeToComposite<MappingTestTree, MappingTestComposite> {
	/**
	 * Every registration and lookup goes through the SolraTiaTreeToCompositeMappingContext
	 * obtained from this field; the casts throw ClassCastException if getMappingContext returns
	 * some other type.
	 */
	private final CompositeMappingContext mappingContext;

	public MappingTestTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * A TreeToCompositeMappingContext is stored in the same field, so both constructors lead to
	 * the same behaviour.
	 */
	public MappingTestTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public MappingTestComposite convertTree(MappingTestTree tree) {
		if (tree == null) {
			return null;
		}

		// Registering before mapping puts the new composite into the context under the tree's
		// DataRef before any of its references are resolved.
		MappingTestComposite composite = registerTree(tree);
		mapTree(tree, composite);
		return composite;
	}

	@Override
	public MappingTestComposite transformTree(MappingTestTree tree) {
		if (tree == null) {
			return null;
		}

		MappingTestComposite composite = convertTree(tree);
		// Enrichment runs only after the full convert, so the enricher sees the copied values and
		// the resolved expanderFeatureTest.
		resolveOptions(composite);
		return composite;
	}

	@Override public MappingTestComposite registerTree(MappingTestTree tree) {
		DataRef dataRef = tree.getDataRef();
		MappingTestComposite composite = new MappingTestComposite();
		((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addMappingTest(dataRef, composite);
		return composite;
	}

	/**
	 * Copies the plain values, then sets expanderFeatureTest through
	 * custom_mapExpanderFeatureTestRef; that call comes last, so its result is what the composite
	 * keeps, and a missing ExpanderFeatureTest aborts the mapping with a RuntimeException.
	 */
	@Override public void mapTree(MappingTestTree tree, MappingTestComposite composite) {

		// get all member fields - to prepare for removal
		List<String> defaultMapping = new ArrayList<>(Arrays.asList("expanderFeatureTest"));

		// remove any member fields that were customized (or skipped), to prevent the default mapping
		defaultMapping.remove("expanderFeatureTest");

		// Plain values (id, name, model, mapping) are copied before any reference is resolved.
		transformValues(tree, composite);

		// for any member fields that did not have custom mapping, use the default (they were left in defaultMapping)
		for (String mappedFieldName : defaultMapping) {
			if (mappedFieldName.equals("expanderFeatureTest")) {
				composite.setExpanderFeatureTest(getExpanderFeatureTestRef(tree.getExpanderFeatureTest()));
			}
		}

		// if member field has custom mapping, handle that mapping here - this will overwrite any default mapping performed above
		composite.setExpanderFeatureTest(custom_mapExpanderFeatureTestRef(tree.getExpanderFeatureTest()));
	}

	@Override public void resolveOptions(MappingTestComposite composite) {
		// A new enricher is built on each call, using the same context as this mapper.
		MappingTestCompositeEnricher enricher = new MappingTestCompositeEnricher(mappingContext);
		enricher.enrich(composite);
	}

	private void transformValues(MappingTestTree tree, MappingTestComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setModel(tree.getModel());
		composite.setMapping(tree.getMapping());
	}

	// default mapping: an undefined reference maps to null
	private ExpanderFeatureTestComposite getExpanderFeatureTestRef(DataRef expanderFeatureTestRef) {
		if (!DataRefValidation.isDataRefDefined(expanderFeatureTestRef)) {
			return null;
		}

		SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		Options.Option<ExpanderFeatureTestComposite> maybeExpanderFeatureTest = compMappingContext.findExpanderFeatureTest(expanderFeatureTestRef);
		if (maybeExpanderFeatureTest.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find ExpanderFeatureTest('%s')", expanderFeatureTestRef.toString()));
		}
		return maybeExpanderFeatureTest.getValue();
	}

	// expanderFeatureTest
	private ExpanderFeatureTestComposite custom_mapExpanderFeatureTestRef(DataRef expanderFeatureTestRef) {
		// No defined-check comes before this lookup: every ref is passed to
		// findExpanderFeatureTest, and an empty result throws a RuntimeException quoting the ref's
		// text.
		Options.Option<ExpanderFeatureTestComposite> maybeExpanderFeatureTest = ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).findExpanderFeatureTest(expanderFeatureTestRef);
		if (maybeExpanderFeatureTest.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find ExpanderFeatureTest('%s')", expanderFeatureTestRef.toString()));
		}
		return maybeExpanderFeatureTest.getValue();
	}
}
