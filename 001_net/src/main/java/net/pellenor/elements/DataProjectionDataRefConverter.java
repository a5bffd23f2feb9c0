/*
 * Converts DataProjection references to and from the text key dataElement::name, passing the data
 * element part to DataElementDataRefConverter. Both directions catch every exception and return it
 * as an error Result instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataProjectionDataRefConverter implements IConverter<DataRef> {
/**
 * Group 1 is greedy and so takes everything up to the last "::", and group 2 may not contain "::".
 * For "a::b::p", group 1 is "a::b" and group 2 is "p".
 */
private static Pattern  keyPattern                     = Pattern.compile("^(.+)::((?:(?!::).)+)$");
private static String   keyDefinition                  = "dataElement::name";
private DataElementDataRefConverter dataElementDataRefConverter   = new DataElementDataRefConverter();

//---------------------------------------------------
// Convert the key from string to dataRef.
//---------------------------------------------------
public Result<DataRef> fromString(String value) {
    try {
        // Null or empty text is a success holding the shared empty DataRef, not an error.
        Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
        
        if(value != null && !value.isEmpty()) {
            result = Result.success(new DataRef(0L,value,"elements","net.pellenor.elements","DataProjection"));
            }
            
        if(value != null && !value.isEmpty()) {
            // Non-empty text ends either as the parsed DataProjectionDataRef, replacing the plain
            // DataRef set just above, or as an error result when it does not match the pattern or
            // its data element part fails to parse.
            var dataRefResult = parseDataRef(value);
            result = Result.success(dataRefResult);
            }
            
        return result;
    } catch(Exception e) {
        return Result.error(e.getMessage());
        }
    }

//---------------------------------------------------
// Convert the key from dataRef to string.
//---------------------------------------------------
public Result<String> asString(DataRef dataRef) {
    try {
        // Any DataRef that is not a DataProjectionDataRef is rendered by its name alone; a null
        // argument fails here and comes back as an error.
        var result = Result.success(dataRef.getName());
        
        if(dataRef instanceof DataProjectionDataRef) {
            var value  = formatDataRef((DataProjectionDataRef)dataRef);
            result = Result.success(value);
            }
            
        return result;
    } catch(Exception e) {
        return Result.error(e.getMessage());
        }
    }

public String getDescription() {
    return keyDefinition;
    }

//---------------------------------------------------
// Parse a DataRef for DataProjection.
//---------------------------------------------------
private DataProjectionDataRef parseDataRef(String value)
throws StringConversionException {
    Matcher m = keyPattern.matcher(value);
    if(m.matches()) {
        var dataElement = parseDataElement(m.group(1));
        var name    = parseName(m.group(2));
        var dataRef = DataProjectionDataRef.withFunctionalKey(dataElement, name);
        return dataRef;
    } else {
        throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern ("
        + keyDefinition + ") for DataProjection dataRefs");
        }
    }

private DataRef parseDataElement(String value)
throws StringConversionException {
    var result = dataElementDataRefConverter.fromString(value);
    if(result.isError()) {
        // A nested parse failure is reported with the field name, the rejected text and the nested
        // converter's format description.
        throw new StringConversionException("dataElement", value, dataElementDataRefConverter.getDescription());
        }
    return result.getValue();
    }

private String parseName(String value)
throws StringConversionException {
    var result = value;
    return result;
    }

private String formatDataRef(DataProjectionDataRef dataRef) {
    var sb = new StringBuilder();
    // A data element that cannot be formatted throws IllegalStateException, which asString turns
    // into an error result; a null name is written as an empty string after the separator.
    sb.append(formatDataElement(dataRef.getDataElement()));
    sb.append("::").append(formatName(dataRef.getName()));
    return sb.toString();
    }

private String formatDataElement(DataRef dataElement) {
    var convertResult = dataElementDataRefConverter.asString(dataElement);
    if(convertResult.isError()) throw new IllegalStateException(convertResult.getMessage());
    var result = convertResult.getValue();
    return result;
    }

private String formatName(String name) {
    var result = "";
    if(name != null) result = name;
    return result;
    }

}
