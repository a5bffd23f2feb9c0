/*
 * Looks up composites of this kind, either from a reference string, which is first parsed as a
 * name, or from a DataRef; the DataRef overload never finds one, so both calls end in
 * IllegalArgumentException.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpanderConfigFileCompositeFinder implements CompositeFinder<ExpanderConfigFileComposite> {

    public ExpanderConfigFileCompositeFinder () {
    } 

    @Override
    public ExpanderConfigFileComposite find(String reference, CompositeProjection ancestor) {
        // A null or empty reference parses to the empty DataRef without error, so it still reaches
        // the throwing overload below.
        Result<DataRef> result = new ExpanderConfigFileDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ExpanderConfigFileComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ExpanderConfigFile with dataRef " + dataRef
                + " in " + ancestor);
    }
}
