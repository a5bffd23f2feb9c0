/*
 * Looks up an access right composite from a reference string by first parsing it with
 * AccessRightDataRefConverter into a name-only DataRef. A parse error becomes
 * IllegalArgumentException carrying the converter's message. The DataRef overload throws
 * IllegalArgumentException naming the DataRef and ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class AccessRightCompositeFinder implements CompositeFinder<AccessRightComposite> {

	@Override
	public AccessRightComposite find(String reference, CompositeProjection ancestor) {
		Result<DataRef> result = new AccessRightDataRefConverter().fromString(reference);
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), ancestor);
	}

	@Override
	public AccessRightComposite find(DataRef dataRef, CompositeProjection ancestor) {
		throw new IllegalArgumentException("Cannot find AccessRight with dataRef " + dataRef + " in " + ancestor);
	}
}
