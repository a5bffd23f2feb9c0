/*
 * Converts between a ValueField DataRef and its text form, which is just the name. fromString
 * builds a reference with id 0 and the same fixed labels ValueFieldTree.getDataRef uses.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ValueFieldDataRefConverter implements IConverter<DataRef> {

  @Override
  public Result<DataRef> fromString(String value) {
    try {
      Result result;
      // Null or empty text maps to the empty reference, so blank input succeeds instead of
      // failing.
      if (value == null || value.isEmpty()) {
        result = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        result = Result.success(new DataRef(0L, value,"elements", "net.pellenor.elements", "ValueField"));
      }
      return result;
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  } // end of from string

  @Override
  public Result<String> asString(DataRef dataRef) {
    // A null dataRef makes getName throw, and the catch turns that into an error Result.
    try {
      final Result result = Result.success(dataRef.getName());
      return result;
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  } // end of as string

  /**
   * Names the part of the reference that the text form holds.
   */
  public String getDescription() {
    return "name";
  }

} // end of class ValueField DataRef Converter
