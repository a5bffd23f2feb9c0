/*
 * Resolves an Artifact reference, given either as a string or as a DataRef, within an ancestor
 * projection; the string form is first parsed into a DataRef by ArtifactDataRefConverter.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ArtifactCompositeFinder implements CompositeFinder<ArtifactComposite> {


  @Override
  public ArtifactComposite find(String reference, final CompositeProjection ancestor) {
    Result<DataRef> result = new ArtifactDataRefConverter().fromString(reference);
    if (result.isError()) {
      // A failed parse surfaces as IllegalArgumentException carrying the converter's message.
      throw new IllegalArgumentException(result.getMessage());
    }
    return this.find(result.getValue(), ancestor);
  }

  @Override
  public ArtifactComposite find(final DataRef dataRef, final CompositeProjection ancestor) {
    throw new IllegalArgumentException("Cannot find Artifact with dataRef " + dataRef + " in " + ancestor);
  }
}
