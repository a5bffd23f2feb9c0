/*
 * Converts a ValueFieldComposite into a ValueFieldTree. convertComposite creates an empty tree,
 * and mapComposite copies the plain values and then replaces each of the five linked composites
 * with its DataRef. Any exception along the way is rethrown as a MappingException naming the
 * composite. transformComposite does the same work. The five small helpers pass a missing link to
 * the tree as NullDataRef.EMPTY_DATA_REF instead of null.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Builds a tree from a composite. Linked composites become their DataRefs, and only the id and
 * name are copied as plain values.
 */
public class ValueFieldCompositeToTree implements CompositeToTree<ValueFieldComposite, ValueFieldTree> {
  private final CompositeMappingContext mappingContext;

  public ValueFieldCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public ValueFieldCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ValueFieldTree convertComposite(ValueFieldComposite composite) {
    // A null composite gives a null tree, and the check sits before the try block, so no
    // MappingException is raised for it.
    if (composite == null) {
      return null;
    }
    try {
      final ValueFieldTree tree = new ValueFieldTree();
      mapComposite(composite, tree);
      return tree;
    } catch (Exception e) {
      throw new MappingException("Failed to transform " + composite + " to ValueFieldTree", e);
    }
  }

  @Override
  public ValueFieldTree transformComposite(ValueFieldComposite composite) {
    // Identical to convertComposite; unlike ValueFieldTreeToComposite.transformTree, no enrichment
    // step follows.
    return convertComposite(composite);
  }

  private void transformValues(ValueFieldComposite composite, ValueFieldTree tree) {
    // The name is copied as well, so the tree's own DataRef carries the composite's name.
    tree.setId(composite.getId());
    tree.setName(composite.getName());
  } // end of transform values

  private void mapComposite(ValueFieldComposite composite, ValueFieldTree tree) {
    // Values go first. The order of the five link setters does not matter, because each one reads
    // only its own field of the composite.
    transformValues(composite, tree);
    tree.setField(this.getFieldDataRef(composite.getField()));
    tree.setConnectorField(this.getConnectorFieldDataRef(composite.getConnectorField()));
    tree.setDataElement(this.getDataElementDataRef(composite.getDataElement()));
    tree.setCalculatedField(this.getCalculatedFieldDataRef(composite.getCalculatedField()));
    tree.setValueFieldType(this.getValueFieldTypeDataRef(composite.getValueFieldType()));
  } // end of map composite

  /**
   * Same null-to-empty pattern as the four helpers below; they differ only in the composite type
   * they accept.
   */
  private DataRef getFieldDataRef(FieldComposite field) {
    if (field == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return field.getDataRef();
  }

  private DataRef getConnectorFieldDataRef(ConnectorFieldComposite connectorField) {
    if (connectorField == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return connectorField.getDataRef();
  }

  private DataRef getDataElementDataRef(DataElementComposite dataElement) {
    if (dataElement == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return dataElement.getDataRef();
  }

  private DataRef getCalculatedFieldDataRef(CalculatedFieldComposite calculatedField) {
    if (calculatedField == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return calculatedField.getDataRef();
  }

  private DataRef getValueFieldTypeDataRef(ValueFieldTypeComposite valueFieldType) {
    if (valueFieldType == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return valueFieldType.getDataRef();
  }

} // end of class ValueFieldCompositeToTree
