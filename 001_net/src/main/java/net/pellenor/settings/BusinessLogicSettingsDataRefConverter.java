/*
 * Converts between a business-logic settings reference and its text form, which is just the name.
 * Parsing builds a DataRef with id 0 and the fixed type strings, and formatting returns the
 * DataRef's name. Failures come back as error results instead of exceptions.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class BusinessLogicSettingsDataRefConverter implements IConverter<DataRef> {

  @Override
  public Result<DataRef> fromString(String value) {
    try {
      Result<DataRef> result;

      // Null or empty text is a success carrying the empty data ref, not an error.
      if (value == null || value.isEmpty()) {
        result = Result.success(NullDataRef.EMPTY_DATA_REF);
        
      } else {
        result = Result.success(
          new DataRef(new Long(0),
            value,
            "elements",
            "net.pellenor.settings",
            "BusinessLogicSettings"
          )
        );
      }

      return result;

    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    try {
      // A null dataRef throws NullPointerException here, which the catch turns into an error
      // result.
      return Result.success(
          dataRef.getName()
      );

    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public String getDescription() {
    return "name";
  }
}
