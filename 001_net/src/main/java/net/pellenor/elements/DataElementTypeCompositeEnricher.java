package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * The DataElementTypeCompositeEnricher provides CompositeEnricher service for DataElementTypeComposite.
 */
public class DataElementTypeCompositeEnricher implements CompositeEnricher< DataElementTypeComposite >
{
    /**
     * Kept for resolving references. enrich has an empty body, so a composite passed to it is left
     * unchanged.
     */
    private final CompositeMappingContext mappingContext;

    /**
     * Create a DataElementTypeCompositeEnricher to resolve DataElementTypeComposite dataRefs.
     *
     * @param mappingContext
     *        containing references of DataElementTypeComposites to be resolved
     */
    public DataElementTypeCompositeEnricher( final CompositeMappingContext mappingContext )
    {
        super();
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich( final DataElementTypeComposite dataElementTypeComposite )
    {
    }
}
