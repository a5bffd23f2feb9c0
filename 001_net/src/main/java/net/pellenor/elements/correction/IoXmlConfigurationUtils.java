/*
 * Reads the IoXml import/export settings from classpath property files and answers per-element
 * questions from them: which fields are renamed, ignored or exported and in what order, whether an
 * import updates existing rows, and which all-Eq finder matches a set of field names. Every
 * property lookup goes through loadProperties, which reads each resource once and keeps it in a
 * static cache for all later calls. List values are comma-separated strings split by splitToList,
 * so a missing key yields an empty list. getExportedFields starts from the ordering produced by
 * getOrderedFields and then filters it.
 */
package net.pellenor.elements.correction;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DirectedRelationshipComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldOperatorPairComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.LinkFieldComposite;
import net.dradarex.logging.Logger;
import net.dradarex.logging.LoggerFactory;
import net.dradarex.util.Options;
import net.dradarex.util.StringUtil;

/**
 * Loads and provides access to the IoXml import/export configuration which is stored in several property files.
 */
@SuppressWarnings("ALL")
public class IoXmlConfigurationUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(IoXmlConfigurationUtils.class);

  /**
   * Keyed by resource path; it holds each loaded Properties for the life of the class, including a
   * partly loaded one after a read error.
   */
  private static Map<String, Properties> propertiesCache = new HashMap<>();

  public static List<String> getElementReferenceFields(DataElementComposite dataElement) {
    return getPropertyList("net/pellenor/elements/ioxml/element-reference-fields.properties", dataElement.getName());
  }

  /**
   * Each element's value is a comma list of from:to pairs, e.g. "a:b,c:d" gives {a=b, c=d}, and
   * each pair must contain a colon. An element with no entry gets an empty map.
   */
  public static Map<String, String> getFieldRenames(DataElementComposite dataElement) {
    Map<String, String> fieldRenames = new HashMap<>();
    Properties properties = loadProperties("net/pellenor/elements/ioxml/field-renames.properties");

    String property = properties.getProperty(dataElement.getName());
    if (property == null) {
      return fieldRenames;
    }

    List<String> pairs = splitToList(property, ",");
    for (String pair : pairs) {
      String[] parts = StringUtil.split(pair, ":");
      fieldRenames.put(parts[0], parts[1]);
    }

    return fieldRenames;
  }

  public static boolean isNameNotExported(DataElementComposite dataElement) {
    List<String> names = getPropertyList("net/pellenor/elements/ioxml/elements-without-name.properties", "dataElements");
    return names.contains(dataElement.getName());
  }

  /**
   * Fixed element names decide first: the update list wins, then the clean list, then any
   * hierarchy root counts as updating. Otherwise the element updates only when it has a field
   * named disabled.
   */
  public static boolean isUpdatingImport(DataElementComposite dataElement, boolean isHierarchyRoot) {
    List<String> updateOverrides = Arrays.asList("DataState", "ValueFieldType", "Connector", "Application", "Component");
    List<String> cleanOverrides = Arrays.asList("ReferenceField", "ConnectorField", "ValueField", "LinkField");
    if (updateOverrides.contains(dataElement.getName())) {
      return true;
    } else if (cleanOverrides.contains(dataElement.getName())) {
      return false;
    } else if (isHierarchyRoot) {
      return true;
    }

    for (FieldComposite field : dataElement.getFields()) {
      if (field.getName().equals("disabled")) {
        return true;
      }
    }

    return false;

  }

  public static String getXmlTagName(String originalName, Map<String, String> renamesMap) {
    String rename = renamesMap.get(originalName);
    if (rename != null) {
      return rename;
    } else {
      return originalName;
    }
  }

  /**
   * The s is appended before the lookup, so the rename map must be keyed by the plural form:
   * "Field" looks up "Fields" and returns "Fields" when no rename exists.
   */
  public static String getPluralXmlTagName(String originalName, Map<String, String> renamesMap) {
    return getXmlTagName(originalName + "s", renamesMap);
  }

  /**
   * Starts from the ignored-fields entry for the element and appends each field named name or
   * disabled, or carrying the ioxml.ignore or isStatusField option. A name already listed in the
   * file can therefore appear twice.
   */
  public static List<String> getIgnoredFieldNames(DataElementComposite dataElement) {

    String elementName = dataElement.getName();
    List<String> ignoredFields = getPropertyList("net/pellenor/elements/ioxml/ignored-fields.properties", elementName);

    for (FieldComposite field : dataElement.getFields()) {
      if (field.getName().equals("name")) {
        ignoredFields.add(field.getName());
      }
      if (field.getName().equals("disabled")) {
        ignoredFields.add(field.getName());
      }
      if (field.getOption("ioxml.ignore").isDefined()) {
        ignoredFields.add(field.getName());
      }
      if (field.getOption("isStatusField").isDefined()) {
        ignoredFields.add(field.getName());
      }
    }

    return ignoredFields;
  }

  /**
   * Applies the element's details ordering to a copy of its fields. An ordering with no '<' is
   * absolute: fields sort by their position in it, and unlisted fields get index -1, so they come
   * first in their original order. For example, fields [a,b,c] with ordering "b,a" become [c,b,a].
   * An empty ordering counts as absolute and keeps the original order.
   */
  public static List<FieldComposite> getOrderedFields(DataElementComposite dataElement) {
    List<FieldComposite> orderedFields = new ArrayList<>(dataElement.getFields());
    LinkedHashMap<String, FieldComposite> fieldsMap = new LinkedHashMap<>();
    for (FieldComposite field : dataElement.getFields()) {
      fieldsMap.put(field.getName(), field);
    }

    List<String> ordering = loadOrdering(dataElement, "details");
    if (isAbsoluteOrdering(ordering)) {
      orderedFields.sort(Comparator.comparingInt(field -> ordering.indexOf(field.getName())));
      return orderedFields;
    }

    // Relative specs are first<second pairs meaning first goes directly before second. A repeated
    // first name keeps only its last pair, and the pairs are applied in HashMap iteration order,
    // not in the order written.
    HashMap<String, String> orderingPairs = new HashMap<>();
    for (String stringPair : ordering) {
      String[] parts = StringUtil.split(stringPair, "<");
      orderingPairs.put(parts[0], parts[1]);
    }

    for (Map.Entry<String, String> entry : orderingPairs.entrySet()) {
      FieldComposite firstField = fieldsMap.get(entry.getKey());
      FieldComposite secondField = fieldsMap.get(entry.getValue());
      // The field is moved only when both names exist and its removal succeeded. The second
      // field's index is taken after removal, so [b,c,a] with a<b gives [a,b,c].
      if (firstField != null && secondField != null && orderedFields.remove(firstField)) {
        int newPosition = orderedFields.indexOf(secondField);
        orderedFields.add(newPosition, firstField);
      }
    }

    return orderedFields;
  }

  /**
   * The field pointing to the parent is the primary relationship's target, compared by identity.
   * Elements without a primary relationship have none, so nothing is dropped for it.
   */
  public static List<FieldComposite> getExportedFields(DataElementComposite dataElement) {
    DirectedRelationshipComposite relationship = dataElement.getPrimaryRelationship();
    FieldComposite fieldToParent;
    if (relationship == null) {
      fieldToParent = null;
    } else {
      fieldToParent = relationship.getTarget();
    }

    List<String> ignoredFields = getPropertyList("net/pellenor/elements/ioxml/ignored-fields.properties", dataElement.getName());
    List<FieldComposite> fields = getOrderedFields(dataElement);
    // Keeps a field only if it is not a multivalued link, not a link marked aggregation=composite,
    // not the parent field, not named name, not listed in ignored-fields and not a
    // CALCULATED_FIELD. Unlike getIgnoredFieldNames, disabled and status fields are not excluded
    // here.
    return fields.stream()
      .filter(field -> {
        LinkFieldComposite linkField = field.getLinkField();
        return (linkField == null
          || !linkField.getLinkFieldType().getIsMultivalued())
          && (linkField == null || !field.getOption("aggregation").isDefined() || !field.getOption("aggregation").getValue().equals("composite"))
          && (field != fieldToParent)
          && (!field.getName().equals("name"))
          && (!ignoredFields.contains(field.getName()))
          && (!field.getFieldType().equals("CALCULATED_FIELD"));

      })
      .collect(Collectors.toList());

  }

  /**
   * A single spec containing '<' makes the whole list relative; an empty list counts as absolute.
   */
  public static boolean isAbsoluteOrdering(List<String> specs) {
    for (String spec : specs) {
      if (spec.contains("<")) {
        return false;
      }
    }
    return true;
  }

  public static List<String> loadOrdering(DataElementComposite dataElement, String type) {
    Properties properties = loadProperties("net/pellenor/elements/ioxml/field-ordering.properties");

    // The type-specific key, e.g. Order/details, wins over the plain element key, which falls back
    // to an empty string and thus an empty list.
    String orderingString = properties.getProperty(dataElement.getName() + "/" + type,
      properties.getProperty(dataElement.getName(), ""));
    return splitToList(orderingString, ",");
  }

  /**
   * On the first request the resource is read through the class loader and cached, and later calls
   * return the cached object. A missing resource throws before anything is cached, while an
   * IOException during reading is only logged and the possibly partial Properties is still cached.
   */
  public static Properties loadProperties(String resourceName) {
    if (!propertiesCache.containsKey(resourceName)) {
      InputStream inputStream = null;
      Properties properties = new Properties();

      try {
        inputStream = IoXmlConfigurationUtils.class.getClassLoader().getResourceAsStream(resourceName);
        if (inputStream == null) {
          throw new RuntimeException("Resource " + resourceName + " not found");
        }
        properties.load(inputStream);
      } catch (IOException e) {
        LOGGER.error("Cannot load ioxml config file " + resourceName, e);
      } finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (IOException e) {
            LOGGER.error("Cannot close ioxml config file " + resourceName, e);
          }
        }
      }

      propertiesCache.put(resourceName, properties);
    }

    return propertiesCache.get(resourceName);
  }


  public static List<String> getPropertyList(String resourceName, String key) {
    Properties properties = loadProperties(resourceName);
    return splitToList(properties.getProperty(key, ""), ",");
  }


  /**
   * List.remove(Object) drops only the first empty entry.
   */
  public static List<String> splitToList(String stringToSplit, String splitter) {
    List<String> strings = StringUtil.splitToList(stringToSplit, splitter);
    strings.remove(""); // possible if ordering is an empty string
    return strings;
  }

  /**
   * Runs the same search as findFinder, but a missing match throws a RuntimeException naming the
   * component, the element and the requested field names.
   */
  public static FinderComposite getFinder(DataElementComposite dataElement, List<String> fieldNames) {
    Options.Option<FinderComposite> maybeFinder = findFinder(dataElement, fieldNames);
    if (maybeFinder.isDefined()) {
      return maybeFinder.getValue();
    } else {
      throw new RuntimeException(
        "<Finder " + dataElement.getComponent().getName() +
          "::" + dataElement.getName() +
          "::findBy*> with fields {'" + String.join("', '", fieldNames) + "'} not found");
    }

  }

  /**
   * Returns the first non-custom finder whose pairs all use Eq and whose field names equal the
   * requested set in any order, e.g. [name, parent] matches a finder on parent Eq, name Eq. The
   * size check first rules out finders with more or fewer pairs, and finders carrying
   * isCustomFinder are skipped.
   */
  public static Options.Option<FinderComposite> findFinder(DataElementComposite dataElement, List<String> fieldNames) {

    for (FinderComposite finder : dataElement.getFinders()) {
      if (!(finder.getOption("isCustomFinder").isEmpty())) {
        continue;
      }
      if (finder.getFieldOperatorPairs().size() != fieldNames.size()) {
        continue;
      }
      if (!isAllEq(finder)) {
        continue;
      }

      List<String> names = new ArrayList<>();
      for (FieldOperatorPairComposite pair : finder.getFieldOperatorPairs()) {
        names.add(pair.getField().getName());
      }
      if (names.containsAll(fieldNames) && fieldNames.containsAll(names)) {
        return Options.some(finder);
      }
    }
    return Options.none();
  }

  /**
   * Returns true for a finder with no pairs, and stops at the first operator other than Eq.
   */
  public static boolean isAllEq(FinderComposite finder) {
    boolean allEq = true;
    for (FieldOperatorPairComposite pair : finder.getFieldOperatorPairs()) {
      if (!pair.getOperator().equals("Eq")) {
        allEq = false;
        break;
      }
    }
    return allEq;
  }

}
