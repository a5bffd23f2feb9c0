/*
 * Finds a ValueField composite under an ancestor, either by a path string or by a data ref. A path
 * is first parsed by ValueFieldDataRefConverter and then looked up by data ref.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Finder class for ValueFieldComposite
 * 
 */
public class ValueFieldCompositeFinder implements CompositeFinder<ValueFieldComposite> {

	@Override
	public ValueFieldComposite find(String path, CompositeProjection ancestor) {
		Result<DataRef> dataRef = new ValueFieldDataRefConverter().fromString(path);
		// A parse error becomes an IllegalArgumentException carrying the converter's message.
		if (dataRef.isError()) {
			throw new IllegalArgumentException(dataRef.getMessage());
		}
		return find(dataRef.getValue(), ancestor);
	}

	@Override
	public ValueFieldComposite find(DataRef dataRef, CompositeProjection ancestor) {
		// Lookup by data ref throws IllegalArgumentException for any input, with the ref and the
		// ancestor in the message.
		throw new IllegalArgumentException("Cannot find ValueField with dataRef " + dataRef + " in " + ancestor);
	}
}
