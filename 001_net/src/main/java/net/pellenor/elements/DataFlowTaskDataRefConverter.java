package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Converter for a DataRef containing DataFlowTaskTree data.  Converts data to and from a reference string.
 */
public class DataFlowTaskDataRefConverter implements IConverter<DataRef> {

  public DataFlowTaskDataRefConverter() {

  }

  /**
   * Creates a DataRef from a transmittable reference string.  This can include a reference to data that does not exist yet so that it can
   * be linked into later.
   *
   * @param value A transmittable reference string that refers to this composite object
   * @return A Result object with an instance of a DataRef created from the data string
   */
  @Override
  public Result<DataRef> fromString(String value) {

    try {
      Result<DataRef> result;
      // Null and empty input both succeed with EMPTY_DATA_REF instead of returning an error.
      if (value == null || value.isEmpty()) {
        result = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        // The reference string carries only the name, so the id is fixed at 0. For example, "load"
        // gives DataRef(0, "load", "elements", "net.pellenor.elements", "DataFlowTask").
        result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "DataFlowTask"));
      }
      return result;
    } catch (Exception e) {
        return Result.error(e.getMessage());
    }
  }

  /**
   * Returns a string representation of the key data that can be commonly exchanged between resources for this object.
   *
   * @param dataRef A DataRef created from the characteristic data of this type of object
   * @return A Result object with a data string that represents this type of object
   */
  @Override
  public Result<String> asString(DataRef dataRef) {

    try {
      // Only the name is emitted, so fromString(asString(ref)) keeps the name but resets the id to
      // 0. A null dataRef comes back as an error Result.
      return Result.success(dataRef.getName());
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  /**
   * Names the field that the reference string carries, matching what asString emits.
   */
  public String getDescription() {

    return "name";
  }

}
