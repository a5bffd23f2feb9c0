/*
 * Resolves a reference to an ApplicationUserComposite: the string overload parses the text into a
 * DataRef and passes it to the DataRef overload. That overload throws IllegalArgumentException for
 * every input, naming the reference and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationUserCompositeFinder implements CompositeFinder<ApplicationUserComposite> {

	public ApplicationUserComposite find(String reference, CompositeProjection ancestor) {
		Result<DataRef> result = new ApplicationUserDataRefConverter().fromString(reference);
		// A parse failure is raised with the converter's own message, before any lookup is tried.
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), ancestor);
	}

	public ApplicationUserComposite find(DataRef dataRef, CompositeProjection ancestor) {
		throw new IllegalArgumentException("Cannot find ApplicationUser with dataRef " + dataRef + " in " + ancestor);
	}
}
