/*
 * Immutable, serializable holder for the single field chosen by
 * HasCountByStatusGraphDataOptionConverter.
 */
package net.pellenor.elements.conversion;

import java.io.Serializable;

import net.pellenor.elements.FieldComposite;

public class HasCountByStatusGraphOptionValue implements Serializable {
    private final FieldComposite field;

    public HasCountByStatusGraphOptionValue(FieldComposite field) {
        this.field = field;
    }

    public FieldComposite getField() {
        return field;
    }
}
