/*
 * Converts between an ApplicationTrack name and a DataRef, wrapping each outcome in a Result
 * instead of throwing. fromString builds a reference with id 0 and fixed module, package and type
 * strings, and asString reads back only the name, so a round trip keeps just the name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

@SuppressWarnings("unused")
public class ApplicationTrackDataRefConverter implements IConverter<DataRef> {

    @SuppressWarnings("unused")
    public ApplicationTrackDataRefConverter() {
    }

    @Override
    public Result<DataRef> fromString(String value) {
        // Any exception raised while building the reference becomes an error Result that carries
        // its message.
        try {
            // Null and empty input both give the shared empty reference, while "core" gives a
            // named reference with id 0.
            if ((value != null) && (!value.isEmpty())) {
                return Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "ApplicationTrack"));
            } else {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }
        } catch (Exception exception) {
            return Result.error(exception.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        String name;
        try {
            // A null dataRef throws here and comes back as an error Result rather than
            // propagating.
            name = dataRef.getName();
            return Result.success(name);
        } catch (Exception exception) {
            return Result.error(exception.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }

}
