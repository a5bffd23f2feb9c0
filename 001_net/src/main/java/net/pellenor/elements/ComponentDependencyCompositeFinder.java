/*
 * Looks up dependency composites by reference. A string is first parsed with the DataRef
 * converter, and a parse error becomes an IllegalArgumentException carrying its message. The
 * parsed DataRef then goes to the second overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ComponentDependencyCompositeFinder implements CompositeFinder<ComponentDependencyComposite> {
    @Override
    public ComponentDependencyComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> parsedResult = new ComponentDependencyDataRefConverter().fromString(reference);
        if(parsedResult.isError()) {
            throw new IllegalArgumentException(parsedResult.getMessage());
        }

        return find(parsedResult.getValue(), ancestor);
    }

    @Override
    public ComponentDependencyComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // This overload throws for every DataRef and ancestor, so both find methods end in an
        // exception.
        throw new IllegalArgumentException("Cannot find ComponentDependency with dataRef " + dataRef + " in " + ancestor);
    }

}
