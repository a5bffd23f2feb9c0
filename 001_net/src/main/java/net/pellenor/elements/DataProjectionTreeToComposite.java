/*
 * Builds DataProjectionComposite objects from DataProjectionTree objects in two phases that must
 * run in order. registerTree creates an empty composite, hands it to the elements mapping context
 * with the tree's DataRef, and registers child reference field and calculated field trees the same
 * way. mapTree then copies scalars, resolves the data element through the context, and maps each
 * child into the composite registered for it. convertTree runs both phases for one tree, and
 * transformTree adds enrichment through DataProjectionCompositeEnricher.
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

public class DataProjectionTreeToComposite implements TreeToComposite<DataProjectionTree, DataProjectionComposite> {
/**
 * Passed to every child mapper and enricher this class creates, so all registrations and lookups
 * share one context.
 */
private final CompositeMappingContext mappingContext;

//---------------------------------------------------
// Construct the mapper.
//---------------------------------------------------
public DataProjectionTreeToComposite(
        CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        }

/**
 * Accepts the narrower context type too, stored as the general CompositeMappingContext.
 */
public DataProjectionTreeToComposite(
    TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    }

//---------------------------------------------------
// Convert a tree to a composite.
//---------------------------------------------------
public DataProjectionComposite convertTree(DataProjectionTree tree) {
    if(tree == null) return null;

    // Registration must come before mapping, because mapTree pairs tree children with the
    // composite lists set up here.
    var composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
    }

//---------------------------------------------------
// Transform a tree to a composite.
//---------------------------------------------------
public DataProjectionComposite transformTree(DataProjectionTree tree) {
    if(tree == null) return null;

    var composite = convertTree(tree);
    // Enrichment runs only after all fields are mapped.
    resolveOptions(composite);
    return composite;
    }

//---------------------------------------------------
// Register the composite instance.
//---------------------------------------------------
public DataProjectionComposite registerTree(DataProjectionTree tree) {
    DataRef dataRef = tree.getDataRef();

    var composite = new DataProjectionComposite();
        
    var projectionContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    // The still-empty composite is handed to the context together with the tree's DataRef, which
    // bundles its id, name and data element reference.
    projectionContext.addDataProjection(dataRef, composite);

    // Children are registered before this method returns, so the composite's child lists are fixed
    // here, and mapTree later fills these same objects.
    composite.setReferenceFields(registerReferenceFields(tree, tree.getReferenceFields()));
    composite.setCalculatedFields(registerCalculatedFields(tree, tree.getCalculatedFields()));

    return composite;
}

//---------------------------------------------------
// Map the contents of the tree to the composite.
//---------------------------------------------------
public void mapTree(DataProjectionTree tree, DataProjectionComposite composite) {
    tree.getDataRef();
    // Fixed field order: the data element is resolved before either child list is mapped.
    List<String> defaultMapping = new ArrayList<>(Arrays.asList(
            "dataElement", "referenceFields", "calculatedFields"));

    // Map simple scalar values of the Tree to the Composite.
    transformValues(tree, composite);
    // Map the non-cyclic relationships from the tree to the Composite.
    for(var mappedFieldName : defaultMapping) {
        if(mappedFieldName.equals("dataElement")) {
            // Replaces whatever data element the composite had, with null when the tree's
            // reference is undefined.
            composite.setDataElement(getDataElementRef(tree.getDataElement()));
        } else if(mappedFieldName.equals("referenceFields")) {
            mapReferenceFields(tree, tree.getReferenceFields(), composite.getReferenceFields());
        } else if(mappedFieldName.equals("calculatedFields")) {
            mapCalculatedFields(tree, tree.getCalculatedFields(), composite.getCalculatedFields());
            }
        }
}

//---------------------------------------------------
// Resolve the Options in the composite.
//---------------------------------------------------
public void resolveOptions(DataProjectionComposite composite) {
    // A new enricher is built on each call, using the same mapping context.
    var enricher = new DataProjectionCompositeEnricher(mappingContext);
    enricher.enrich(composite);
}

//---------------------------------------------------
// Map the simple attributes of the entity.
//---------------------------------------------------
private void transformValues(DataProjectionTree tree, DataProjectionComposite composite) {
    // Copied as-is, including a null name or disabled value if the tree holds one.
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setDisabled(tree.getDisabled());
    }

//---------------------------------------------------
// Resolve the dataElement reference.
//---------------------------------------------------
private DataElementComposite getDataElementRef(DataRef dataElementRef) {
    // An undefined reference yields null without a lookup; a defined one that the context cannot
    // find is an error carrying the reference's toString.
    if(!DataRefValidation.isDataRefDefined(dataElementRef)) return null;

    var compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    var maybeDataElement = compMappingContext.findDataElement(dataElementRef);
    if(maybeDataElement.isEmpty()) {
        // Thrown as is; nothing in this class wraps it in a MappingException.
        throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        }
    return maybeDataElement.getValue();
    }

