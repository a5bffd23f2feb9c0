/*
 * Looks up an option type composite. A string is first parsed into a reference by the option type
 * converter, and a parse error becomes an IllegalArgumentException. The reference form then throws
 * IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ComponentOptionTypeCompositeFinder implements
		CompositeFinder<ComponentOptionTypeComposite> {

	@Override
	public ComponentOptionTypeComposite find(final String reference,
			final CompositeProjection ancestor) {
		final Result<DataRef> result = new ComponentOptionTypeDataRefConverter()
				.fromString(reference);
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), ancestor);
	}

	@Override
	public ComponentOptionTypeComposite find(final DataRef dataRef,
			final CompositeProjection ancestor) {
		throw new IllegalArgumentException("Cannot find ComponentOptionType with dataRef " + dataRef
				+ " in " + ancestor);
	}
}
