/*
 * Attaches an "ioxml.xmlConfig" element option to each data element of a component and to each
 * field of those elements, holding XML export settings worked out by IoXmlConfigurationUtils. The
 * component-level entry point hands each data element to the element-level method. That method
 * skips the element when it has no component or when the component's "enableComposites" option is
 * empty. Otherwise it computes the field renames and the ignored field names once and passes them
 * to the per-field step. Option lists are never changed in place: each one is replaced by a new
 * unmodifiable copy with the option added at the end.
 */
package net.pellenor.elements.correction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.StringUtil;

public class XmlConfigurationCompleter {

    public void completeOn(ComponentComposite component) {
        for (DataElementComposite dataElement : component.getDataElements()) {
            completeOn(dataElement);
        }
    }

    public void completeOn(DataElementComposite dataElement) {
        // The null check must come before getOption, which is called on the same component.
        if (dataElement.getComponent() == null)
            return;
        if (dataElement.getComponent().getOption("enableComposites").isEmpty()) {
            return;
        }

        // Computed once and shared by the element's tag name and by every field's tag name and
        // plural tag name.
        Map<String, String> fieldRenames = IoXmlConfigurationUtils.getFieldRenames(dataElement);

        // Only the element tag name goes through StringUtil.firstToLowerCase; field tag names from
        // the same helper are used as returned.
        DataElementXmlConfigOptionValue optionValue = new DataElementXmlConfigOptionValue(
                IoXmlConfigurationUtils.isNameNotExported(dataElement),
                StringUtil.firstToLowerCase(IoXmlConfigurationUtils.getXmlTagName(dataElement.getName(), fieldRenames)),
                IoXmlConfigurationUtils.getOrderedFields(dataElement),
                IoXmlConfigurationUtils.getExportedFields(dataElement)
        );
        // Each call adds another option under this key; nothing here looks for one already
        // present.
        ElementOption<DataElementComposite> option = ElementOption.some(dataElement, "ioxml.xmlConfig", optionValue);
        dataElement.setElementOptions(append(dataElement.getElementOptions(), option));

        // Computed once per element, so the per-field step only does a list lookup by field name.
        List<String> ignoredFieldNames = IoXmlConfigurationUtils.getIgnoredFieldNames(dataElement);
        for (final FieldComposite field : dataElement.getFields()) {
            completeOn(field, ignoredFieldNames, fieldRenames);
        }
    }


    /**
     * The plural tag name is built from the name of the linked field's target element, not from
     * this field's own name. It stays null for fields without a link field.
     */
    private void completeOn(FieldComposite field, List<String> ignoredFieldNames, Map<String, String> fieldRenames) {
        FieldXmlConfigOptionValue optionValue =
                new FieldXmlConfigOptionValue(
                        ignoredFieldNames.contains(field.getName()),
                        IoXmlConfigurationUtils.getXmlTagName(field.getName(), fieldRenames),
                        (field.getLinkField() == null) ? null :
                                IoXmlConfigurationUtils.getPluralXmlTagName(field.getLinkField().getTargetElement().getName(), fieldRenames)
                );
        ElementOption<FieldComposite> option = ElementOption.some(field, "ioxml.xmlConfig", optionValue);
        field.setElementOptions(append(field.getElementOptions(), option));
    }

    /**
     * Copies the list into a new ArrayList before adding, so the caller's list is never changed.
     * The result is read-only, so any later change must go through another append.
     */
    private <T> List<T> append(List<T> list, T item) {
        ArrayList<T> arrayList = new ArrayList<T>(list);
        arrayList.add(item);
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Immutable holder for the element-level option. The field lists are stored as given, without
     * copying.
     */
    public static class DataElementXmlConfigOptionValue {
        private final boolean isNameNotExported;
        private final String xmlTagName;
        private final List<FieldComposite> orderedFields;
        private final List<FieldComposite> exportedFields;

        public DataElementXmlConfigOptionValue(boolean isNameNotExported, String xmlTagName, List<FieldComposite> orderedFields, List<FieldComposite> exportedFields) {
            this.isNameNotExported = isNameNotExported;
            this.xmlTagName = xmlTagName;
            this.orderedFields = orderedFields;
            this.exportedFields = exportedFields;
        }

        public boolean isNameNotExported() {
            return isNameNotExported;
        }

        public String getXmlTagName() {
            return xmlTagName;
        }

        public List<FieldComposite> getOrderedFields() {
            return orderedFields;
        }

        public List<FieldComposite> getExportedFields() {
            return exportedFields;
        }
    }

    /**
     * Immutable holder for the field-level option; pluralXmlTagName is null when the field has no
     * link field.
     */
    public static class FieldXmlConfigOptionValue {
        private final boolean isIgnored;
        private final String xmlTagName;
        private final String pluralXmlTagName;

        public FieldXmlConfigOptionValue(boolean isIgnored, String xmlTagName, String pluralXmlTagName) {
            this.isIgnored = isIgnored;
            this.xmlTagName = xmlTagName;
            this.pluralXmlTagName = pluralXmlTagName;
        }

        public boolean isIgnored() {
            return isIgnored;
        }

        public String getXmlTagName() {
            return xmlTagName;
        }

        public String getPluralXmlTagName() {
            return pluralXmlTagName;
        }
    }
}
