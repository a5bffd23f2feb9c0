/*
 * Mutable, Serializable holder pairing a search bar's field-operator pair with its base finder. It
 * is read through the SearchBarOptionValue getters and filled through the public setters.
 */
package net.pellenor.elements.conversion;

import java.io.Serializable;

import net.pellenor.elements.FieldOperatorPairComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.SearchBarOptionValue;

class SearchBarOptionValueImpl implements SearchBarOptionValue, Serializable {
  /**
   * Both fields stay null until their setters are called.
   */
  private FieldOperatorPairComposite fieldOperatorPair;
  private FinderComposite baseFinder;

  @Override
  public FieldOperatorPairComposite getFieldOperatorPair() {
    return fieldOperatorPair;
  }

  @Override
  public FinderComposite getBaseFinder() {
    return baseFinder;
  }

  public void setFieldOperatorPair(FieldOperatorPairComposite fieldOperatorPair) {
    this.fieldOperatorPair = fieldOperatorPair;
  }

  public void setBaseFinder(FinderComposite baseFinder) {
    this.baseFinder = baseFinder;
  }
}
