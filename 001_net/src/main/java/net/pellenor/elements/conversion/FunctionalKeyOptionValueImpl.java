/*
 * Mutable result of FunctionalKeyDataOptionConverter. fields holds the option's own key fields,
 * allFields the depth-first flattened key including the fields of linked elements, and finder the
 * exactly matching finder, or null when the element declares none. The converter calls each setter
 * once before handing the object out.
 */
package net.pellenor.elements.conversion;

import java.io.Serializable;
import java.util.List;

import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.FunctionalKeyOptionValue;

public class FunctionalKeyOptionValueImpl implements FunctionalKeyOptionValue, Serializable {
    private List<FieldComposite> fields;
    private List<FieldComposite> allFields;
    private FinderComposite finder;

    @Override
    public List<FieldComposite> getFields() {
        return fields;
    }

    @Override
    public List<FieldComposite> getAllFields() {
        return allFields;
    }

    @Override
    public FinderComposite getFinder() {
        return finder;
    }

    public void setFields(List<FieldComposite> fields) {
        this.fields = fields;
    }

    public void setAllFields(List<FieldComposite> allFields) {
        this.allFields = allFields;
    }

    public void setFinder(FinderComposite finder) {
        this.finder = finder;
    }
}
