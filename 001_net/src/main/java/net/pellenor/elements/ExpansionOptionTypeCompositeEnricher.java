/*
 * Implements CompositeEnricher for option types. enrich makes no change to its subject, so running
 * it after mapTree, as the data resource loader does, leaves the mapped values as they are.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionOptionTypeCompositeEnricher implements CompositeEnricher<ExpansionOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpansionOptionTypeCompositeEnricher( CompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;
    }
    

    /*
     * -- Interface: CompositeEnricher
     */
    
    public void enrich(ExpansionOptionTypeComposite subject) {
    }
    
    
}
