/*
 * Converts between option data references and their string form, which is just the option name.
 * Failures come back as error results instead of thrown exceptions.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class OptionDataRefConverter implements IConverter<DataRef> {
  @Override
  public Result<DataRef> fromString(String anotherString) {
    try {
      Result result;

      // Null or empty text maps to the shared empty reference. Any other string becomes a
      // reference with id 0 in the fixed elements package and the Option type; for example,
      // "debug" becomes DataRef(0, "debug", "elements", ...).
      if ((anotherString == null) || anotherString.isEmpty()) {
        result = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        result =
            Result.success(
                new DataRef(0L, anotherString, "elements", "net.pellenor.elements", "Option"));
      }
      return result;
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    try {
      // A null reference throws here and is returned as an error result carrying the exception
      // message.
      return Result.success(dataRef.getName());
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public String getDescription() {
    return "name";
  }
}
