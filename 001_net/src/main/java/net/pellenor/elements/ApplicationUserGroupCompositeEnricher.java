package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * ApplicationUserGroupCompositeEnricher initializes properties of an ApplicationUserGroupComposite
 * that are external collaborators to the ApplicationUserGroup.
 *
 *
 */
public class ApplicationUserGroupCompositeEnricher implements CompositeEnricher<ApplicationUserGroupComposite> {

    private final CompositeMappingContext mappingContext;

    public ApplicationUserGroupCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The application link is set during tree mapping, so nothing is left to initialize here.
     */
    @Override
    public void enrich(ApplicationUserGroupComposite composite) {
        // NO-OP. There are no other objects to initialize
    }
}
