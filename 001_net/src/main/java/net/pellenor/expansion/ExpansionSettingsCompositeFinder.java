/*
 * Resolves a string reference by first converting it into a name-based DataRef and then delegating
 * to the DataRef overload, which throws IllegalArgumentException naming the dataRef and ancestor.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpansionSettingsCompositeFinder implements CompositeFinder<ExpansionSettingsComposite> {

	@Override
	public ExpansionSettingsComposite find(String reference, CompositeProjection ancestor) {
		Result<DataRef> result = new ExpansionSettingsDataRefConverter().fromString(reference);
		// A conversion error becomes an IllegalArgumentException that carries the converter's
		// message.
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), ancestor);
	}
	
	@Override
	public ExpansionSettingsComposite find(DataRef dataRef, CompositeProjection ancestor) {
		throw new IllegalArgumentException("Cannot find ExpansionSettings with dataRef " + dataRef + " in " + ancestor);
	}

}
