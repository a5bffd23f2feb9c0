/*
 * Looks up layer sources by reference. The string form parses the text through
 * LayerSourceDataRefConverter and turns a conversion error into an IllegalArgumentException
 * carrying the converter's message. It then delegates to the DataRef form, which throws an
 * IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class LayerSourceCompositeFinder implements CompositeFinder<LayerSourceComposite> {

    @Override
    public LayerSourceComposite find(String pDataRefString, CompositeProjection ancestor) {
        Result<DataRef> result = new LayerSourceDataRefConverter().fromString(pDataRefString);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public LayerSourceComposite find(DataRef pDataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find LayerSource with dataRef " + pDataRef + " in " + ancestor);
    }
}
