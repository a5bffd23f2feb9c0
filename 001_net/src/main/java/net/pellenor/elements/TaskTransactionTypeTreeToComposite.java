/*
 * Turns a TaskTransactionType tree into a composite in three steps. registerTree creates an empty
 * composite and records it in the elements mapping context under the tree's data ref. mapTree
 * copies id, name and description into it. resolveOptions runs the enricher. convertTree does the
 * first two steps, and transformTree adds the third. Both constructors store their context in the
 * same field, so either kind of context goes through the same lookup.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Class that converts TaskTransactionType trees into composites.
 * 
 */
public class TaskTransactionTypeTreeToComposite implements TreeToComposite<TaskTransactionTypeTree, TaskTransactionTypeComposite> {

	private final CompositeMappingContext mappingContext;

	public TaskTransactionTypeTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public TaskTransactionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public TaskTransactionTypeComposite convertTree(TaskTransactionTypeTree tree) {
		// A null tree gives null back, not an exception. registerTree and mapTree have no such
		// check.
		if (tree == null) {
			return null;
		}
	    TaskTransactionTypeComposite composite = registerTree(tree);
	    mapTree(tree, composite);
	    return composite;
	}

	@Override
	public TaskTransactionTypeComposite transformTree(TaskTransactionTypeTree tree) {
		if (tree == null) {
			return null;
		}
	    TaskTransactionTypeComposite composite = convertTree(tree);
	    resolveOptions(composite);
	    return composite;
	}

	@Override
	public TaskTransactionTypeComposite registerTree(TaskTransactionTypeTree tree) {
		// The composite is recorded in the context before any values are set. Until mapTree runs,
		// anyone who resolves this data ref gets a composite whose fields are not yet filled.
		DataRef dataRef = tree.getDataRef();
		TaskTransactionTypeComposite composite = new TaskTransactionTypeComposite();

		ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		elementsMappingContext.addTaskTransactionType(dataRef, composite);
		return composite;
	}

	@Override
	public void mapTree(TaskTransactionTypeTree tree, TaskTransactionTypeComposite composite) {
		List<String> defaultMapping = new ArrayList<>();
		transformValues(tree, composite);
		for (String path : defaultMapping) {
		}
	}

	@Override
	public void resolveOptions(TaskTransactionTypeComposite composite) {
		// Each call builds a new enricher that shares this converter's mapping context.
		TaskTransactionTypeCompositeEnricher enricher = new TaskTransactionTypeCompositeEnricher(mappingContext);
		enricher.enrich(composite);
	}

	private void transformValues(TaskTransactionTypeTree tree, TaskTransactionTypeComposite composite) {
		// Copies id, name and description across exactly as the tree holds them, null values
		// included.
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setDescription(tree.getDescription());
	}

}
