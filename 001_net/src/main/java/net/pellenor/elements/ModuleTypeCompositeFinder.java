/*
 * Resolves a ModuleType reference, given as a string or a DataRef, against an ancestor composite.
 * It finds nothing new: it only checks that the ancestor is itself that ModuleType and returns it,
 * and throws IllegalArgumentException otherwise.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ModuleTypeCompositeFinder implements CompositeFinder<ModuleTypeComposite> {
	@Override
	public ModuleTypeComposite find(String reference, CompositeProjection ancestor) {
		Result<DataRef> result = new ModuleTypeDataRefConverter().fromString(reference);
		if( result.isError() ) {
			throw new IllegalArgumentException(result.getMessage());
		}

		return this.find(result.getValue(), ancestor);
	}

	@Override
	public ModuleTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
		if( dataRef instanceof ModuleTypeDataRef ) {
			return this.find((ModuleTypeDataRef) dataRef, ancestor);
		}

		String message = "Cannot find ModuleType with dataRef " + dataRef + " in " + ancestor;
		throw new IllegalArgumentException(message);
	}

	/**
	 * The match compares the toString forms, which are the "component::name" functional keys, so
	 * ids are ignored: an ancestor with id 42 matches a reference with id 0 as long as component
	 * and name agree.
	 */
	public ModuleTypeComposite find(ModuleTypeDataRef dataRef, CompositeProjection ancestor) {
		if( !(ancestor instanceof ModuleTypeComposite) ) {
			String message = "Cannot find ModuleType with dataRef " + dataRef + " in " + ancestor;
			throw new IllegalArgumentException(message);
		}

		// if the ancestor and dataRef match, simply return the given ancestor
		if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
			String message = "Given ancestor " + ancestor+" does not match expected ancestor " + dataRef;
			throw new IllegalArgumentException(message);
		}

		return (ModuleTypeComposite) ancestor;
	}
}
