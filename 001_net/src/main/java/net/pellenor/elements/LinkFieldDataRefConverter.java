/*
 * Converts between link field DataRefs and their string form, which is the name alone; a DataRef
 * with id 5 named owner round-trips to id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class LinkFieldDataRefConverter implements IConverter<DataRef> {

	@Override
	public Result<DataRef> fromString( String value ) {
		try {
			Result result;
			// Null or empty input means no reference and succeeds with the empty DataRef rather
			// than failing.
			if ( value == null || value.isEmpty() ) {
				result = Result.success( NullDataRef.EMPTY_DATA_REF );
			} else {
				result = Result.success( new DataRef( 0L , value , "elements" , "net.pellenor.elements" , "LinkField" ) );
			}
			return result;
		} catch ( Exception e ) {
			return Result.error( e.getMessage() );
		}
	}

	@Override
	public Result<String> asString( DataRef dataRef ) {
		try {
			// A failure here, such as a null dataRef, comes back as an error result instead of an
			// exception.
			Result result = Result.success( dataRef.getName() );
			return result;
		} catch ( Exception e ) {
			return Result.error( e.getMessage() );
		}
	}

	public String getDescription() {
		return "name";
	}
}
