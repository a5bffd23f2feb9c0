/*
 * Converts between a name string and an ExpansionTargetElement DataRef, reporting failures in a
 * Result instead of throwing.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionTargetElementDataRefConverter implements IConverter<DataRef> {

  public Result<DataRef> fromString(String name) {
    try {
      Result result;

      // A null or empty name still succeeds, with NullDataRef.EMPTY_DATA_REF. Any other name gets
      // id 0 and the fixed type fields: for example, "a" gives DataRef(0, "a", "solraTia", ...).
      if (name != null && !name.isEmpty()) {
        result = Result.success(new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "ExpansionTargetElement"));
      } else {
        result = Result.success(NullDataRef.EMPTY_DATA_REF);
      }

      return result;
    }
    catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public Result<String> asString(DataRef ref) {
    try {
      // Only the name is written out. A null ref throws NullPointerException inside the try, and
      // that is returned as Result.error.
      Result result = Result.success(ref.getName());

      return result;
    }
    catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public String getDescription() {
    return "name";
  }

}
