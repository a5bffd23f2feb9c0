/*
 * Turns a DataFlowTaskComposite back into a DataFlowTaskTree. Id, name and type are copied as they
 * are. Each linked composite (the flow element, the four data states and the application) is
 * replaced by its DataRef, and a missing link becomes NullDataRef.EMPTY_DATA_REF. Any exception
 * raised while mapping is wrapped in a MappingException that names the composite.
 * transformComposite gives the same result as convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Takes a DataFlowTaskComposite and creates the DataFlowTaskTree with all of its field data.
 */
public class DataFlowTaskCompositeToTree implements CompositeToTree<DataFlowTaskComposite, DataFlowTaskTree> {

  private final CompositeMappingContext mappingContext;

  public DataFlowTaskCompositeToTree(CompositeMappingContext mappingContext) {

    this.mappingContext = mappingContext;
  }

  /**
   * This constructor stores the narrower context type in the same field as the other constructor.
   */
  public DataFlowTaskCompositeToTree(TreeToCompositeMappingContext mappingContext) {

    this.mappingContext = mappingContext;
  }

  @Override
  public DataFlowTaskTree convertComposite(DataFlowTaskComposite composite) {

    // A null composite gives a null tree instead of an exception, so callers must handle null.
    if (composite == null) {
      return null;
    }
    try {
      DataFlowTaskTree dataFlowTask = new DataFlowTaskTree();
      mapComposite(composite, dataFlowTask);
      return dataFlowTask;
    } catch (Exception e) {
      throw new MappingException("Failed to transform " + composite + " to DataFlowTaskTree", e);
    }
  }

  @Override
  public DataFlowTaskTree transformComposite(DataFlowTaskComposite composite) {

    return convertComposite(composite);
  }

  private void transformValues(DataFlowTaskComposite composite, DataFlowTaskTree tree) {

    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setType(composite.getType());
  }

  private void mapComposite(DataFlowTaskComposite composite, DataFlowTaskTree tree) {

    // Plain values are copied first, then the references; each setter reads a different composite
    // field, so the order does not change the result.
    transformValues(composite, tree);
    tree.setFlowElement(getFlowElementDataRef(composite.getFlowElement()));
    tree.setBeginState(getDataStateDataRef(composite.getBeginState()));
    tree.setEndState(getDataStateDataRef(composite.getEndState()));
    tree.setFailedState(getDataStateDataRef(composite.getFailedState()));
    tree.setInterimState(getDataStateDataRef(composite.getInterimState()));
    tree.setApplication(getApplicationDataRef(composite.getApplication()));
  }

  /**
   * A null flow element becomes the empty DataRef, so the tree never gets null for this link from
   * a null composite field.
   */
  private DataRef getFlowElementDataRef(FlowElementComposite flowElement) {
    if (flowElement == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return flowElement.getDataRef();
  }

  private DataRef getDataStateDataRef(DataStateComposite dataState) {
    if (dataState == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return dataState.getDataRef();
  }

  private DataRef getApplicationDataRef(ApplicationComposite application) {
    if (application == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return application.getDataRef();
  }
}
