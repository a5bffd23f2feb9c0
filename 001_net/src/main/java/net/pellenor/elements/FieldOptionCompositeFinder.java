/*
 * Looks up a FieldOptionComposite by name by first turning the name into a DataRef with
 * FieldOptionDataRefConverter and then delegating to the DataRef overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FieldOptionCompositeFinder implements CompositeFinder<FieldOptionComposite> {
  @Override
  public FieldOptionComposite find(String fieldOptionName, CompositeProjection parent) {
    final Result<DataRef> result = new FieldOptionDataRefConverter().fromString(fieldOptionName);
    // A failed conversion becomes an IllegalArgumentException that carries the converter's
    // message.
    if (result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    }
    return find(result.getValue(), parent);
  }

  @Override
public FieldOptionComposite find(DataRef fieldOptionDataRef, CompositeProjection parent) {
    throw new IllegalArgumentException("Cannot find FieldOption with dataRef " + fieldOptionDataRef + " in " + parent);
  }
}
