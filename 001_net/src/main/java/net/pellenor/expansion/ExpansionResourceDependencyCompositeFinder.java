/*
 * Resolves a dependency from its text form by parsing the string with
 * ExpansionResourceDependencyDataRefConverter and passing the resulting DataRef on. A parse error
 * becomes an IllegalArgumentException that carries the converter's message. The DataRef overload
 * throws IllegalArgumentException for every input, naming both the reference and the owner
 * composite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpansionResourceDependencyCompositeFinder implements CompositeFinder<ExpansionResourceDependencyComposite> {
    @Override
    public ExpansionResourceDependencyComposite find(String dataRefString, CompositeProjection ownerComposite) {
        Result<DataRef> dataRefResult = new ExpansionResourceDependencyDataRefConverter().fromString(dataRefString);
        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }
        return this.find(dataRefResult.getValue(), ownerComposite);
    }

    public ExpansionResourceDependencyComposite find(DataRef dataRef, CompositeProjection ownerComposite) {
        throw new IllegalArgumentException("Cannot find ExpansionResourceDependency with dataRef " + dataRef + " in " + ownerComposite);
    }
}
