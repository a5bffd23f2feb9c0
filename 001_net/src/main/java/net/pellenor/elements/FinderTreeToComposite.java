/*
 * Turns a FinderTree into a FinderComposite in two passes over a shared mapping context.
 * registerTree creates the composite and its child composites, and records the finder in the
 * ElementsTreeToCompositeMappingContext under the tree's data reference. mapTree then copies
 * scalar values, resolves the data-element reference from that context, and maps each child into
 * the composite registered for it at the same list position. convertTree runs both passes, and
 * transformTree adds enrichment by FinderCompositeEnricher.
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

public class FinderTreeToComposite implements TreeToComposite<FinderTree, FinderComposite> {
    /**
     * Both constructors store into this field, so one context serves for lookups, registration and
     * enrichment.
     */
    private final CompositeMappingContext mappingContext;

    public FinderTreeToComposite(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public FinderTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public FinderComposite convertTree(FinderTree tree) {
        if (tree == null) {
            return null;
        }

        // Registration must come before mapping, because mapTree reads the child composite lists
        // that registerTree fills and pairs them with the tree's lists by index.
        FinderComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public FinderComposite transformTree(FinderTree tree) {
        if (tree == null) {
            return null;
        }

        FinderComposite composite = convertTree(tree);
        // Enrichment runs only after every field has been mapped.
        resolveOptions(composite);

        return composite;
    }

    @Override
    public FinderComposite registerTree(FinderTree tree) {
        // The key is a FinderDataRef built from the tree's id, name and data-element reference, so
        // changing any of these after registration yields a different key.
        DataRef dataRef = tree.getDataRef();

        FinderComposite composite = new FinderComposite();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addFinder(dataRef, composite);

        composite.setFieldOperatorPairs(registerFieldOperatorPairs(tree, tree.getFieldOperatorPairs()));
        composite.setFinderOptions(registerFinderOptions(tree, tree.getFinderOptions()));

        return composite;
    }

    @Override
    public void mapTree(FinderTree tree, FinderComposite composite) {

        // Fields are mapped in this list's order: data element first, then field-operator pairs,
        // then finder options.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("dataElement", "fieldOperatorPairs", "finderOptions"));

        // Id, name and description are copied as they are, before any reference is resolved.
        transformValues(tree, composite);

        for (String mappedFieldName: defaultMapping) {

            if (mappedFieldName.equals("dataElement")) {
                composite.setDataElement(getDataElementRef(tree.getDataElement()));
            } else if (mappedFieldName.equals("fieldOperatorPairs")) {
                mapFieldOperatorPairs(tree, tree.getFieldOperatorPairs(), composite.getFieldOperatorPairs());
            } else if (mappedFieldName.equals("finderOptions")) {
                mapFinderOptions(tree, tree.getFinderOptions(), composite.getFinderOptions());
            }

        }
    }

    @Override
    public void resolveOptions(FinderComposite composite) {
        // The enricher receives the same mapping context that was used for registration.
        new FinderCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(FinderTree tree, FinderComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }

    private DataElementComposite getDataElementRef(DataRef dataElementRef) {
        // An undefined reference maps to a null data element rather than failing.
        if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext mappingContext = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<DataElementComposite> maybeDataElement = mappingContext.findDataElement(dataElementRef);
        // A defined but unregistered reference throws, so the data element must already be
        // registered in the context before this finder is mapped.
        if (maybeDataElement.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        }
        return maybeDataElement.getValue();
    }

    private FieldOperatorPairComposite registerFieldOperatorPairs(FinderTree tree, FieldOperatorPairTree fieldOperatorPairTree) {
        // A null child yields a null entry in the composite list, which keeps positions aligned
        // with the tree list. A non-null child has its finder reference overwritten in place.
        if (fieldOperatorPairTree == null) {
            return null;
        }

        // Scope this FieldOperatorPairModel to this parent
        fieldOperatorPairTree.setFinder(tree.getDataRef());

        // Register and get a persistable FieldOperatorPairModel
        FieldOperatorPairTreeToComposite fieldOperatorPairTreeToComposite = new FieldOperatorPairTreeToComposite(mappingContext);
        return  fieldOperatorPairTreeToComposite.registerTree(fieldOperatorPairTree);
    }

    private List<FieldOperatorPairComposite> registerFieldOperatorPairs(FinderTree tree, List<FieldOperatorPairTree> fieldOperatorPairTreeList) {
        List<FieldOperatorPairComposite> fieldOperatorPairCompositeList = new ArrayList<FieldOperatorPairComposite>();

        // For example, a tree with pairs [a, null, b] gives composites [A, null, B], and index 1
        // is skipped again in mapFieldOperatorPairs.
        for (FieldOperatorPairTree fieldOperatorPair: fieldOperatorPairTreeList) {
            fieldOperatorPairCompositeList.add(registerFieldOperatorPairs(tree, fieldOperatorPair));
        }

        return fieldOperatorPairCompositeList;
    }

    private FinderOptionComposite registerFinderOptions(FinderTree tree, FinderOptionTree finderOptionTree) {
        if (finderOptionTree == null) {
            return null;
        }

        // Scope this FinderOptionModel to this parent
        finderOptionTree.setFinder(tree.getDataRef());

        // Register and get a persistable FinderOptionModel
        FinderOptionTreeToComposite finderOptionTreeToComposite = new FinderOptionTreeToComposite(mappingContext);
        return finderOptionTreeToComposite.registerTree(finderOptionTree);
    }

    private List<FinderOptionComposite> registerFinderOptions(FinderTree tree, List<FinderOptionTree> finderOptionTreeList) {
        List<FinderOptionComposite> finderOptionCompositeList = new ArrayList<FinderOptionComposite>();

        // Each option, including a null one, adds exactly one entry, so both lists keep the same
        // size and order.
        for (FinderOptionTree finderOption: finderOptionTreeList) {
            finderOptionCompositeList.add(registerFinderOptions(tree, finderOption));
        }

        return finderOptionCompositeList;
    }

    private void mapFieldOperatorPair(FinderTree tree, FieldOperatorPairTree fieldOperatorPairTree, FieldOperatorPairComposite fieldOperatorPairComposite) {
        if (fieldOperatorPairTree == null) {
            return;
        }

        FieldOperatorPairTreeToComposite fieldOperatorPairTreeToComposite = new FieldOperatorPairTreeToComposite(mappingContext);
        fieldOperatorPairTreeToComposite.mapTree(fieldOperatorPairTree, fieldOperatorPairComposite);
    }

    private void mapFinderOption(FinderTree tree, FinderOptionTree finderOptionTree, FinderOptionComposite finderOptionComposite) {
        if (finderOptionTree == null) {
            return;
        }

        // Each child gets a new converter, but all of them share this instance's mapping context.
        FinderOptionTreeToComposite finderOptionTreeToComposite = new FinderOptionTreeToComposite(mappingContext);
        finderOptionTreeToComposite.mapTree(finderOptionTree, finderOptionComposite);
    }

    private void mapFieldOperatorPairs(FinderTree tree, List<FieldOperatorPairTree> fieldOperatorPairTreeList, List<FieldOperatorPairComposite> fieldOperatorPairCompositeList) {
        // Pairs the lists by index, which relies on registerTree having built the composite list
        // from this same tree list. The two lists must not change between registration and
        // mapping.
        for (int i = 0; i < fieldOperatorPairTreeList.size(); i++) {
            FieldOperatorPairTree fieldOperatorPairTree = fieldOperatorPairTreeList.get(i);
            FieldOperatorPairComposite fieldOperatorPairComposite = fieldOperatorPairCompositeList.get(i);
            mapFieldOperatorPair(tree, fieldOperatorPairTree, fieldOperatorPairComposite);
        }
    }

    private void mapFinderOptions(FinderTree tree, List<FinderOptionTree> finderOptionTreeList, List<FinderOptionComposite> finderOptionCompositeList) {
        // Options are mapped with the same index pairing as field-operator pairs.
        for (int i = 0; i < finderOptionTreeList.size(); i++) {
            FinderOptionTree finderOptionTree = finderOptionTreeList.get(i);
            FinderOptionComposite finderOptionComposite = finderOptionCompositeList.get(i);
            mapFinderOption(tree, finderOptionTree, finderOptionComposite);
        }
    }

}
