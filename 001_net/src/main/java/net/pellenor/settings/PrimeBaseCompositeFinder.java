/*
 * Looks up a PrimeBaseComposite from either a reference string or a DataRef, relative to an
 * ancestor projection. The string form is parsed into a DataRef first, then handed to the DataRef
 * overload.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class PrimeBaseCompositeFinder implements CompositeFinder<PrimeBaseComposite> {

	public PrimeBaseCompositeFinder() {
	}

	// Contextual Finders

	@Override
	public PrimeBaseComposite find(String reference, CompositeProjection ancestor) {
		// A null or empty reference converts successfully to the empty reference and is passed on,
		// rather than failing here.
		PrimeBaseDataRefConverter dataRefConverter = new PrimeBaseDataRefConverter();
		Result<DataRef> result = dataRefConverter.fromString(reference);
		if (result.isError()) {
			// Conversion errors become IllegalArgumentException carrying the converter's message.
			throw new IllegalArgumentException(result.getMessage());
		}
		return this.find(result.getValue(), ancestor);
	}

	@Override
	public PrimeBaseComposite find(DataRef dataRef, CompositeProjection ancestor) {
		throw new IllegalArgumentException(
				"Cannot find PrimeBase with dataRef " + dataRef + " in " + ancestor);
	}

}
