/*
 * Looks up DataOptionType composites from a string or DataRef reference, relative to an ancestor
 * projection.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataOptionTypeCompositeFinder implements CompositeFinder<DataOptionTypeComposite> {

  public DataOptionTypeComposite find(String stringReference, CompositeProjection ancestor) {
    DataOptionTypeDataRefConverter converter = new DataOptionTypeDataRefConverter();
    // The string is read as a type name. A converter error becomes an IllegalArgumentException
    // carrying the converter's message.
    Result<DataRef> dataRefResult = converter.fromString(stringReference);
    if (dataRefResult.isError()) {
      throw new IllegalArgumentException(dataRefResult.getMessage());
    }
    return find(dataRefResult.getValue(), ancestor);
  }

  public DataOptionTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
    // This overload throws in every case, and the message names both the ref and the ancestor.
    throw new IllegalArgumentException("Cannot find DataOptionType with dataRef " + dataRef + " in "
        + ancestor);
  }
}
