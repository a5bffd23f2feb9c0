/*
 * Resolves an ExpanderFeature from a reference string. ExpanderFeatureDataRefConverter parses the
 * string into a DataRef, which is passed to the DataRef lookup; that lookup throws
 * IllegalArgumentException naming the DataRef and the ancestor.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Find ExpanderFeature composites.
 */
public class ExpanderFeatureCompositeFinder implements CompositeFinder<ExpanderFeatureComposite> {
  @Override
  public ExpanderFeatureComposite find(String reference, CompositeProjection ancestor) {
    Result<DataRef> result = new ExpanderFeatureDataRefConverter().fromString(reference);
    // A parse error becomes an IllegalArgumentException carrying the converter's message.
    if (result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    }
    return find(result.getValue(), ancestor);
  }

  @Override
  public ExpanderFeatureComposite find(DataRef dataRef, CompositeProjection ancestor) {
    throw new IllegalArgumentException("Cannot find ExpanderFeature with dataRef " + dataRef + " in " + ancestor);
  }
}
