/*
 * Looks up a ModelDirectoryComposite from a reference. The string form is parsed into a DataRef by
 * ModelDirectoryDataRefConverter and then passed to the DataRef form. The DataRef form throws
 * IllegalArgumentException quoting the ref and the ancestor.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ModelDirectoryCompositeFinder implements CompositeFinder<ModelDirectoryComposite> {

	@Override
	public ModelDirectoryComposite find(String reference, CompositeProjection ancestor) {
		Result<DataRef> result = new ModelDirectoryDataRefConverter().fromString(reference);
		// A converter error is rethrown as IllegalArgumentException carrying the converter's
		// message.
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), ancestor);
	}

	@Override
	public ModelDirectoryComposite find(DataRef dataRef, CompositeProjection ancestor) {
		throw new IllegalArgumentException("Cannot find ModelDirectory with dataRef " + dataRef + " in " + ancestor);
	}
}
