/*
 * Looks up a LayerDependencyComposite from a name string or DataRef within a given composite. The
 * string form is first parsed into a DataRef by LayerDependencyDataRefConverter and then passed to
 * the DataRef overload.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class LayerDependencyCompositeFinder implements CompositeFinder<LayerDependencyComposite> {
    public LayerDependencyComposite find(String dataRefString, CompositeProjection compositeBase) {
        Result<DataRef> dataRefResult = (new LayerDependencyDataRefConverter()).fromString(dataRefString);
        // A failed parse is turned into IllegalArgumentException carrying the converter's message.
        if (dataRefResult.isError()) throw new IllegalArgumentException(dataRefResult.getMessage());
        return find(dataRefResult.getValue(), compositeBase);
    }

    public LayerDependencyComposite find(DataRef layerDependencyDataRef, CompositeProjection compositeBase) {
        // Every call to this overload throws IllegalArgumentException naming the reference and the
        // searched composite.
        throw new IllegalArgumentException("Cannot find LayerDependency with dataRef " + layerDependencyDataRef + " in " + compositeBase);
    }
}
