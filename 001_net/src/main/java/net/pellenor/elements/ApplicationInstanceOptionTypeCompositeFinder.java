/*
 * Looks up an ApplicationInstanceOptionType by a text or DataRef reference within an ancestor
 * composite.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Searcher for ApplicationInstanceOptionType
 * 
 */
public class ApplicationInstanceOptionTypeCompositeFinder implements CompositeFinder<ApplicationInstanceOptionTypeComposite> {

	@Override
	public ApplicationInstanceOptionTypeComposite find(String reference, CompositeProjection ancestor) {
		// The text is parsed as a name. A parse error becomes an IllegalArgumentException that
		// carries the converter's message.
		Result<DataRef> result = new ApplicationInstanceOptionTypeDataRefConverter().fromString(reference);
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), ancestor);
	}

	@Override
	public ApplicationInstanceOptionTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
		// No search is made: every DataRef lookup ends in an IllegalArgumentException naming the
		// reference and the ancestor.
		throw new IllegalArgumentException("Cannot find ApplicationInstanceOptionType with dataRef " + dataRef + " in " + ancestor);
	}

}
