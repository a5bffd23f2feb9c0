/*
 * Locates a DataCommandComposite from a reference string or a DataRef, relative to an ancestor
 * composite. A string is first parsed into a DataRef. A DataCommandDataRef then either matches the
 * ancestor itself or is searched for among the data commands of the DataElementComposite found for
 * its data element. Parse errors, other ref types, a mismatched ancestor and a missing command all
 * throw IllegalArgumentException here.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataCommandCompositeFinder implements CompositeFinder<DataCommandComposite> {

  @Override
  public DataCommandComposite find(String reference, CompositeProjection ancestor) {
    DataCommandDataRefConverter dataRefConverter = new DataCommandDataRefConverter();
    Result<DataRef> result = dataRefConverter.fromString(reference);
    if (result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    }

    return find(result.getValue(), ancestor);
  }

  @Override
  public DataCommandComposite find(DataRef dataRef, CompositeProjection ancestor) {
    if (dataRef instanceof DataCommandDataRef) {
      return find((DataCommandDataRef) dataRef, ancestor);
    }

    throw new IllegalArgumentException(
        "Cannot find DataCommand with dataRef " + dataRef + " in " + ancestor);
  }

  public DataCommandComposite find(DataCommandDataRef dataRef, CompositeProjection ancestor) {
    if (ancestor instanceof DataCommandComposite) {
      // When the ancestor is itself a data command, its ref text must equal the requested ref, and
      // it is returned without a search.
      if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
        throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
      }
      return (DataCommandComposite) ancestor;
    }

    DataElementComposite dataElement = new DataElementCompositeFinder().find(dataRef.getDataElement(), ancestor);

    for (DataCommandComposite composite : dataElement.getDataCommands()) {
      // Refs are compared by their toString text, and the first matching command in list order is
      // returned.
      if (composite.getDataRef().toString().equals(dataRef.toString())) {
        return composite;
      }
    }

    throw new IllegalArgumentException(
        "Cannot find DataCommand with dataRef " + dataRef + " in " + ancestor);
  }
}
