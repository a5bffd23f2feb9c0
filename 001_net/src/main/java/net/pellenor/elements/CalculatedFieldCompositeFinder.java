/*
 * Resolves a calculated field composite from a reference, given either as text or as a reference
 * object, relative to an ancestor composite. Text is first parsed by the reference converter. The
 * owning data projection is then located through its own finder, and its calculated fields are
 * scanned for one whose key string matches. Each failure surfaces as IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class CalculatedFieldCompositeFinder implements CompositeFinder<CalculatedFieldComposite> {
	@Override
	public CalculatedFieldComposite find( String reference, final CompositeProjection ancestor ) {
		Result<DataRef> result = new CalculatedFieldDataRefConverter().fromString(reference);
		// A parse error is rethrown with the converter's own message, so the caller sees why the
		// text was rejected.
		if (result.isError()) throw new IllegalArgumentException(result.getMessage());
		return find(result.getValue(), ancestor);
	}

	@Override
	public CalculatedFieldComposite find( DataRef dataRef, final CompositeProjection ancestor ) {
		if (dataRef instanceof CalculatedFieldDataRef) return find((CalculatedFieldDataRef) dataRef, ancestor);
		throw new IllegalArgumentException("Cannot find CalculatedField with dataRef " + dataRef + " in " + ancestor);
	}

	public CalculatedFieldComposite find( CalculatedFieldDataRef dataRef, final CompositeProjection ancestor ) {
		// If the ancestor is itself a calculated field, it must carry the same key and is returned
		// directly, without any search.
		if (ancestor instanceof CalculatedFieldComposite) {
			if (!ancestor.getDataRef().toString().equals(dataRef.toString()))
				throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
			return (CalculatedFieldComposite) ancestor;
		}
		DataProjectionComposite dataProjection = new DataProjectionCompositeFinder().find(dataRef.getDataProjection(), ancestor);
		for (CalculatedFieldComposite composite : dataProjection.getCalculatedFields()) {
			// Keys are compared as formatted strings, so a match depends only on projection key
			// and name, never on id.
			if (composite.getDataRef().toString().equals(dataRef.toString())) return composite;
		}
		throw new IllegalArgumentException("Cannot find CalculatedField with dataRef " + dataRef + " in " + ancestor);
	}
}
