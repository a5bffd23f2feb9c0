/*
 * Resolves an element type reference only against the ancestor it is given. A string is first
 * parsed into a data ref, which must be an element type ref. The ancestor must then be an element
 * type whose data ref prints the same. Every mismatch throws IllegalArgumentException, and null is
 * never returned.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ElementTypeCompositeFinder implements CompositeFinder<ElementTypeComposite> {
	@Override
	public ElementTypeComposite find(String reference, CompositeProjection ancestor){
		Result<DataRef> result = new ElementTypeDataRefConverter().fromString(reference);

		// A parse failure surfaces as an exception carrying the converter's message.
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}

		return find(result.getValue(), ancestor);
	}

	@Override
	public ElementTypeComposite find(DataRef dataRef, CompositeProjection ancestor){
		if (dataRef instanceof ElementTypeDataRef) {
			return find((ElementTypeDataRef) dataRef, ancestor);
		}
		throw new IllegalArgumentException("Cannot find ElementType with dataRef " + dataRef + " in " + ancestor);
	}

	public ElementTypeComposite find(ElementTypeDataRef dataRef, CompositeProjection ancestor){
		if (ancestor instanceof ElementTypeComposite) {
			// The match is done on the data refs' string forms, not their equals.
			if (ancestor.getDataRef().toString().equals(dataRef.toString())) {
				return (ElementTypeComposite) ancestor;
			}
			throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
		} else {
			throw new IllegalArgumentException("Cannot find ElementType with dataRef " + dataRef + " in " + ancestor);
		}
	}
}
