/*
 * Resolves a model resource reference. A string is first parsed into a DataRef by
 * ModelResourceDataRefConverter, and a parse error becomes an IllegalArgumentException carrying
 * the converter's message. Lookup by DataRef throws IllegalArgumentException for every input, so
 * neither method returns a composite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ModelResourceCompositeFinder implements
        CompositeFinder<ModelResourceComposite>
{

    @Override
    public ModelResourceComposite find(final String reference, final CompositeProjection ancestor) {
        final Result<DataRef> result = new ModelResourceDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return this.find(result.getValue(), ancestor);
    }

    @Override
    public ModelResourceComposite find(final DataRef dataRef, final CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ModelResource with dataRef " + dataRef + " in " + ancestor);
    }

}
