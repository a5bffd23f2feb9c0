/*
 * Converts a FieldOptionComposite back to a FieldOptionTree: id, name and value are copied, and
 * the field and option-type links are replaced by their DataRefs. Missing links become the empty
 * reference, and any failure during mapping is rethrown as a MappingException naming the
 * composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class FieldOptionCompositeToTree implements CompositeToTree<FieldOptionComposite, FieldOptionTree> {
  private final CompositeMappingContext mappingContext;

  public FieldOptionCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Also accepts a TreeToCompositeMappingContext, which is stored in the same
   * CompositeMappingContext field.
   */
  public FieldOptionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public FieldOptionTree convertComposite(FieldOptionComposite composite) {
    // A null composite maps to null rather than raising an exception.
    if (composite == null) {
      return null;
    }
    try {
      final FieldOptionTree fieldOptionTree = new FieldOptionTree();
      mapComposite(composite, fieldOptionTree);
      return fieldOptionTree;
    } catch (Exception e) {
      // The message uses the composite's toString, for example FieldOptionComposite{7,'...'}, to
      // identify which option failed.
      throw new MappingException("Failed to transform " + composite + " to FieldOptionTree", e);
    }
  }

  @Override
  public FieldOptionTree transformComposite(FieldOptionComposite composite) {
    return convertComposite(composite);
  }

  private void transformValues(FieldOptionComposite composite, FieldOptionTree fieldOptionTree) {
    fieldOptionTree.setId(composite.getId());
    fieldOptionTree.setName(composite.getName());
    fieldOptionTree.setValue(composite.getValue());
  }

  private void mapComposite(FieldOptionComposite composite, FieldOptionTree fieldOptionTree) {
    // Scalars are copied first and references second; each reference is read from the linked
    // composite's getDataRef.
    transformValues(composite, fieldOptionTree);
    fieldOptionTree.setField(getFieldDataRef(composite.getField()));
    fieldOptionTree.setFieldOptionType(getFieldOptionTypeDataRef(composite.getFieldOptionType()));
  }

  private DataRef getFieldDataRef(FieldComposite field) {
    if (field == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return field.getDataRef();
  }

  private DataRef getFieldOptionTypeDataRef(FieldOptionTypeComposite fieldOptionType) {
    if (fieldOptionType == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return fieldOptionType.getDataRef();
  }
}
