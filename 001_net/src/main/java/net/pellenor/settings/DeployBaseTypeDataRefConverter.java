/*
 * Converts between a deploy-base type reference and its text form, which is just the name. Parsing
 * builds a reference with id 0 and the fixed kind strings, and printing returns the name.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DeployBaseTypeDataRefConverter implements IConverter<DataRef> {
    public Result< DataRef > fromString(String value){
        try {
            // Null or empty text means no type and yields the empty reference, not an error.
            if(value == null || value.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            return Result.success( new DataRef( 0L, value, "elements", "net.pellenor.settings", "DeployBaseType" ) );
        }catch(Exception e){
            return Result.error(e.getMessage());
        }
    }

    public Result< String > asString(DataRef dataRef){
        try {
            // A failure here, such as a null reference, comes back as an error result rather than
            // an exception.
            return Result.success(dataRef.getName());
        }catch(Exception e){
            return Result.error(e.getMessage());
        }
    }

    public String getDescription(){
        return "name";
    }
}
