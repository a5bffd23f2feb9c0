/*
 * Registers a DataElementTypeComposite in the Elements section of a shared mapping context. The
 * key is the dataRef the composite builds from its own id and name at the moment of the call, so
 * later lookups by that dataRef return this instance.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * The DataElementTypeCompositeRegistrar registers DataElementTypeComposite objects in the mappingContext.
 */
public class DataElementTypeCompositeRegistrar
    implements
        CompositeRegistrar< DataElementTypeComposite >
{
    private final CompositeMappingContext mappingContext;

    /**
     * Create a DataElementTypeCompositeRegistrar to register DataElementTypeComposites.
     *
     * @param mappingContext
     *        in which the DataElementTypeComposites are registered
     */
    public DataElementTypeCompositeRegistrar( final CompositeMappingContext mappingContext )
    {
        super();
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite( final DataElementTypeComposite dataElementTypeComposite )
    {
        // The key is derived from the composite's current name, so the name must be set before
        // registering. A later rename leaves the composite stored under the old dataRef.
        DataRef dataRef = dataElementTypeComposite.getDataRef();

        // The cast holds only if the context returns an ElementsTreeToCompositeMappingContext for
        // this class key; any other type causes ClassCastException.
        ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
            .getMappingContext( ElementsTreeToCompositeMappingContext.class );
        elementsTreeToCompositeMappingContext.addDataElementType( dataRef, dataElementTypeComposite );
    }
}
