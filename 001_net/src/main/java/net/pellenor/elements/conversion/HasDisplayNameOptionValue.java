/*
 * Serializable holder for the display-name fields, stored as passed; from the converter this is a
 * read-only list in option order.
 */
package net.pellenor.elements.conversion;

import java.io.Serializable;
import java.util.List;

import net.pellenor.elements.FieldComposite;

public class HasDisplayNameOptionValue implements Serializable {
    private final List<FieldComposite> fields;

    public HasDisplayNameOptionValue(List<FieldComposite> fields) {
        this.fields = fields;
    }

    public List<FieldComposite> getFields() {
        return fields;
    }
}
