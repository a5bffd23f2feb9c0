/*
 * Converts DataWaterfallTable refs to and from the text key 'dataWaterfall::name'. Parsing splits
 * the value at its last '::', hands the left part to DataWaterfallDataRefConverter and keeps the
 * right part as the table name. Formatting is the reverse and asks the same nested converter for
 * the waterfall key. Both directions report problems as error Results carrying the exception
 * message instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataWaterfallTableDataRefConverter implements IConverter<DataRef> {

  /**
   * Group 1 is greedy and group 2 may not contain '::', so the split falls on the last '::'; for
   * example, 'c::e::w::T' gives waterfall 'c::e::w' and name 'T'.
   */
  private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");

  private static String keyDefinition = "dataWaterfall::name";

  private DataWaterfallDataRefConverter dataWaterfallDataRefConverter;

  public DataWaterfallTableDataRefConverter() {
    dataWaterfallDataRefConverter = new DataWaterfallDataRefConverter();
  }

  @Override
  public Result<DataRef> fromString(String value) {
    try {

      Result<DataRef> result = null;
      // Null or empty input gives the shared empty ref, not an error.
      if (value == null || value.isEmpty()) {
        result =  Result.success((DataRef)NullDataRef.EMPTY_DATA_REF);
      } else {
        result =  Result.success(new DataRef(Long.valueOf(0), value, "elements", "net.pellenor.elements", "DataWaterfallTable"));
      }

      // A pattern mismatch or a nested conversion failure throws during this parse and is turned
      // into an error Result by the catch below.
      if (value != null && !value.isEmpty()) {
        result =  Result.success(parseDataRef(value));
      }

      return result;
    } catch(Exception e) {
      return Result.error(e.getMessage());
    }
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    try {
      // Refs of any other type fall back to their bare name; a null dataRef throws here and comes
      // back as an error Result.
      Result<String> result =  Result.success(dataRef.getName());


      if (dataRef instanceof DataWaterfallTableDataRef) {
        result = Result.success(formatDataRef((DataWaterfallTableDataRef) dataRef));
      }

      return result;
    } catch(Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public String getDescription() {
    return keyDefinition;
  }

  private DataWaterfallTableDataRef parseDataRef(String value) throws StringConversionException {
    Matcher matcher = keyPattern.matcher(value);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for DataWaterfallTable dataRefs");
    }

    // Group 1 is itself a waterfall key and is parsed by the nested converter.
    DataRef dataWaterfall = parseDataWaterfall(matcher.group(1));
    String name = parseName(matcher.group(2));

    DataWaterfallTableDataRef dataRef = DataWaterfallTableDataRef.withFunctionalKey(dataWaterfall, name);
    return dataRef;
  }


  private DataRef parseDataWaterfall(String value) throws StringConversionException {
    Result<DataRef> result = dataWaterfallDataRefConverter.fromString(value);
    if (result.isError()) {
      // The nested error is replaced by a StringConversionException carrying the field name, the
      // value and the nested converter's key description.
      throw new StringConversionException("dataWaterfall", value, dataWaterfallDataRefConverter.getDescription());
    }
    return result.getValue();
  }

  private String parseName(String value) throws StringConversionException {
    // The name is taken exactly as matched, with no trimming or unescaping.
    String result = value;
    return result;
  }



  private String formatDataRef(DataWaterfallTableDataRef dataRef) {
    StringBuilder sb = new StringBuilder();

    sb.append(formatDataWaterfall(dataRef.getDataWaterfall()));
    // formatName turns a null name into an empty one, so such a ref formats as the waterfall key
    // followed by '::'.
    sb.append("::").append(formatName(dataRef.getName()));
    return sb.toString();
  }

  private String formatDataWaterfall(DataRef dataWaterfall) {
    Result<String> convertResult = dataWaterfallDataRefConverter.asString(dataWaterfall);
    if (convertResult.isError()) {
      // asString catches this IllegalStateException and returns it as an error Result.
      throw new IllegalStateException(convertResult.getMessage());
    }
    String result = convertResult.getValue();
    return result;
  }

  private String formatName(String name) {
    String result = "";
    if (name != null) {
      result = name;
    }
    return result;
  }

}
