/*
 * Turns reference text into a data registry DataRef and back, using only the name.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataRegistryDataRefConverter  implements IConverter<DataRef> {
	
public Result<DataRef> fromString(String value){
	try{

        Result<DataRef> dataRef;
        // Null and empty text both become the shared empty data ref, not an error.
        if (value == null || value.isEmpty()){
            dataRef = Result.success(NullDataRef.EMPTY_DATA_REF);
        }else{
            // The whole text is the name and the id is always 0, e.g. main gives id 0 and name
            // main.
            dataRef = Result.success(new DataRef(
            0L, value, "solraTia", "net.pellenor.expansion",
             "DataRegistry"));
        }
        return dataRef;

	}
    catch(Exception e){
		return Result.error(e.getMessage());
	}
}
public Result<String> asString(DataRef dataRef) {
	try{
		// Only the name is written, so the id does not survive a round trip.
		return Result.success(dataRef.getName());
	}
	catch (Exception e){
		return Result.error(e.getMessage());
	}
}
public String getDescription() {
	return "name";
	}
}
