/*
 * Converts custom anchor DataRefs to and from the text form "expander::name", and reports every
 * failure as an error Result instead of throwing. fromString splits the text at its last "::",
 * hands the left part to an ExpanderDataRefConverter and keeps the right part as the name.
 * asString does the reverse for CustomAnchorDataRef values and gives the plain name for any other
 * DataRef. One ExpanderDataRefConverter, created in the constructor, serves both directions.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Convert a DataRef@solraTia:CustomAnchor to a string of the form expander::name
 */
public class CustomAnchorDataRefConverter implements IConverter<DataRef> {
  // e.g. "expander::name"
  private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
  /**
   * Shown to callers through getDescription and put into the pattern-mismatch message, so it
   * should stay in step with keyPattern.
   */
  private static String keyDefinition = "expander::name";
  private ExpanderDataRefConverter expanderDataRefConverter;

  public CustomAnchorDataRefConverter() {
    expanderDataRefConverter = new ExpanderDataRefConverter();
  }

  @Override
  public Result<DataRef> fromString(String value) {
    try {
      Result<DataRef> result;
      // Null and empty input are not errors: they give a successful Result holding the shared
      // EMPTY_DATA_REF.
      if (value == null || value.isEmpty()) {
        // in this case, we ignore the String we receive and use the NullDataRef
        // instead.
        result = Result.success(NullDataRef.EMPTY_DATA_REF);
      } else {
        // start by constructing a DataRef representing a CustomAnchor with defaults
        // filled in. This might be overridden in the cases below.
        result = Result.success(
          new DataRef(0L, value, "solraTia", "net.pellenor.elements",
              "CustomAnchor"));
      }
      // For any non-empty input, the parsed CustomAnchorDataRef replaces the default built above;
      // if parsing throws, the catch below returns an error Result instead.
      if (value != null && !value.isEmpty()) {
        result = Result.success(parseDataRef(value));
      }
      return result;
    } catch (Exception e) {
      // Parsing and formatting failures (IllegalArgumentException, StringConversionException,
      // IllegalStateException) all end here as error Results carrying the exception message.
      return Result.error(e.getMessage());
    }
  }

  @Override
  public Result<String> asString(DataRef dataRef) {
    try {
      // Non-custom-anchor DataRefs are rendered as their bare name with no "expander::" prefix; a
      // null dataRef throws here and is returned as an error Result.
      Result<String> result = Result.success(dataRef.getName());
      if (dataRef instanceof CustomAnchorDataRef) {
        result = Result.success(formatDataRef((CustomAnchorDataRef) dataRef));
      }
      return result;
    } catch (Exception e) {
      return Result.error(e.getMessage());
    }
  }

  public String getDescription() {
    return keyDefinition;
  }

  /**
   * Build a custom anchor data ref via the simple string form.
   *
   * @param value complete string representation, e.g. expander::name
   * 
   * @return CustomAnchorDataRef
   */
  private CustomAnchorDataRef parseDataRef(String value)
      throws StringConversionException {

    CustomAnchorDataRef dataRef;
    Matcher matcher = keyPattern.matcher(value);
    // Group 1 is greedy and group 2 may not contain "::", so the split falls at the last "::":
    // "a::b::c" gives expander "a::b" and name "c", while "a::" and "abc" fail to match.
    if (matcher.matches()) {
      DataRef expander = parseExpander(matcher.group(1));
      String name = parseName(matcher.group(2));
      dataRef = CustomAnchorDataRef.withFunctionalKey(expander, name);
    } else {
      throw new IllegalArgumentException("Value '" + value
        + "' does not match expected pattern (" + keyDefinition
        + ") for CustomAnchor dataRefs");
    }
    return dataRef;
  }

  private DataRef parseExpander(String value) throws StringConversionException {
    Result<DataRef> result = expanderDataRefConverter.fromString(value);
    // The expander's own error message is dropped and replaced by a StringConversionException
    // naming the field, the bad value and the expander format.
    if (result.isError()) {
      throw new StringConversionException("expander", value,
          expanderDataRefConverter.getDescription());
    }
    return result.getValue();
  }

  /**
   * The name part is passed through unchanged.
   */
  private String parseName(String value) throws StringConversionException {
    // No constraints yet in this form
    return value;
  }

  /**
   * For example, an expander that formats as "core" and the name "header" give "core::header".
   */
  private String formatDataRef(CustomAnchorDataRef dataRef) {
    StringBuilder sb = new StringBuilder();
    sb.append(formatExpander(dataRef.getExpander()));
    sb.append("::").append(formatName(dataRef.getName()));
    return sb.toString();
  }

  private String formatExpander(DataRef expander) {
    String result;
    Result<String> convertResult = expanderDataRefConverter.asString(expander);
    if (convertResult.isError()) {
      // Thrown only so that the catch in asString turns it into an error Result.
      throw new IllegalStateException(convertResult.getMessage());
    }
    result = convertResult.getValue();
    return result;
  }

  private String formatName(String name) {
    // A null name becomes "", so the output is just "expander::".
    String result = "";
    if (name != null) {
      result = name;
    }
    return result;
  }
}
