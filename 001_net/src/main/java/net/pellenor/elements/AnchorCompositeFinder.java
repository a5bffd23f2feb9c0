/*
 * Resolves an anchor from a reference string by first converting it to a DataRef with
 * AnchorDataRefConverter and then looking up that DataRef.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class AnchorCompositeFinder implements CompositeFinder<AnchorComposite> {
  @Override
  public AnchorComposite find(String reference, CompositeProjection ancestor) {
    // A conversion error becomes an IllegalArgumentException carrying the converter's message. A
    // null or empty reference does not fail here; it converts to EMPTY_DATA_REF.
    Result<DataRef> anchorDataRefResult = new AnchorDataRefConverter().fromString(reference);
    if (anchorDataRefResult.isError()) {
      throw new IllegalArgumentException(anchorDataRefResult.getMessage());
    }
    return find(anchorDataRefResult.getValue(), ancestor);
  }

  @Override
  public AnchorComposite find(DataRef dataRef, CompositeProjection ancestor) {
    // The message includes the DataRef and the ancestor, each in its toString form.
    throw new IllegalArgumentException("Cannot find Anchor with dataRef " + dataRef + " in " + ancestor);
  }
}
