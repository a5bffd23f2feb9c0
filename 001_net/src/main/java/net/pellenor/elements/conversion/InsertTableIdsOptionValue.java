/*
 * Serializable holder for the fields chosen by InsertTableIdsDataOptionConverter, kept as the
 * read-only list the converter passes in.
 */
package net.pellenor.elements.conversion;

import java.io.Serializable;
import java.util.List;

import net.pellenor.elements.FieldComposite;

public class InsertTableIdsOptionValue implements Serializable {
    private final List<FieldComposite> fields;

    public InsertTableIdsOptionValue(List<FieldComposite> fields) {
        this.fields = fields;
    }

    public List<FieldComposite> getFields() {
        return fields;
    }
}
