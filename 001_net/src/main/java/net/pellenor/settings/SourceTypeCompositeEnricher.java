package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enriches SourceTypeComposites.
 * <p/>
 * SourceType composites have no references to resolve, so nothing is done.
 */
public class SourceTypeCompositeEnricher implements CompositeEnricher<SourceTypeComposite>
{
    private final CompositeMappingContext mappingContext;

    public SourceTypeCompositeEnricher(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    /**
     * Leaves the composite unchanged, so enriching before or after registration gives the same
     * result.
     */
    public void enrich(SourceTypeComposite composite)
    {
    }
}
