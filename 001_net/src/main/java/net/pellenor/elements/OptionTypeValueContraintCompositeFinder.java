/*
 * Looks up a composite by reference. The string form is parsed into a data ref built from the name
 * alone and passed to the data ref overload, which throws IllegalArgumentException naming the ref
 * and the ancestor for every input.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class OptionTypeValueContraintCompositeFinder implements CompositeFinder<OptionTypeValueContraintComposite> {
  @Override
  public OptionTypeValueContraintComposite find(final String reference, final CompositeProjection ancestor) {
    final Result<DataRef> result =  new OptionTypeValueContraintDataRefConverter().fromString(reference);
    // Only a converter exception counts as an error here. A null or empty reference parses
    // successfully to the empty data ref and still reaches the second overload.
    if(result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    }
    return find(result.getValue(), ancestor);
  }

  @Override
  public OptionTypeValueContraintComposite find(final DataRef dataRef, final CompositeProjection ancestor) {
    throw new IllegalArgumentException("Cannot find OptionTypeValueContraint with dataRef " + dataRef + " in " + ancestor);
  }
}