//---------------------------------------------------
// Register the relationships.
//---------------------------------------------------
private ReferenceFieldComposite registerReferenceFields(
        DataProjectionTree tree,
        ReferenceFieldTree referenceFieldTree) {
    if(referenceFieldTree == null) return null;
        // Stamps each child tree with its parent's reference before it is registered, changing the
        // caller's tree object.
        referenceFieldTree.setDataProjection(tree.getDataRef());
        // Only registration happens here; the child's contents are mapped later through
        // mapReferenceField.
        var referenceFieldTreeToComposite = new ReferenceFieldTreeToComposite(mappingContext);
        return referenceFieldTreeToComposite.registerTree(referenceFieldTree);
        }

private List<ReferenceFieldComposite> registerReferenceFields(
        DataProjectionTree tree,
        List<ReferenceFieldTree> referenceFieldTreeList) {
        // Null children stay in place as null composites, so each composite's index matches its
        // tree's index, and mapTree relies on that pairing. Three trees with the middle one null
        // give [c0, null, c2].
        List<ReferenceFieldComposite> referenceFieldCompositeList = new ArrayList<>();
        for(ReferenceFieldTree referenceField: referenceFieldTreeList) {
        referenceFieldCompositeList.add(registerReferenceFields(tree, referenceField));
        }
        return referenceFieldCompositeList;
        }

private CalculatedFieldComposite registerCalculatedFields(
            DataProjectionTree tree,
        CalculatedFieldTree calculatedFieldTree) {
        if(calculatedFieldTree == null) return null;
        calculatedFieldTree.setDataProjection(tree.getDataRef());
        var calculatedFieldTreeToComposite = new CalculatedFieldTreeToComposite(mappingContext);
        return calculatedFieldTreeToComposite.registerTree(calculatedFieldTree);
        }

private List<CalculatedFieldComposite> registerCalculatedFields(
            DataProjectionTree tree,
            List<CalculatedFieldTree> calculatedFieldTreeList) {
        // Same positional rule as the reference field list.
        List<CalculatedFieldComposite> calculatedFieldCompositeList = new ArrayList<>();
        for(CalculatedFieldTree calculatedField: calculatedFieldTreeList) {
        calculatedFieldCompositeList.add(registerCalculatedFields(tree, calculatedField));
        }
        return calculatedFieldCompositeList;
        }

//---------------------------------------------------
// Map a child relationship to the composite.
//---------------------------------------------------
private void mapReferenceField(
        DataProjectionTree tree,
        ReferenceFieldTree referenceFieldTree,
        ReferenceFieldComposite referenceFieldComposite) {
        // A null tree pairs with the null composite registered for it and is skipped.
        if(referenceFieldTree == null) return;
        var referenceFieldTreeToComposite = new ReferenceFieldTreeToComposite(mappingContext);
        referenceFieldTreeToComposite.mapTree(referenceFieldTree, referenceFieldComposite);
        }

private void mapCalculatedField(
            DataProjectionTree tree,
            CalculatedFieldTree calculatedFieldTree,
            CalculatedFieldComposite calculatedFieldComposite) {
        if(calculatedFieldTree == null) return;
        var calculatedFieldTreeToComposite = new CalculatedFieldTreeToComposite(mappingContext);
        calculatedFieldTreeToComposite.mapTree(calculatedFieldTree, calculatedFieldComposite);
        }

//---------------------------------------------------
// Map the child relationships to the composites.
//---------------------------------------------------
private void mapReferenceFields(
        DataProjectionTree tree,
        List<ReferenceFieldTree> referenceFieldTreeList,
        List<ReferenceFieldComposite> referenceFieldCompositeList) {
        // Pairs by index, so the tree list must still hold the same entries it had when
        // registerTree built the composite list; a longer tree list would run past the end of the
        // composite list.
        for(int i=0; i<referenceFieldTreeList.size(); i++) {
        ReferenceFieldTree referenceFieldTree = referenceFieldTreeList.get(i);
        ReferenceFieldComposite referenceFieldComposite = referenceFieldCompositeList.get(i);
        mapReferenceField(tree, referenceFieldTree, referenceFieldComposite);
        }
        }

private void mapCalculatedFields(
            DataProjectionTree tree,
            List<CalculatedFieldTree> calculatedFieldTreeList,
            List<CalculatedFieldComposite> calculatedFieldCompositeList) {
        // Uses the same index pairing as mapReferenceFields.
        for(int i=0; i<calculatedFieldTreeList.size(); i++) {
        CalculatedFieldTree calculatedFieldTree = calculatedFieldTreeList.get(i);
        CalculatedFieldComposite calculatedFieldComposite = calculatedFieldCompositeList.get(i);
        mapCalculatedField(tree, calculatedFieldTree, calculatedFieldComposite);
        }
        }

}
