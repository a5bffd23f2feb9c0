/*
 * Turns a feature segment reference string into a DataRef with FeatureSegmentDataRefConverter and
 * passes it, together with the ancestor, to the DataRef lookup, which throws
 * IllegalArgumentException naming both.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FeatureSegmentCompositeFinder implements CompositeFinder<FeatureSegmentComposite> {

  @Override
  public FeatureSegmentComposite find(String reference, CompositeProjection ancestor) {
    // A null or empty reference converts to the empty DataRef rather than to an error, so it still
    // reaches the DataRef lookup. Only a converter error becomes the exception here, carrying the
    // converter's message.
    Result<DataRef> result = new FeatureSegmentDataRefConverter().fromString(reference);
    if (result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    }

    return find(result.getValue(), ancestor);
  }

  @Override
  public FeatureSegmentComposite find(DataRef dataRef, CompositeProjection ancestor) {
    throw new IllegalArgumentException("Cannot find FeatureSegment with dataRef " + dataRef + " in " + ancestor);
  }
}
