/*
 * Resolves a deploy base reference given as a string. It parses the string with
 * DeployBaseDataRefConverter, throws IllegalArgumentException carrying the converter's message on
 * error, and otherwise passes the DataRef to the second overload. That overload throws
 * IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DeployBaseCompositeFinder implements CompositeFinder<DeployBaseComposite> {
    @Override
    public DeployBaseComposite find(String reference, CompositeProjection ancestor) {
        // A null or empty string converts successfully to EMPTY_DATA_REF, so it reaches the
        // DataRef overload instead of failing here.
        IConverter<DataRef> converter = new DeployBaseDataRefConverter();
        Result<DataRef> dataRefResult = converter.fromString(reference);
        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }

        return find(dataRefResult.getValue(), ancestor);

    }

    @Override
    public DeployBaseComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException(
                "Cannot find DeployBase with dataRef " + dataRef + " in " + ancestor);
    }
}
