/*
 * Serializable isOption value whose package-private field IsOptionDataOptionConverter sets
 * directly.
 */
package net.pellenor.elements.conversion;

import java.io.Serializable;

import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.IsOptionOptionValue;

class OptionValue implements IsOptionOptionValue, Serializable {
  FieldComposite optionTypeField;

  @Override
  public FieldComposite getOptionTypeField() {
    return optionTypeField;
  }
}
