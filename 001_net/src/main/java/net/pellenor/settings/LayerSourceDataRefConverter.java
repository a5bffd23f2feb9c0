/*
 * Converts between a layer source reference and its text form, which is just the name. Null or
 * empty text yields the empty reference, and any other text yields a reference with id 0 and that
 * name. asString returns the name and reports any exception as an error result instead of
 * throwing.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class LayerSourceDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String pInput) {
        try {
            if (pInput == null || pInput.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            return Result.success(new DataRef(0L, pInput, "elements", "net.pellenor.settings",
                    "LayerSource"));
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef pValue) {
        try {
            return Result.success(pValue.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
