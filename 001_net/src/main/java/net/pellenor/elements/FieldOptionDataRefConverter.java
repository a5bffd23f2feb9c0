/*
 * Converts between a field-option name and a FieldOption DataRef: a name becomes a reference with
 * id 0, and a reference converts back to just its name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FieldOptionDataRefConverter implements IConverter<DataRef> {
  @Override
  public Result<DataRef> fromString(String name) {
    try {
      final Result<DataRef> result;
      // A null or empty name gives the empty reference rather than an error.
      if (name == null || name.isEmpty()) {
        result = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        result = Result.success(new DataRef(Long.valueOf(0), name, "elements", "net.pellenor.elements", "FieldOption"));
      }
      return result;
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    try {
      // A null dataRef throws inside the try and comes back as an error Result.
      return Result.success(dataRef.getName());
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public String getDescription() {
    return "name";
  }
}
