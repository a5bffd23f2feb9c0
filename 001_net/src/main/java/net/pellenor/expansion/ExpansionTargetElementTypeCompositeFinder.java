/*
 * Looks up ExpansionTargetElementType composites by reference string or by DataRef. The string is
 * first converted to a DataRef and then passed to the DataRef overload, which throws
 * IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpansionTargetElementTypeCompositeFinder implements CompositeFinder<ExpansionTargetElementTypeComposite> {
  @Override
  public ExpansionTargetElementTypeComposite find(String reference, CompositeProjection ancestor) {
    ExpansionTargetElementTypeDataRefConverter refConverter = new ExpansionTargetElementTypeDataRefConverter();
    Result<DataRef> refResult = refConverter.fromString(reference);
    // A conversion error is rethrown as IllegalArgumentException with the converter's message. A
    // null or empty string converts successfully to the empty reference and is passed on.
    if (refResult.isError()) {
      throw new IllegalArgumentException(refResult.getMessage());
    }

    return find(refResult.getValue(), ancestor);
  }

  @Override
  public ExpansionTargetElementTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
    // The message includes the toString of both the DataRef and the ancestor.
    throw new IllegalArgumentException("Cannot find ExpansionTargetElementType with dataRef " + dataRef + " in " + ancestor);
  }

}
