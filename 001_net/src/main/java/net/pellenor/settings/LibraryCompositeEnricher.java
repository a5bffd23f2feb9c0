/*
 * Post-mapping step for LibraryComposite objects. LibraryDataResourceLoader builds it with its own
 * mapping context and calls enrich on each composite after mapTree and before registration.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class LibraryCompositeEnricher implements CompositeEnricher<LibraryComposite> {
    private final CompositeMappingContext mappingContext;

    public LibraryCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(LibraryComposite composite) {
    }

}
