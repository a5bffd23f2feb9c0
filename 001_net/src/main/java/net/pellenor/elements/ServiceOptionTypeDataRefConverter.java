/*
 * Converts between a service option type reference string and a DataRef, where the string is just
 * the name. fromString wraps a name in a DataRef with id 0, and asString returns the DataRef's
 * name. Failures come back as error Results instead of exceptions.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ServiceOptionTypeDataRefConverter implements IConverter<DataRef> {
   @Override
   public Result<DataRef> fromString(String str) {
      try {
         Result<DataRef> result;
   
         // Null and empty text both succeed with the shared empty DataRef.
         if (str == null || str.isEmpty()) { result = Result.success(NullDataRef.EMPTY_DATA_REF); }
         else {
            DataRef dataRef = new DataRef(0L, str, "elements", "net.pellenor.elements", "ServiceOptionType");
            result = Result.success(dataRef);
         }
         return result;
      } 
      catch (Exception e) { return Result.error(e.getMessage()); }
   }

   @Override
   public Result<String> asString(DataRef modelObject) {
      try {
         // A null DataRef throws inside the try and is returned as an error Result.
         return Result.success(modelObject.getName());
      } 
      catch (Exception e) { return Result.error(e.getMessage()); }
   }

   public String getDescription() {
      return "name";
   }
}
