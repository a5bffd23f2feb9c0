/*
 * Converts between a plain name and an NsfInstallation DataRef with id 0, and returns any failure
 * as an error Result holding the exception message instead of throwing it.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Coerces between String name and NsfInstallation.
 */
public class NsfInstallationDataRefConverter implements IConverter<DataRef> {
  @Override
  public Result<DataRef> fromString(String dataRefText) {
    try {
      Result<DataRef> dataRef;
      // Null or empty text gives the shared empty reference, not a reference with a blank name.
      if (dataRefText == null || dataRefText.isEmpty()) {
        dataRef = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        dataRef = Result.success(
            new DataRef(0L, dataRefText, "solraTia", "net.pellenor.expansion", "NsfInstallation"));
      }
      return dataRef;
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    // A null DataRef makes getName throw, and the catch turns that into an error Result.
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
