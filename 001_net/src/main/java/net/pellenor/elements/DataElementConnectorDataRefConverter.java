/*
 * Converts data element connector refs to and from the text form connector::name, delegating the
 * connector part to the connector ref converter. Both public methods catch whatever their private
 * helpers throw and return it as an error Result instead. A null or empty string parses to the
 * empty data ref.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataElementConnectorDataRefConverter implements IConverter<DataRef> {
    /**
     * The name group cannot contain "::", so the split falls on the last "::". Everything before
     * it, which may itself contain "::", goes to the connector converter; for example,
     * comp::conn::field gives connector comp::conn and name field. The name must be non-empty.
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");

    private static String keyDefinition = "connector::name";
    private ConnectorDataRefConverter connectorDataRefConverter = new ConnectorDataRefConverter();

    @Override
    public Result<DataRef> fromString(String value){
        try{
            Result result = Result.success(NullDataRef.EMPTY_DATA_REF);
            if(value != null && !value.isEmpty()){
                result = Result.success(new DataRef(Long.valueOf(0L), value, "elements", "net.pellenor.elements", "DataElementConnector"));
            }
            if(value != null && !value.isEmpty()){
                result = Result.success(parseDataRef(value));
            }
            return result;
        }
        catch(Exception e){
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef){
        try{
            // A ref of any other type falls back to its bare name with no connector prefix. A null
            // ref throws inside the try and comes back as an error Result.
            Result result = Result.success(dataRef.getName());
            if(dataRef instanceof DataElementConnectorDataRef){
                result = Result.success(formatDataRef((DataElementConnectorDataRef)dataRef));
            }
            return result;
        }
        catch(Exception e){
            return Result.error(e.getMessage());
        }
    }

    public String getDescription(){
        return keyDefinition;
    }

    private DataElementConnectorDataRef parseDataRef(String value) throws StringConversionException{
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()){
            DataRef connector = parseConnector(matcher.group(1));
            String name = parseName(matcher.group(2));
            return DataElementConnectorDataRef.withFunctionalKey(connector, name);
        }
        throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for DataElementConnector dataRefs");
    }


    private DataRef parseConnector(String value) throws StringConversionException{
        Result<DataRef> result = connectorDataRefConverter.fromString(value);
        if(result.isError()){
            // The connector converter's message is replaced by one naming the field, the rejected
            // text and the expected connector format.
            throw new StringConversionException("connector", value, connectorDataRefConverter.getDescription());
        }
        return result.getValue();
    }


    private String parseName(String value) throws StringConversionException{
        return value;
    }


    private String formatDataRef(DataElementConnectorDataRef dataRef){
        StringBuilder sb = new StringBuilder();
        sb.append(formatConnector(dataRef.getConnector()));
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }


    private String formatConnector(DataRef connector){
        Result<String> convertResult = connectorDataRefConverter.asString(connector);
        if(convertResult.isError()){
            // A connector that cannot be formatted aborts formatting; asString turns the exception
            // into an error Result.
            throw new IllegalStateException(convertResult.getMessage());
        }
        return convertResult.getValue();
    }


    private String formatName(String name){
        // A null name formats as empty, so the result ends in "::" with nothing after it.
        String result = "";
        if(name != null){
            result = name;
        }
        return result;
    }

}
