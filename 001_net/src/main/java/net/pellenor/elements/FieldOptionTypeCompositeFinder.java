/*
 * Looks up field option type composites by reference, parsing the string form with
 * FieldOptionTypeDataRefConverter.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FieldOptionTypeCompositeFinder implements CompositeFinder<FieldOptionTypeComposite> {

  @Override
  public FieldOptionTypeComposite find(String reference, CompositeProjection ancestor) {
      Result<DataRef> result = new FieldOptionTypeDataRefConverter().fromString(reference);
      // A parse error becomes an IllegalArgumentException carrying the converter's message.
      if (result.isError()) {
          throw new IllegalArgumentException(result.getMessage());
      }
      return find(result.getValue(), ancestor);
  }

  @Override
  public FieldOptionTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
      // Every lookup ends here with an IllegalArgumentException, whatever the reference or
      // ancestor.
      throw new IllegalArgumentException("Cannot find FieldOptionType with dataRef " + dataRef + " in " + ancestor);
  }
}
