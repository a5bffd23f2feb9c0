/*
 * Looks up link field composites by reference string, turning the string into a DataRef with
 * LinkFieldDataRefConverter before delegating to the DataRef overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class LinkFieldCompositeFinder implements CompositeFinder<LinkFieldComposite> {

	@Override
	public LinkFieldComposite find( String reference , CompositeProjection ancestor ) {
		LinkFieldDataRefConverter converter;
		Result<DataRef> result;
		converter = new LinkFieldDataRefConverter();
		result = converter.fromString( reference );
		// A conversion error is raised as IllegalArgumentException carrying the converter's
		// message rather than returned as null.
		if ( result.isError() ) {
			throw new IllegalArgumentException( result.getMessage() );
		}
		return this.find( result.getValue() , ancestor );
	}

	@Override
	public LinkFieldComposite find( DataRef dataRef , CompositeProjection ancestor ) {
		throw new IllegalArgumentException( "Cannot find LinkField with dataRef " + dataRef + " in " + ancestor );
	}
}
