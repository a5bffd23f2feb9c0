/*
 * Turns a reference string into a DataRef with DataFlowTaskDataRefConverter, then hands it to the
 * DataRef overload along with the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Finds DataFlowTaskComposite objects in other trees or composites.
 */
public class DataFlowTaskCompositeFinder implements CompositeFinder<DataFlowTaskComposite> {

  public DataFlowTaskCompositeFinder() {

    super();
  }

  @Override
  public DataFlowTaskComposite find(String reference, CompositeProjection ancestor) {

    Result<DataRef> dataRefResult = new DataFlowTaskDataRefConverter().fromString(reference);
    // A failed conversion is turned into an IllegalArgumentException that carries the converter's
    // message.
    if (dataRefResult.isError()) {
      throw new IllegalArgumentException(dataRefResult.getMessage());
    }
    return find(dataRefResult.getValue(), ancestor);
  }

  @Override
  public DataFlowTaskComposite find(DataRef dataRef, CompositeProjection ancestor) {

    // No search is made: every call throws an IllegalArgumentException whose message names the
    // DataRef and the ancestor.
    throw new IllegalArgumentException(String.format("Cannot find DataFlowTask with dataRef %s in %s", dataRef, ancestor));
  }
}
