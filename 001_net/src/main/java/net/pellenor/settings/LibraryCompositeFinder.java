/*
 * Resolves a library reference given as text. LibraryDataRefConverter turns the string into a
 * DataRef, which is then passed with the ancestor to the DataRef overload.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class LibraryCompositeFinder implements CompositeFinder<LibraryComposite> {

    public LibraryComposite find(String reference, CompositeProjection ancestor) {
        IConverter<DataRef> dataRefStringConverter = new LibraryDataRefConverter();

        Result<DataRef> result = dataRefStringConverter.fromString(reference);

        // A converter error is rethrown as IllegalArgumentException carrying the converter's
        // message. With this converter, a null or empty reference yields the empty DataRef rather
        // than an error.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    public LibraryComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find Library with dataRef " + dataRef + " in " + ancestor);
    }

}
