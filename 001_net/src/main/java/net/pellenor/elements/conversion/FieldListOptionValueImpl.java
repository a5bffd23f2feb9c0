package net.pellenor.elements.conversion;

import java.io.Serializable;
import java.util.List;

import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldListOptionValue;
import net.pellenor.elements.FinderComposite;

/**
 * Filled by FieldListDataOptionConverter with the fields in the option's order, then the finder
 * that matches them.
 */
class FieldListOptionValueImpl implements FieldListOptionValue, Serializable {
    private List<FieldComposite> fields;
    private FinderComposite finder;

    @Override
    public List<FieldComposite> getFields() {
        return fields;
    }

    @Override
    public FinderComposite getFinder() {
        return finder;
    }

    public void setFields(List<FieldComposite> fields) {
        this.fields = fields;
    }

    public void setFinder(FinderComposite finder) {
        this.finder = finder;
    }
}
