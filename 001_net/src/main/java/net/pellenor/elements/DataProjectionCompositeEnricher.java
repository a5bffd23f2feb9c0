/*
 * Enriches every field of a data projection composite by handing each reference field and then
 * each calculated field to its own enricher, all sharing the mapping context given at
 * construction. The composite itself is not changed here; only its listed fields are passed on.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataProjectionCompositeEnricher implements CompositeEnricher<DataProjectionComposite> {
    private final CompositeMappingContext mappingContext;

    public DataProjectionCompositeEnricher(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(final DataProjectionComposite composite) {
        final List<ReferenceFieldComposite> referenceFieldCompositeList = composite.getReferenceFields();
        // Both lists must be non-null, since the for-each loops below would throw a
        // NullPointerException; a composite left with its default empty lists passes through
        // untouched.
        enrichReferenceFields(referenceFieldCompositeList);

        final List<CalculatedFieldComposite> calculatedFieldCompositeList = composite.getCalculatedFields();
        enrichCalculatedFields(calculatedFieldCompositeList);
    }

    private void enrichReferenceField(final ReferenceFieldComposite referenceFieldComposite) {
        if (referenceFieldComposite == null) {
            return;
        }
        // A new enricher is made for each field; null list entries are skipped by the check above
        // rather than causing a failure.
        final ReferenceFieldCompositeEnricher referenceFieldCompositeEnricher = new ReferenceFieldCompositeEnricher(mappingContext);
        referenceFieldCompositeEnricher.enrich(referenceFieldComposite);
    }

    private void enrichCalculatedField(final CalculatedFieldComposite calculatedFieldComposite) {
        if (calculatedFieldComposite == null) {
            return;
        }
        final CalculatedFieldCompositeEnricher calculatedFieldCompositeEnricher = new CalculatedFieldCompositeEnricher(mappingContext);
        calculatedFieldCompositeEnricher.enrich(calculatedFieldComposite);
    }


    private void enrichReferenceFields(final List<ReferenceFieldComposite> referenceFieldCompositeList) {
        for (final ReferenceFieldComposite referenceField : referenceFieldCompositeList) {
            enrichReferenceField(referenceField);
        }
    }

    private void enrichCalculatedFields(final List<CalculatedFieldComposite> calculatedFieldCompositeList) {
        for (final CalculatedFieldComposite calculatedField : calculatedFieldCompositeList) {
            enrichCalculatedField(calculatedField);
        }
    }
}
