/*
 * Runs the post-mapping step for a field-operator pair by passing it to
 * FieldOperatorPairEqNameCompleter along with the shared mapping context.
 */
package net.pellenor.elements;

import net.pellenor.elements.correction.FieldOperatorPairEqNameCompleter;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FieldOperatorPairCompositeEnricher implements CompositeEnricher<FieldOperatorPairComposite>
{
    private final CompositeMappingContext mappingContext;
    public FieldOperatorPairCompositeEnricher(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }
    public void enrich(FieldOperatorPairComposite composite)
    {
        // A new completer is built for each call, so no state carries over from one composite to
        // the next.
        new FieldOperatorPairEqNameCompleter(mappingContext).updateFieldAfterTransform(composite);
    }
}
