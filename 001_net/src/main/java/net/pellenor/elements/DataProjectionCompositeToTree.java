/*
 * Converts a DataProjectionComposite into a serializable DataProjectionTree. convertComposite
 * builds an empty tree and fills it in mapComposite. Scalar fields are copied, and the linked data
 * element is reduced to its DataRef. Each reference field and calculated field is handed to a new
 * per-child mapper built on the same mapping context. Any exception raised along the way surfaces
 * as a MappingException naming the composite, and transformComposite is the same operation under
 * the interface's other name.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataProjectionCompositeToTree implements CompositeToTree<DataProjectionComposite, DataProjectionTree> {
/**
 * Shared with every child mapper created below, so nested conversions see the same context.
 */
private final CompositeMappingContext mappingContext;

//---------------------------------------------------
// Construct the mapper.
//---------------------------------------------------
public DataProjectionCompositeToTree(
        CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        }

/**
 * A TreeToCompositeMappingContext is stored in the CompositeMappingContext field, so it works
 * anywhere the other constructor's argument does.
 */
public DataProjectionCompositeToTree(
        TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        }

//---------------------------------------------------
// Convert a composite to a tree.
//---------------------------------------------------
public DataProjectionTree convertComposite(
        DataProjectionComposite composite) {
    // A null composite gives a null tree rather than an exception.
    if(composite == null) return null;
    try {
        var tree = new DataProjectionTree();
        mapComposite(composite, tree);
        return tree;
    } catch(Exception e) {
        throw new MappingException( "Failed to transform " + composite + " to DataProjectionTree", e);
        }
    }

//---------------------------------------------------
// Transform a composite to a tree.
//---------------------------------------------------
public DataProjectionTree transformComposite(
        DataProjectionComposite composite) {
        return convertComposite(composite);
        }

//---------------------------------------------------
// Map the simple attributes of the entity.
//---------------------------------------------------
private void transformValues(
        DataProjectionComposite composite,
        DataProjectionTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDisabled(composite.getDisabled());
        }

//---------------------------------------------------
// Map the composite to the tree.
//---------------------------------------------------
private void mapComposite(
        DataProjectionComposite composite,
        DataProjectionTree tree) {
    transformValues(composite, tree);
    // The tree keeps only a reference to the data element, not the element itself; a missing
    // element becomes the shared empty DataRef instead of null.
    tree.setDataElement(getDataElementDataRef(composite.getDataElement()));
    tree.setReferenceFields(mapReferenceFields(composite.getReferenceFields()));
    tree.setCalculatedFields(mapCalculatedFields(composite.getCalculatedFields()));
    }

private DataRef getDataElementDataRef(DataElementComposite dataElement) {
    if(dataElement == null) return NullDataRef.EMPTY_DATA_REF;
    return dataElement.getDataRef();
    }

//---------------------------------------------------
// Transform a ReferenceField to the tree data type.
//---------------------------------------------------
private ReferenceFieldTree mapReferenceField(
        ReferenceFieldComposite referenceFieldComposite) {
    if(referenceFieldComposite == null) return null;
    // A new child mapper is built for each element, all sharing this mapper's context.
    var referenceFieldCompositeToTree = new ReferenceFieldCompositeToTree(mappingContext);
    return referenceFieldCompositeToTree.transformComposite(referenceFieldComposite);
    }

//---------------------------------------------------
// Transform a CalculatedField to the tree data type.
//---------------------------------------------------
private CalculatedFieldTree mapCalculatedField(
        CalculatedFieldComposite calculatedFieldComposite) {
    if(calculatedFieldComposite == null) return null;
    var calculatedFieldCompositeToTree = new CalculatedFieldCompositeToTree(mappingContext);
    return calculatedFieldCompositeToTree.transformComposite(calculatedFieldComposite);
    }

//---------------------------------------------------
// Transform the DataProjection relationships to the tree data types.
//---------------------------------------------------
private List<ReferenceFieldTree> mapReferenceFields(
        List<ReferenceFieldComposite> referenceFieldCompositeList) {
    // Null entries, and entries the child mapper turns into null, are dropped, so the result can
    // be shorter than the input: three composites with one null give a list of two trees. The
    // result is a new ArrayList that replaces the tree's default list.
    List<ReferenceFieldTree> trees = new ArrayList<>();
    for(var referenceFieldComposite : referenceFieldCompositeList) {
        var referenceFieldTree = mapReferenceField(referenceFieldComposite);
        if(referenceFieldTree != null) {
            trees.add(referenceFieldTree);
            }
        }
    return trees;
    }

private List<CalculatedFieldTree> mapCalculatedFields(
        List<CalculatedFieldComposite> calculatedFieldCompositeList) {
    // Same filtering as mapReferenceFields: nulls are skipped and the rest keep their order.
    List<CalculatedFieldTree> trees = new ArrayList<>();
    for(var calculatedFieldComposite : calculatedFieldCompositeList) {
        var calculatedFieldTree = mapCalculatedField(calculatedFieldComposite);
        if(calculatedFieldTree != null) {
            trees.add(calculatedFieldTree);
            }
        }
    return trees;
    }

}
