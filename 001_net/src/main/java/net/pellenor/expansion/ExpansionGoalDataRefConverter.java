/*
 * Converts between an ExpansionGoal DataRef and its name string for validation, with a null or
 * empty string standing for the empty reference.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionGoalDataRefConverter implements IConverter<DataRef>{
  public Result<DataRef> fromString(String value) {
    try {
      Result<DataRef> toReturn;
      if (value == null || value.isEmpty()) {
        toReturn = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        // Only the name comes from the input; the id is 0 and the other three parts are fixed.
        toReturn = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "ExpansionGoal"));
      }
      return toReturn;
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public Result<String> asString(DataRef dataRef) {
    try {
      // A null dataRef raises a NullPointerException here, which is returned as an error Result
      // with its message instead of being thrown.
      return Result.success(dataRef.getName());
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public String getDescription() {
    return "name";
  }
}
