/*
 * Converts between text and TemplateTest DataRefs using only the name. fromString builds a DataRef
 * with id 0 and the fixed namespace parts, and asString returns the name. Failures come back as
 * Result.error with the exception message instead of being thrown.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class TemplateTestDataRefConverter implements IConverter<DataRef> {

        public TemplateTestDataRefConverter() {

        }

        @Override
        public Result<DataRef> fromString(String text) {
            try {
                // Null or empty text means no reference and succeeds with EMPTY_DATA_REF; for
                // example, "alpha" becomes a DataRef with id 0 and name "alpha".
                if ((text == null) || (text.isEmpty())) {
                    return Result.success(NullDataRef.EMPTY_DATA_REF);
                } else {
                    DataRef dataRef = new DataRef(0L, text, "solraTia", "net.pellenor.expansion", "TemplateTest");
                    return Result.success(dataRef);
                }
            } catch (Exception e) {
                return Result.error(e.getMessage());
            }
        }

        @Override
        public Result<String> asString(DataRef dataRef) {
            try {
                // A null dataRef throws inside the try and is returned as Result.error.
                return Result.success(dataRef.getName());
            } catch (Exception e) {
                return Result.error(e.getMessage());
            }
        }

        /**
         * Describes the text form that fromString expects and asString produces.
         */
        public String getDescription() {
            return "name";
        }

}
