/*
 * Gives an option value access to its option type field composite.
 */
package net.pellenor.elements;

public interface IsOptionOptionValue {
    FieldComposite getOptionTypeField();
}
