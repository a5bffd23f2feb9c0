/*
 * Converts a DataWaterfallTree into a DataWaterfallComposite in two phases. registerTree creates
 * the composite, records it in the ElementsTreeToCompositeMappingContext under the tree's data
 * ref, and registers one table composite per table. mapTree then copies id and name and resolves
 * element references through the mapping context. transformTree also runs
 * DataWaterfallCompositeEnricher on the result. mapTree needs the composite's table list to line
 * up by position with the tree's table list, which registerTree guarantees.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class DataWaterfallTreeToComposite implements TreeToComposite<DataWaterfallTree, DataWaterfallComposite> {
	/**
	 * Both constructors store the context unchanged; TreeToCompositeMappingContext is assignable
	 * to this field type, so either kind behaves the same way here.
	 */
	private final CompositeMappingContext mappingContext;

	public DataWaterfallTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public DataWaterfallTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public DataWaterfallComposite convertTree(DataWaterfallTree tree) {
		// A null tree yields null without touching the mapping context.
		if (tree == null) {
			return null;
		}

		// Registration comes before mapping, so the composite can already be looked up by its ref
		// while fields are being resolved.
		DataWaterfallComposite composite = registerTree(tree);
		mapTree(tree, composite);

		return composite;
	}

	@Override
	public DataWaterfallComposite transformTree(DataWaterfallTree tree) {
		if (tree == null) {
			return null;
		}

		// Calls convertTree, so registration and mapping happen here too; calling convertTree and
		// then transformTree on the same tree would register a second composite.
		DataWaterfallComposite composite = convertTree(tree);
		resolveOptions(composite);

		return composite;
	}

	@Override
	public DataWaterfallComposite registerTree(DataWaterfallTree tree) {
		DataRef dataRef = tree.getDataRef();
		DataWaterfallComposite composite = new DataWaterfallComposite();
		ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		// The key is the ref built from the tree's current id, name and data element; changing
		// those afterwards does not update the registration.
		compMappingContext.addDataWaterfall(dataRef, composite);
		// Calls the list overload, which keeps the tree's table order.
		composite.setDataWaterfallTables(registerDataWaterfallTables(tree, tree.getDataWaterfallTables()));

		return composite;
	}

	@Override
	public void mapTree(DataWaterfallTree tree, DataWaterfallComposite composite) {

		// Fields are handled in this list's order: dataElement, then targetElement, then
		// dataWaterfallTables.
		List<String> defaultMapping = new ArrayList<>(Arrays.asList(
				"dataElement",
				"targetElement",
				"dataWaterfallTables"));

		// Id and name are copied before any references are resolved.
		transformValues(tree, composite);

		for (String mappedFieldName : defaultMapping) {
			if (mappedFieldName.equals("dataElement")) {
				composite.setDataElement(getDataElementRef(tree.getDataElement()));
			} else if (mappedFieldName.equals("targetElement")) {
				composite.setTargetElement(getDataElementRef(tree.getTargetElement()));
			} else if (mappedFieldName.equals("dataWaterfallTables")) {
				mapDataWaterfallTables(tree, tree.getDataWaterfallTables(), composite.getDataWaterfallTables());
			}
		}
	}

	@Override
	public void resolveOptions(DataWaterfallComposite composite) {
		new DataWaterfallCompositeEnricher(mappingContext).enrich(composite);
	}

	private void transformValues(DataWaterfallTree tree, DataWaterfallComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
	}

	private DataElementComposite getDataElementRef(DataRef dataElementRef) {
		// An undefined ref maps to a null composite field instead of a lookup.
		if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
			return null;
		}

		ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

		Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
		if (maybeDataElement.isEmpty()) {
			// A defined ref that was never registered fails the whole conversion, so data elements
			// must be registered before this waterfall is mapped.
			throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
		}
		return maybeDataElement.getValue();
	}

	private DataWaterfallTableComposite registerDataWaterfallTables(DataWaterfallTree tree, DataWaterfallTableTree dataWaterfallTableTree) {
		// A null table entry becomes a null composite entry, which keeps the positions aligned.
		if (dataWaterfallTableTree == null) {
			return null;
		}

		// Replaces the table's parent ref, which is the empty ref when it came from
		// DataWaterfallTableXmlToTree, with this waterfall's ref before the table registers
		// itself.
		dataWaterfallTableTree.setDataWaterfall(tree.getDataRef());

		DataWaterfallTableTreeToComposite dataWaterfallTableTreeToComposite = new DataWaterfallTableTreeToComposite(mappingContext);
		return dataWaterfallTableTreeToComposite.registerTree(dataWaterfallTableTree);
	}

	private List<DataWaterfallTableComposite> registerDataWaterfallTables(DataWaterfallTree tree, List<DataWaterfallTableTree> dataWaterfallTableTreeList) {
		List<DataWaterfallTableComposite> dataWaterfallTableCompositeList = new ArrayList<>();

		// Exactly one entry per tree entry, nulls included, so both lists have the same length.
		for (DataWaterfallTableTree dataWaterfallTable : dataWaterfallTableTreeList) {
			dataWaterfallTableCompositeList.add(registerDataWaterfallTables(tree, dataWaterfallTable));
		}

		return dataWaterfallTableCompositeList;
	}

	private void mapDataWaterfallTable(
			DataWaterfallTree tree,
			DataWaterfallTableTree dataWaterfallTableTree,
			DataWaterfallTableComposite dataWaterfallTableComposite) {
		// A null here matches the null composite created during registration.
		if (dataWaterfallTableTree == null) {
			return;
		}

		DataWaterfallTableTreeToComposite dataWaterfallTableTreeToComposite = new DataWaterfallTableTreeToComposite(mappingContext);
		dataWaterfallTableTreeToComposite.mapTree(dataWaterfallTableTree, dataWaterfallTableComposite);
	}

	private void mapDataWaterfallTables(
			DataWaterfallTree tree,
			List<DataWaterfallTableTree> dataWaterfallTableTreeList,
			List<DataWaterfallTableComposite> dataWaterfallTableCompositeList) {
		// The composite list was filled one-for-one by registerDataWaterfallTables, so get(i)
		// stays in range.
		for (int i = 0; i < dataWaterfallTableTreeList.size(); i++) {
			// trees and composites are matched by their position in the lists
			DataWaterfallTableTree dataWaterfallTableTree = dataWaterfallTableTreeList.get(i);
			DataWaterfallTableComposite dataWaterfallTableComposite = dataWaterfallTableCompositeList.get(i);
			mapDataWaterfallTable(tree, dataWaterfallTableTree, dataWaterfallTableComposite);
		}
	}
}
