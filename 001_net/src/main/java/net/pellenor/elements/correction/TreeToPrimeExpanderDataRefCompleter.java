/*
 * Adds the options an IoXml tree-to-prime import needs, but only for components with
 * enableComposites defined. For each element that is not details-only, Ln01 and Ln02 link fields
 * into the same component get the finder that locates their target by name and parent field. The
 * element itself gets an ioxml.treeToPrime option telling whether import updates existing rows
 * and, if so, which finder identifies a row uniquely. The finder lookups and the update decision
 * come from IoXmlConfigurationUtils.
 */
package net.pellenor.elements.correction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DirectedRelationshipComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.FunctionalKeyOptionValue;
import net.pellenor.elements.ImportFinderOptionValue;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.CompositeElementUtil;
import net.dradarex.util.Options;

public class TreeToPrimeExpanderDataRefCompleter {
  public void completeOn(ComponentComposite component) {
    if(component.getOption("enableComposites").isEmpty()) return;
    for (DataElementComposite dataElement : component.getDataElements()) {
      completeOn(dataElement);
    }
  }

  private void completeOn(DataElementComposite dataElement) {
    if (dataElement.getOption("isDetailsOnly").isDefined()) {
      // details-only elements are skipped.
    } else {
      List<FieldComposite> linkFields = new ArrayList<>();
      for (FieldComposite field : dataElement.getFields()) {
        if (field.getLinkField() != null) {
          linkFields.add(field);
        }
      }
      for (FieldComposite field : linkFields) {
        // Link type names are matched case-insensitively.
        String linkFieldTypeName = field.getLinkField().getLinkFieldType().getName();
        if (
          linkFieldTypeName.equalsIgnoreCase("Ln01")
            || linkFieldTypeName.equalsIgnoreCase("Ln02")
        ) {
          completeOn(dataElement, field);
        }
      }

      // An element without a primary relationship is treated as a hierarchy root, which makes it
      // an updating import unless its name is on the fixed clean list.
      final boolean isUpdatingImport = IoXmlConfigurationUtils.isUpdatingImport(dataElement, dataElement.getPrimaryRelationship() == null);
      // Clean imports carry a null finder. For updating imports, getUniqueFinder throws when no
      // suitable finder exists.
      FinderComposite uniqueFinder = isUpdatingImport? getUniqueFinder(dataElement) : null;
      var optionValue = new TreeToPrimeOptionValue(isUpdatingImport, uniqueFinder);
      var option = ElementOption.some(dataElement, "ioxml.treeToPrime", optionValue);
      dataElement.setElementOptions(CompositeElementUtil.extendList(dataElement.getElementOptions(), option));
    }
  }

  /**
   * Components are compared by identity. The finder searched for must be on exactly name plus the
   * target's parent field, all Eq. Targets without a primary relationship or without such a finder
   * are left unchanged.
   */
  private void completeOn(DataElementComposite sourceElement, FieldComposite field) {

    DataElementComposite targetElement = field.getLinkField().getTargetElement();
    if(targetElement.getComponent() != sourceElement.getComponent()) {
      // only targets in the same component are completed.
      return;
    }
    DirectedRelationshipComposite relationship = targetElement.getPrimaryRelationship();
    if (relationship == null) {
      //prime element has no relation!
    } else {
      Options.Option<FinderComposite> maybeFinder =
        IoXmlConfigurationUtils.findFinder(targetElement, Arrays.asList("name", relationship.getTarget().getName()));
      if(maybeFinder.isEmpty()) {
        //prime element has no finder..
        return;
      }

      // use this finder to find the referenced prime-data-element.
      ElementOption<FieldComposite> option = ElementOption.some(field, "ioxml.treeToPrime.uniqueFinder", maybeFinder.getValue());
      field.setElementOptions(CompositeElementUtil.extendList(field.getElementOptions(), option));

    }
  }

  /**
   * In order of precedence, an importFinder option comes first, then a functionalKey option, then
   * a derived all-Eq finder. A root element needs a finder on name alone, and a child needs name
   * plus its parent field, or just the parent field when it has no name field. A derived finder
   * that does not exist ends the run with a RuntimeException from getFinder.
   */
  private FinderComposite getUniqueFinder(DataElementComposite dataElement) {
    ElementOption<DataElementComposite> importFinder = dataElement.getOption("importFinder");
    if(importFinder.isDefined()){
      return ((ImportFinderOptionValue)importFinder.getValue()).getFinder();
    } else {
      ElementOption<DataElementComposite> functionalKey = dataElement.getOption("functionalKey");
      if(functionalKey.isDefined()) {
        return ((FunctionalKeyOptionValue) functionalKey.getValue()).getFinder();
      } else {
        DirectedRelationshipComposite primaryRelationship = dataElement.getPrimaryRelationship();
        if (primaryRelationship == null) return IoXmlConfigurationUtils.getFinder(dataElement, Collections.singletonList("name"));
        else {
          boolean hasField = false;
          for(FieldComposite field : dataElement.getFields()) {
            if(field.getName().equals("name")) {
              hasField = true;
              break;
            }
          }
          if(hasField) {
            return IoXmlConfigurationUtils.getFinder(dataElement, Arrays.asList("name", primaryRelationship.getTarget().getName()));
          } else {
            return IoXmlConfigurationUtils.getFinder(dataElement, Arrays.asList(primaryRelationship.getTarget().getName()));
          }
        }

      }
    }

  }

  /**
   * Immutable value of the ioxml.treeToPrime option; uniqueFinder is null whenever
   * isUpdatingImport is false.
   */
  public static class TreeToPrimeOptionValue {
    private final boolean isUpdatingImport;
    private final FinderComposite uniqueFinder;

    public TreeToPrimeOptionValue(boolean isUpdatingImport, FinderComposite uniqueFinder) {
      this.isUpdatingImport = isUpdatingImport;
      this.uniqueFinder = uniqueFinder;
    }

    public boolean getIsUpdatingImport() {
      return isUpdatingImport;
    }

    public FinderComposite getUniqueFinder() {
      return uniqueFinder;
    }
  }
}
