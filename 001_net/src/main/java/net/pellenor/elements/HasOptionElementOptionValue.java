/*
 * Gives an option value access to its options field composite.
 */
package net.pellenor.elements;

public interface HasOptionElementOptionValue {
    FieldComposite getOptionsField();
}
