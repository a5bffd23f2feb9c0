/*
 * Converts between the text form of an Artifact reference, which is just its name, and a DataRef.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ArtifactDataRefConverter implements IConverter<DataRef> {
  @Override
  public Result<DataRef> fromString(String value) {
    try {
      Result<DataRef> result;

      // Null or empty text yields the shared empty reference. Any other text becomes a DataRef
      // with id 0 and that text as its name; for example, "lamp" gives id 0 and name "lamp".
      if (value == null || value.isEmpty()) {
        result = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        DataRef dataRef = new DataRef(Long.valueOf(0L), value, "solraTia", "net.pellenor.elements", "Artifact");
        result = Result.success(dataRef);
      }
      return result;
    } catch (Exception e) {
      return Result.<DataRef>error(e.getMessage());
    }
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    try {
      return Result.success(dataRef.getName());
    } catch (Exception e) {
      return Result.<String>error(e.getMessage());
    }
  }

  public String getDescription() {
    return "name";
  }

}
