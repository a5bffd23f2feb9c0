/*
 * Keeps the mapping context passed at construction; its enrich method takes an application-track
 * composite and makes no change to it.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationTrackCompositeEnricher
        implements CompositeEnricher<ApplicationTrackComposite>
{
    private final CompositeMappingContext mappingContext;

    public ApplicationTrackCompositeEnricher(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ApplicationTrackComposite applicationTrackComposite)
    {
    }
}
