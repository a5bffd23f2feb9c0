/*
 * Copies each link-driver setting onto the field it drives. For every field of the element with a
 * defined isLinkDriver option, the option's value names a target field, which receives an
 * isLinkTarget option holding the same value object. The target's option list is rebuilt rather
 * than edited, so an earlier isLinkTarget option on it is replaced. When several drivers point at
 * one target, the last one processed wins.
 */
package net.pellenor.elements.correction;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.LinkDriverOptionValue;
import net.pellenor.projection.ElementOption;

public class LinkDriverConnector {

  private static final String IS_LINK_DRIVER = "isLinkDriver";
  private static final String IS_LINK_TARGET = "isLinkTarget";

  public void connectLinkDriverFields(DataElementComposite dataElement) {
    List<FieldComposite> fields = dataElement.getFields();
    for (FieldComposite field : fields) {
      connectAnyLinkDrivers(field);
    }

  }

  private void connectAnyLinkDrivers(FieldComposite field) {
    List<ElementOption<FieldComposite>> elementOptions = field.getElementOptions();
    for (ElementOption<FieldComposite> elementOption : elementOptions) {
      if (elementOption.isDefined() && elementOption.getOptionTypeName().equals(IS_LINK_DRIVER)) {
        connectLinkDriverFieldsFor(elementOption);
      }
    }
  }

  private void connectLinkDriverFieldsFor(ElementOption<FieldComposite> isLinkDriverOption) {
    // The cast assumes every defined isLinkDriver option carries a LinkDriverOptionValue.
    LinkDriverOptionValue linkDriverValue = (LinkDriverOptionValue) isLinkDriverOption.getValue();
    FieldComposite linkTarget = linkDriverValue.getLinkTarget();
    ElementOption<FieldComposite> isLinkTargetOption = ElementOption.some(linkTarget, IS_LINK_TARGET, linkDriverValue);

    List<ElementOption<FieldComposite>> elementOptions = linkTarget.getElementOptions();
    linkTarget.setElementOptions(replaceOption(isLinkTargetOption, elementOptions));
  }

  /**
   * Keeps every option whose type name differs and appends the new one last, so the result holds
   * exactly one option of that type.
   */
  private List<ElementOption<FieldComposite>> replaceOption(ElementOption<FieldComposite> newOption, List<ElementOption<FieldComposite>> options) {

    List<ElementOption<FieldComposite>> newOptions = new ArrayList<>();
    for (ElementOption<FieldComposite> option : options) {
      if (!option.getOptionTypeName().equals(newOption.getOptionTypeName())) {
        newOptions.add(option);
      }
    }

    newOptions.add(newOption);

    return newOptions;
  }

}
