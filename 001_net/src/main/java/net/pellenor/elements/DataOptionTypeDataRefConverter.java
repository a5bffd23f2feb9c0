package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Creates a DataRef string, using the name as an identifier for the DataOptionType.  Name is put into the DataRef as the name.
 */
public class DataOptionTypeDataRefConverter implements IConverter<DataRef> {

  public Result<DataRef> fromString(String fullName) {
    try {
      Result<DataRef> dataRef;
      // Null or empty input gives the empty DataRef as a success, not an error.
      if (fullName == null || fullName.isEmpty()) {
        dataRef = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        // Id is 0 because only the name identifies a DataOptionType; "Text" becomes a DataRef
        // named "Text" with id 0.
        dataRef = Result.success(
                new DataRef(0L, fullName, "elements", "net.pellenor.elements", "DataOptionType"));
      }
      return dataRef;
    } catch (Exception ex) {
      return Result.error(ex.getMessage());
    }
  }

  public Result<String> asString(DataRef dataRef) {
    try {
      // A null dataRef ends up as an error Result, not an exception.
      return Result.success(dataRef.getName());
    } catch (Exception ex) {
      return Result.error(ex.getMessage());
    }
  }

  public String getDescription() {
    return "name";
  }
}
