/*
 * Converts between an anchor name and a DataRef in both directions and reports failures as a
 * Result instead of throwing. Only the name is carried: fromString builds a reference with id 0,
 * and asString returns only the name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class AnchorDataRefConverter implements IConverter<DataRef> {
  //---------------------------------------------------------------------------
  @Override
  public Result<DataRef> fromString(String value) {
    try {
      // A null or empty string is a success, giving EMPTY_DATA_REF, not an error.
      if (value == null || value.isEmpty()) {
        return Result.success(NullDataRef.EMPTY_DATA_REF);
      }

      // For example, "a" gives DataRef(0, "a", "solraTia", "net.pellenor.elements", "Anchor"). The
      // id is 0 because the string holds no id.
      DataRef dataRef = new DataRef(0L, value, "solraTia", "net.pellenor.elements", "Anchor");
      return Result.success(dataRef);
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public Result<String> asString(DataRef dataRef) {
    // A null dataRef makes getName throw, and that exception is returned as an error Result.
    try {
      return Result.success(dataRef.getName());
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  //---------------------------------------------------------------------------
  public String getDescription() {
    return "name";
  }
}
