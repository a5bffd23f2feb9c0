/*
 * Gives access to the field lists and finder of an option value.
 */
package net.pellenor.elements;

import java.util.List;

public interface FunctionalKeyOptionValue {
    List<FieldComposite> getFields();
    List<FieldComposite> getAllFields();
    FinderComposite getFinder();
}
