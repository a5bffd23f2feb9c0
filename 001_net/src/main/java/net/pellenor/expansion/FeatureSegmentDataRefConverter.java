/*
 * Converts between a feature segment's reference string and a DataRef, where the string is simply
 * the segment name.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FeatureSegmentDataRefConverter implements IConverter<DataRef> {

  @Override
  public Result<DataRef> fromString(String value) {
    try {
      // A non-empty value becomes a DataRef with id 0; for example, "intro" gives a ref named
      // intro. Null or empty input gives the empty DataRef, never an error.
      if (value != null && !value.isEmpty()) {
        return Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "FeatureSegment"));
      } else {
        return Result.success(NullDataRef.EMPTY_DATA_REF);
      }
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    // Only the name is written out, so converting to a string and back always yields id 0.
    try {
      return Result.success(dataRef.getName());
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public String getDescription() {
    return "name";
  }
}
