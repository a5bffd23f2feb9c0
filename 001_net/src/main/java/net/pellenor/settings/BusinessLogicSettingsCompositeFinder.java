/*
 * Resolves a business-logic settings reference for a finder lookup. The string form is parsed into
 * a DataRef, but the DataRef overload throws in every case, so no lookup returns a composite.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class BusinessLogicSettingsCompositeFinder implements CompositeFinder<BusinessLogicSettingsComposite> {

  @Override
  public BusinessLogicSettingsComposite find(String reference, CompositeProjection ancestor) {
    // Null or empty text parses to the empty data ref, not an error, so only a converter exception
    // reaches the throw below.
    Result<DataRef> result = new BusinessLogicSettingsDataRefConverter().fromString(reference);
    if (result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    } else {
      return find(result.getValue(), ancestor);
    }
  }

  @Override
  public BusinessLogicSettingsComposite find(DataRef dataRef, CompositeProjection ancestor) {
    throw new IllegalArgumentException(
        "Cannot find BusinessLogicSettings with dataRef " + dataRef + " in " + ancestor
    );
  }
}
