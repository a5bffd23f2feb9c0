/*
 * Turns a field option value into a LinkDriverValue that ties the option's field to a link field
 * of the same data element, and to a finder on that link's target element. convert first parses
 * the raw value into three strings, either as key-value pairs or as an underscore pattern.
 * assembleLinkDriverValue then resolves those strings against the model. Any name that cannot be
 * resolved raises OptionConversionFailed. The parsed strings pass between the two steps in a
 * private LinkDriverStringValues holder.
 */
package net.pellenor.elements.conversion;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.conversion.OptionConversionFailed;
import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldOptionComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.LinkFieldComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class IsLinkDriverFieldOptionConverter implements OptionConverter<FieldComposite, FieldOptionComposite> {

  /**
   * Example: "owner_person.id_byName" yields group 1 "owner" (driver field), group 2 "person"
   * (link target), group 4 "id" (finder field) and group 5 "byName" (finder); without the ".id"
   * segment, group 4 is null.
   */
  private static final Pattern PATTERN = Pattern.compile("(\\w+)_(\\w+)(\\.(\\w+))?_(\\w+)");

  /**
   * Key-value form needs linkTarget and finder, and may omit finderField; any other key makes the
   * parser throw.
   */
  private KeyValuePairOptionParser keyValuePairOptionParser = new KeyValuePairOptionParser()
      .setRequiredKeys("linkTarget", "finder")
      .setOptionalKeys("finderField");

  @Override
  public ElementOption<FieldComposite> convert(FieldOptionComposite option, CompositeMappingContext mappingContext) {
    LinkDriverStringValues values;
    // A value counts as key-value form only if the whole string matches the parser's grammar;
    // anything else falls back to the underscore pattern.
    if (keyValuePairOptionParser.isKeyValuePairOption(option.getValue())) {
      values = parseOptionKeyValuePairs(option);
    } else {
      values = parseOptionPattern(option);
    }
    return assembleLinkDriverValue(values, option);
  }

  private LinkDriverStringValues parseOptionKeyValuePairs(FieldOptionComposite option) {
    try {
      Map<String, String> keyValuePairs = keyValuePairOptionParser.getKeyValuePairs(option.getValue());
      LinkDriverStringValues values = new LinkDriverStringValues();
      values.linkTargetField = keyValuePairs.get("linkTarget");
      values.finder = keyValuePairs.get("finder");
      values.finderField = keyValuePairs.get("finderField");
      return values;
    } catch (Exception e) {
      // Parser failures, such as missing or unexpected keys, arrive as exceptions and are rethrown
      // as OptionConversionFailed with the parser's message appended.
      throw new OptionConversionFailed(option, "value '%s': " + e.getMessage(), option.getValue());
    }
  }

  private LinkDriverStringValues parseOptionPattern(FieldOptionComposite option) {
    Matcher matcher = PATTERN.matcher(option.getValue());
    if (!matcher.find()) {
      throw new OptionConversionFailed(option, "value '%s' does not match expected value (<linkDriverField>_<linkTargetField>.<finderField>_<finder>)",
          option.getValue());
    }

    FieldComposite driverField = option.getField();

    String linkDriverField = matcher.group(1);
    // The first segment must name the field that owns this option; any other name is rejected.
    if (!linkDriverField.equals(driverField.getName())) {
      throw new OptionConversionFailed(option, "linkDriverField reference '%s' in value option does not match the actual <Field %s.%s>", linkDriverField,
          driverField.getDataElement(), driverField.getName()
      );
    }

    LinkDriverStringValues values = new LinkDriverStringValues();
    values.linkTargetField = matcher.group(2);
    // Null when the value has no ".x" segment, which later makes the driver field's name the
    // default.
    values.finderField = matcher.group(4);
    values.finder = matcher.group(5);
    return values;
  }

  private ElementOption<FieldComposite> assembleLinkDriverValue(LinkDriverStringValues values, FieldOptionComposite option) {
    FieldComposite driverField = option.getField();
    // Order matters: the target field is looked up among the driver's own data element fields, its
    // link gives the target element, and only that element's finders are searched.
    FieldComposite targetField = findField(values.linkTargetField, driverField.getDataElement(), option);
    DataElementComposite targetDataElement = getTargetDataElement(targetField, option);
    FinderComposite targetFinder = findFinder(values.finder, targetDataElement, option);

    LinkDriverValue value = new LinkDriverValue();
    value.setLinkDriver(driverField);
    value.setLinkTarget(targetField);
    value.setFinder(targetFinder);
    // When no finder field was given (key omitted, or group 4 null), the driver field's own name
    // is used.
    value.setFinderField(values.finderField == null ? driverField.getName() : values.finderField);

    // The result is keyed by the driver field and by the option type's name.
    return ElementOption.some(driverField, option.getFieldOptionType().getName(), value);
  }
  
  /**
   * Returns the first field whose name is exactly equal; no match throws, so callers never receive
   * null.
   */
  private FieldComposite findField(String fieldName, DataElementComposite dataElement, FieldOptionComposite option) {
    List<FieldComposite> dataElementFields = dataElement.getFields();
    for (FieldComposite dataElementField : dataElementFields) {
      if (dataElementField.getName().equals(fieldName)) {
        return dataElementField;
      }
    }
    throw new OptionConversionFailed(option, "<Field %s.%s> is missing", dataElement.getName(), fieldName);
  }

  /**
   * The target must carry a LinkFieldComposite, since a plain field has no target element in which
   * to look up the finder.
   */
  private DataElementComposite getTargetDataElement(FieldComposite field, FieldOptionComposite option) {
    LinkFieldComposite linkField = field.getLinkField();
    if (linkField == null) {
      throw new OptionConversionFailed(option, "Link target <Field %s.%s> is not a linkField!", field.getDataElement().getName(), field.getName());
    }
    return linkField.getTargetElement();
  }

  /**
   * Same first-match-by-name search as findField, but over the finders of the link's target
   * element.
   */
  private FinderComposite findFinder(String finderName, DataElementComposite dataElement, FieldOptionComposite option) {
    List<FinderComposite> finders = dataElement.getFinders();
    for (FinderComposite finderComposite : finders) {
      if (finderComposite.getName().equals(finderName)) {
        return finderComposite;
      }
    }
    throw new OptionConversionFailed(option, "<Finder %s.%s> is missing", dataElement.getName(), finderName);
  }

  /**
   * Raw strings from either parse path; both paths always set linkTargetField and finder, while
   * finderField may be null.
   */
  private class LinkDriverStringValues {
    private String linkTargetField;
    private String finderField;
    private String finder;
  }
}
