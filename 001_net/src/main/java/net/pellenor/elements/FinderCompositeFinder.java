/*
 * Resolves a finder reference to the FinderComposite it names, searching from a given ancestor. A
 * string reference is first parsed into a FinderDataRef. A FinderDataRef is then matched either
 * against the ancestor itself or against the finders of the data element found under that
 * ancestor. Each failure is reported as IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FinderCompositeFinder implements CompositeFinder<FinderComposite> {
    public FinderComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new FinderDataRefConverter().fromString(reference);
        if (result.isError()) {
            // A parse failure, such as a string with no "::", surfaces here with the converter's
            // message.
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public FinderComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof FinderDataRef) {
            return find((FinderDataRef)dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find Finder with dataRef "+dataRef+" in "+ancestor);
    }

    public FinderComposite find(FinderDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof FinderComposite) {
            // Matching is by string form, the dataElement::name key, so the id is ignored.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor "+ancestor+" does not match expected ancestor "+dataRef);
            }
            return (FinderComposite)ancestor;
        }
		// Otherwise the owning data element is resolved first and its finders are scanned in
		// order. The first finder with the same key wins.
		DataElementComposite dataElement = new DataElementCompositeFinder().find(dataRef.getDataElement(), ancestor);
		for (FinderComposite composite: dataElement.getFinders()) {
			if (composite.getDataRef().toString().equals(dataRef.toString())) {
				return composite;
			}
		}
        throw new IllegalArgumentException("Cannot find Finder with dataRef "+dataRef+" in "+ancestor);
    }
}
