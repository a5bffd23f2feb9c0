/*
 * Finds a CommandAccessRightComposite from a string reference or a DataRef within an ancestor. The
 * string form is converted to a DataRef and passed on, and a conversion error becomes an
 * IllegalArgumentException carrying the converter's message.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class CommandAccessRightCompositeFinder implements CompositeFinder<CommandAccessRightComposite>
{
  @Override
  public CommandAccessRightComposite find(String reference, CompositeProjection ancestor)
  {
    Result<DataRef> maybeRef = new CommandAccessRightDataRefConverter().fromString(reference);
    if (maybeRef.isError()) {
      throw new IllegalArgumentException(maybeRef.getMessage());
    }
    return find(maybeRef.getValue(), ancestor);
  }

  @Override
  public CommandAccessRightComposite find(DataRef dataRef, CompositeProjection ancestor)
  {
    throw new IllegalArgumentException("Cannot find CommandAccessRight with dataRef " + dataRef + " in " + ancestor);
  }

}
