/*
 * Turns a FeatureTypeTree into a FeatureTypeComposite in separate steps. registerTree creates a
 * blank composite and records it under the tree's DataRef in the
 * SolraTiaTreeToCompositeMappingContext. mapTree copies the values across, and resolveOptions runs
 * FeatureTypeCompositeEnricher on the result. convertTree runs the first two steps and
 * transformTree adds the third. FeatureTypeDataResourceLoader calls registerTree and mapTree at
 * different times, so the composite is known to the mapping context before it holds any values.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FeatureTypeTreeToComposite implements TreeToComposite<FeatureTypeTree, FeatureTypeComposite> {
	private final CompositeMappingContext mappingContext;

	public FeatureTypeTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public FeatureTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public FeatureTypeComposite convertTree(FeatureTypeTree tree) {
		// A null tree returns null before anything is registered in the mapping context.
		if (tree == null) {
			return null;
		}
		FeatureTypeComposite composite = registerTree(tree);
		mapTree(tree, composite);
		return composite;
	}

	public FeatureTypeComposite transformTree(FeatureTypeTree tree) {
		if (tree == null) {
			return null;
		}
		FeatureTypeComposite composite = convertTree(tree);
		resolveOptions(composite);
		return composite;
	}

	/**
	 * The composite is registered while still empty, and later steps fill this same instance in
	 * place.
	 */
	public FeatureTypeComposite registerTree(FeatureTypeTree tree) {
		net.pellenor.sys.DataRef treeDataRef = tree.getDataRef();
		FeatureTypeComposite composite = new FeatureTypeComposite();
		((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(
			SolraTiaTreeToCompositeMappingContext.class))
			.addFeatureType(treeDataRef, composite);
		return composite;
	}

	public void mapTree(FeatureTypeTree tree, FeatureTypeComposite composite) {

		//Default fields
		List<String> defaultMapping = new ArrayList<>();

		//Transform values
		transformValues(tree, composite);

		//Transform relationship fields
		for (String fieldName : defaultMapping) {
		}
	}

	/**
	 * A new enricher is built on every call, using this converter's mapping context.
	 */
	public void resolveOptions(FeatureTypeComposite composite) {
		new FeatureTypeCompositeEnricher(mappingContext).enrich(composite);
	}

	/**
	 * Copies id and name from the tree onto the composite.
	 */
	private void transformValues(FeatureTypeTree tree, FeatureTypeComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
	}
}
