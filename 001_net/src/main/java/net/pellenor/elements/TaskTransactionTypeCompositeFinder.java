/*
 * Resolves a TaskTransactionTypeComposite from either a string or a DataRef relative to an
 * ancestor composite, with the string form converted to a DataRef first.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class TaskTransactionTypeCompositeFinder implements CompositeFinder<TaskTransactionTypeComposite> {

  public TaskTransactionTypeComposite find(String string, CompositeProjection ancestorComposite) {

    Result<DataRef> dataRefResult = new TaskTransactionTypeDataRefConverter().fromString(string);

    // A string that TaskTransactionTypeDataRefConverter cannot parse raises
    // IllegalArgumentException carrying the converter's message.
    if (dataRefResult.isError()) {

      throw new IllegalArgumentException(dataRefResult.getMessage());
    }

    return find(dataRefResult.getValue(), ancestorComposite);
  }


  /**
   * Throws IllegalArgumentException naming the dataRef and the ancestor for every input, so this
   * path returns no composite.
   */
  public TaskTransactionTypeComposite find(DataRef dataRef, CompositeProjection ancestorComposite) {

    throw new IllegalArgumentException("Cannot find TaskTransactionType with dataRef " + dataRef + " in "
        + ancestorComposite);
  }
}
