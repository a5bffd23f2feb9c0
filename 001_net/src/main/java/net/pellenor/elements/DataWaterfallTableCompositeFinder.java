/*
 * Resolves a DataWaterfallTable reference, given as a string or as a DataRef, to its composite
 * within an ancestor projection. A string is first parsed by DataWaterfallTableDataRefConverter,
 * and the DataRef overload then narrows to the typed overload. That overload either accepts the
 * ancestor itself when it already is the table, or asks DataWaterfallCompositeFinder for the
 * parent waterfall and scans its tables. Matching compares ref strings rather than object
 * identity, and every failure is raised as IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataWaterfallTableCompositeFinder implements CompositeFinder<DataWaterfallTableComposite> {

  @Override
  public DataWaterfallTableComposite find(String reference, CompositeProjection ancestor) {
    Result<DataRef> result = new DataWaterfallTableDataRefConverter().fromString(reference);
    if (result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    }
    return find(result.getValue(), ancestor);
  }

  @Override
  public DataWaterfallTableComposite find(DataRef dataRef, CompositeProjection ancestor) {
    if (dataRef instanceof DataWaterfallTableDataRef) {
      return find((DataWaterfallTableDataRef) dataRef, ancestor);
    }
    throw new IllegalArgumentException("Cannot find DataWaterfallTable with dataRef " + dataRef + " in " + ancestor);
  }

  public DataWaterfallTableComposite find(DataWaterfallTableDataRef dataRef, CompositeProjection ancestor) {
    if (ancestor instanceof DataWaterfallTableComposite) {
      // The two refs are compared by their toString forms, so a DataWaterfallTableDataRef on each
      // side matches by its 'dataWaterfall::name' key, not by id.
      if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
        throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
      }
      return (DataWaterfallTableComposite) ancestor;
    }

    // The parent waterfall is resolved from the same ancestor, and its tables are then scanned in
    // order; the first table whose ref string matches is returned.
    DataWaterfallComposite dataWaterfall = new DataWaterfallCompositeFinder().find(dataRef.getDataWaterfall(), ancestor);
    for (DataWaterfallTableComposite composite : dataWaterfall.getDataWaterfallTables()) {
      if (composite.getDataRef().toString().equals(dataRef.toString())) {
        return composite;
      }
    }
    throw new IllegalArgumentException("Cannot find DataWaterfallTable with dataRef " + dataRef + " in " + ancestor);
  }
}
