/*
 * Looks up deploy-base types by text or by reference. Text is parsed by the type reference
 * converter, and a parse error becomes an IllegalArgumentException. The reference form throws an
 * IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DeployBaseTypeCompositeFinder implements CompositeFinder< DeployBaseTypeComposite > {

    @Override
    public DeployBaseTypeComposite find(String reference, CompositeProjection ancestor) {
        // Null or empty text parses to the empty reference rather than an error, so it still
        // reaches the reference form below.
        Result< DataRef > result = new DeployBaseTypeDataRefConverter().fromString(reference);
        if(result.isError()){
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    @Override
    public DeployBaseTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find DeployBaseType with dataRef " + dataRef + " in " + ancestor);
    }
}
