/*
 * Turns a FinderComposite back into a FinderTree for writing. Plain values are copied, and the
 * data element is written as a reference rather than a nested tree. Each field/operator pair and
 * finder option is converted by its own composite-to-tree mapper, built on the same mapping
 * context. Any failure during mapping is wrapped so the error names the finder that could not be
 * converted.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class FinderCompositeToTree implements CompositeToTree<FinderComposite, FinderTree> {

	private final CompositeMappingContext mappingContext;

	public FinderCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * This overload stores a TreeToCompositeMappingContext in the same field. That assignment
	 * compiles only because it is also a CompositeMappingContext.
	 */
	public FinderCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public FinderTree convertComposite(FinderComposite composite) {
		// A null composite maps to null rather than to an empty tree.
		if (composite == null) {
			return null;
		}
		try {
			FinderTree tree = new FinderTree();
			mapComposite(composite, tree);
			return tree;
		}
		catch (Exception e) {
			// Wraps every exception, including ones thrown by child mappers, and adds the
			// composite's toString for context.
			throw new MappingException("Failed to transform "+composite+" to FinderTree", e);
		}
	}

	public FinderTree transformComposite(FinderComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(FinderComposite composite, FinderTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setDescription(composite.getDescription());
	}

	private void mapComposite(FinderComposite composite, FinderTree tree) {
		transformValues(composite, tree);
		// Only the reference is stored, so the data element's own content is not written through
		// this tree.
		tree.setDataElement(getDataElementDataRef(composite.getDataElement()));

		// Child lists are rebuilt as new ArrayLists, and the composite's own lists are left
		// untouched.
		tree.setFieldOperatorPairs(mapFieldOperatorPairs(composite.getFieldOperatorPairs()));
		tree.setFinderOptions(mapFinderOptions(composite.getFinderOptions()));
	}

	private DataRef getDataElementDataRef(DataElementComposite dataElement) {
		if (dataElement == null) {
			// A finder without a data element gets the shared empty reference instead of null.
			return NullDataRef.EMPTY_DATA_REF;
		}
		return dataElement.getDataRef();
	}

	private FieldOperatorPairTree mapFieldOperatorPair(FieldOperatorPairComposite fieldOperatorPairComposite) {
		if (fieldOperatorPairComposite == null) {
			return null;
		}
		FieldOperatorPairCompositeToTree fieldOperatorPairCompositeToTree = new FieldOperatorPairCompositeToTree(mappingContext);
		return fieldOperatorPairCompositeToTree.transformComposite(fieldOperatorPairComposite);
	}

	private FinderOptionTree mapFinderOption(FinderOptionComposite finderOptionComposite) {
		if (finderOptionComposite == null) {
			return null;
		}
		FinderOptionCompositeToTree finderOptionCompositeToTree = new FinderOptionCompositeToTree(mappingContext);
		return finderOptionCompositeToTree.transformComposite(finderOptionComposite);
	}

	private List<FieldOperatorPairTree> mapFieldOperatorPairs(List<FieldOperatorPairComposite> fieldOperatorPairCompositeList) {
		List<FieldOperatorPairTree> trees = new ArrayList<FieldOperatorPairTree>();
		for (FieldOperatorPairComposite fieldOperatorPairComposite: fieldOperatorPairCompositeList) {
			FieldOperatorPairTree fieldOperatorPairTree = mapFieldOperatorPair(fieldOperatorPairComposite);
			// Null results, which come from null entries, are dropped. So the tree list can be
			// shorter than the composite list: three pairs with one null yield two trees.
			if (fieldOperatorPairTree != null) {
				trees.add(fieldOperatorPairTree);
			}
		}
		return trees;
	}
	private List<FinderOptionTree> mapFinderOptions(List<FinderOptionComposite> finderOptionCompositeList) {
		List<FinderOptionTree> trees = new ArrayList<FinderOptionTree>();
		for (FinderOptionComposite finderOptionComposite: finderOptionCompositeList) {
			FinderOptionTree finderOptionTree = mapFinderOption(finderOptionComposite);
			if (finderOptionTree != null) {
				trees.add(finderOptionTree);
			}
		}
		return trees;
	}
}
