/*
 * Finds expander version composites by reference. The String overload parses the text into a
 * DataRef and passes it, with the ancestor, to the DataRef overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpanderVersionCompositeFinder
  implements CompositeFinder<ExpanderVersionComposite> {

  @Override
  public ExpanderVersionComposite find(String reference, CompositeProjection ancestor) {
    Result<DataRef> result = new ExpanderVersionDataRefConverter().fromString(reference);
    // A reference that does not parse becomes an IllegalArgumentException that carries the
    // converter's message.
    if (result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    }

    return find(result.getValue(), ancestor);
  }


  @Override
  public ExpanderVersionComposite find(DataRef dataRef, CompositeProjection ancestor) {
    throw new IllegalArgumentException("Cannot find ExpanderVersion with dataRef " + dataRef + " in " + ancestor);
  }

}
