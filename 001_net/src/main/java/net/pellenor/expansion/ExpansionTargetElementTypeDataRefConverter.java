/*
 * Converts between a name string and an ExpansionTargetElementType DataRef, with failures returned
 * as Result.error instead of thrown.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionTargetElementTypeDataRefConverter implements IConverter<DataRef> {

  public Result<DataRef> fromString(String name) {
    try {
      Result result;

      // A null or empty name gives NullDataRef.EMPTY_DATA_REF, still as success. Any other name
      // gets id 0: for example, "b" gives DataRef(0, "b", "solraTia", ...,
      // "ExpansionTargetElementType").
      if (name != null && !name.isEmpty()) {
        result = Result.success(new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "ExpansionTargetElementType"));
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
      // that is returned as an error Result.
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
