/*
 * Exposes a list of field composites along with one finder composite.
 */
package net.pellenor.elements;

import java.util.List;

public interface FieldListOptionValue
{
    List<FieldComposite> getFields();
    FinderComposite getFinder();
}
