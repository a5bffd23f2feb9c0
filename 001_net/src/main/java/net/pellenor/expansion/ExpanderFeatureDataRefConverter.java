/*
 * Converts between ExpanderFeature DataRefs and their text form, which is just the name, as
 * getDescription reports.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * DataRef converter for ExpanderFeature.
 */
public class ExpanderFeatureDataRefConverter implements IConverter<DataRef> {
  @Override
  public Result<DataRef> fromString(String value) {
    try {
    Result<DataRef> result;
    // Null and empty input both map to the empty DataRef rather than to an error.
    if (value == null || value.isEmpty()) {
      result = Result.success(NullDataRef.EMPTY_DATA_REF);
    } else {
      // The whole string is used as the name with id 0, so "foo" becomes DataRef(0, "foo",
      // "solraTia", …).
      result = Result.success(new DataRef(Long.valueOf(0L), value, "solraTia", "net.pellenor.expansion", "ExpanderFeature"));
    }
    return result;
  } catch (Exception e) {
    return Result.error(e.getMessage());
  }  
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    // Only the name is written, so the id is lost: DataRef(7, "foo", …) becomes "foo" and parses
    // back with id 0. Any exception, such as from a null dataRef, becomes an error result.
    try {Result<String> result = Result.success(dataRef.getName());
    return result;
  } catch (Exception e) {
    return Result.error(e.getMessage());
  }  
  }

  public String getDescription() {
    return "name";
  }
}
