/*
 * Converts between text and a ModelResource DataRef: fromString builds a reference with id 0 whose
 * name is the given text, and asString gives that name back, with failures reported as error
 * Results rather than thrown.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 *
 * Object responsible for converting a String to ModelResource DataRef
 */
public class ModelResourceDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String resource) {
        try {
            // Null or empty text is a success, not an error: "" yields NullDataRef.EMPTY_DATA_REF,
            // while "base" yields a DataRef named base with id 0.
            if (resource == null || resource.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }

            return Result.success(new DataRef(
              0L,
              resource,
              "solraTia",
              "net.pellenor.expansion",
              "ModelResource"));
        } catch (Exception e) {
          return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
      try {
        // A null dataRef throws inside the try and comes back as an error Result.
        return Result.success(dataRef.getName());
      } catch (Exception e) {
        return Result.error(e.getMessage());
      }
    }

    public String getDescription() {
        return "name";
    }
}
