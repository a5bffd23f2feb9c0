package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enricher for LibraryDependencyFile composites. Its enrich method leaves the composite unchanged,
 * so calling it adds no relationships.
 */
public class LibraryDependencyFileCompositeEnricher implements CompositeEnricher<LibraryDependencyFileComposite>
{
    private final CompositeMappingContext mappingContext;

    public LibraryDependencyFileCompositeEnricher(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    /**
     * Add relationships, or type field to the composite based on additional Composite information
     * in the Mapping Context that is designed to 'resolve' these additional relationships.
     *
     * @param libraryDependencyFileComposite The LibraryDependencyFileComposite to enrich, or update with information from the mapping context.
     */
    public void enrich(LibraryDependencyFileComposite libraryDependencyFileComposite)
    {
    }
}
