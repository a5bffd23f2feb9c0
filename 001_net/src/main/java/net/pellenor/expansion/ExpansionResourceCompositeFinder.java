/*
 * Resolves a reference only against the ancestor passed in, never by searching elsewhere. A string
 * is parsed by ExpansionResourceDataRefConverter, the resulting ref must be an
 * ExpansionResourceDataRef, and the ancestor must itself be an ExpansionResourceComposite whose
 * ref prints the same text. Each other case throws IllegalArgumentException, so callers get either
 * the ancestor itself or an exception, never null.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Given a reference, attempts to find an {@code ExpansionResourceComposite}
 * by checking whether the given ancestor {@code CompositeProjection} matches it
 */
public class ExpansionResourceCompositeFinder
	implements CompositeFinder<ExpansionResourceComposite> {

	@Override
	public ExpansionResourceComposite find(String reference, CompositeProjection ancestor) {
        // A new converter is used per call; a parse failure reaches the caller as
        // IllegalArgumentException carrying the converter's message.
        Result<DataRef> result = new ExpansionResourceDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        } else {
            return find(result.getValue(), ancestor);
        }
	}

	@Override
	public ExpansionResourceComposite find(DataRef dataRef, CompositeProjection ancestor) {
		if (dataRef instanceof ExpansionResourceDataRef) {
			return find((ExpansionResourceDataRef)dataRef, ancestor);
		} else {
			throw new IllegalArgumentException("Cannot find ExpansionResource with dataRef " + dataRef + " in " + ancestor);
		}
	}

	public ExpansionResourceComposite find(ExpansionResourceDataRef dataRef, CompositeProjection ancestor) {
		if (ancestor instanceof ExpansionResourceComposite) {
			// Comparison is by printed form, so an ancestor ref printing "core::1.0" matches a
			// requested "core::1.0" even if the two ref objects are of different classes.
			if (ancestor.getDataRef().toString().equals(dataRef.toString())) {
				return (ExpansionResourceComposite)ancestor;
			} else {
				throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
			}
		}
		// Reached when the ancestor is not an ExpansionResourceComposite at all.
		throw new IllegalArgumentException("Cannot find ExpansionResource with dataRef " + dataRef + " in " + ancestor);
	}
}
