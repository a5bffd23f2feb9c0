/*
 * Converts between a component directory's name and its reference, since the text form is only the
 * name, as getDescription reports. fromString maps null or empty text to the shared empty
 * reference, and any other text to a reference with id 0 in the solraTia namespace. asString
 * returns the reference's name. Both methods return an error result instead of throwing.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ComponentDirectoryDataRefConverter implements IConverter<DataRef> {

   public Result<DataRef> fromString(String dataRefString) {
      try {
            if (dataRefString == null ||  dataRefString.isEmpty()) {
               return Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
               // A reference built from text has no id. For example, "core" becomes a reference
               // with id 0 and the name "core".
               return Result.success(new DataRef(0L, dataRefString, "solraTia", "net.pellenor.expansion", "ComponentDirectory"));
            }
         
      } catch (Exception error) {
         return Result.error(error.getMessage());
      }
   }
   public Result<String> asString(DataRef value) {
      try {
         // A null value throws a NullPointerException here, which is caught and returned as an
         // error result with that exception's message.
         return Result.success(value.getName());
      } catch (Exception error) {
         return Result.error(error.getMessage());
      }
   }
   public String getDescription() {
      return "name";
   }
}
