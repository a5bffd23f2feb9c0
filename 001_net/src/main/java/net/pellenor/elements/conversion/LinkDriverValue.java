/*
 * Mutable, Serializable holder for a resolved link-driver option: driver field, link target field,
 * finder and finder field name. IsLinkDriverFieldOptionConverter fills it through the setters
 * before wrapping it in an ElementOption. Readers see it through the LinkDriverOptionValue
 * getters.
 */
package net.pellenor.elements.conversion;

import java.io.Serializable;

import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.LinkDriverOptionValue;

class LinkDriverValue implements LinkDriverOptionValue, Serializable {
  private FieldComposite linkDriver;
  private FieldComposite linkTarget;
  private FinderComposite finder;
  /**
   * A plain name rather than a resolved field.
   */
  private String finderField;

  @Override
  public FieldComposite getLinkDriver() {
    return linkDriver;
  }

  @Override
  public FieldComposite getLinkTarget() {
    return linkTarget;
  }

  @Override
  public FinderComposite getFinder() {
    return finder;
  }

  @Override
  public String getFinderField() {
    return finderField;
  }

  public void setLinkDriver(FieldComposite linkDriver) {
    this.linkDriver = linkDriver;
  }

  public void setLinkTarget(FieldComposite linkTarget) {
    this.linkTarget = linkTarget;
  }

  public void setFinder(FinderComposite finder) {
    this.finder = finder;
  }

  public void setFinderField(String finderField) {
    this.finderField = finderField;
  }
}
