/*
 * Keeps a static registry, built on demand, that maps an option-type composite class to option
 * names and each name to a converter class. getClassMap builds the registry on its first call and
 * returns the same map afterwards. Data option types get nine converters and field option types
 * get one.
 */
package net.pellenor.elements.conversion;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataOptionTypeComposite;
import net.pellenor.elements.FieldOptionTypeComposite;

/**
 * <p>
 * Finds the appropriate {@link OptionConverter} for a given {@link FieldOptionTypeComposite} or {@link DataOptionTypeComposite}.
 * </p>
 */
public class OptionConverterLookup {

  /**
   * Null until the first getClassMap call.
   */
  private static Map<Class, Map<String, Class<? extends OptionConverter>>> classMap;

  public static Map<Class, Map<String, Class<? extends OptionConverter>>> getClassMap() {
    if (classMap == null) {
      classMap = loadClassMap();
    }
    return classMap;
  }

  /**
   * Stores converter classes, not instances.
   */
  private static Map<Class, Map<String, Class<? extends OptionConverter>>> loadClassMap() {
    Map<Class, Map<String, Class<? extends OptionConverter>>> classMap = new HashMap<>();

    Map<String, Class<? extends OptionConverter>> dataOptions = new HashMap<>();
    dataOptions.put("functionalKey", FunctionalKeyDataOptionConverter.class);
    dataOptions.put("importFinder", ImportFinderDataOptionConverter.class);
    dataOptions.put("hasCountByStatusGraph", HasCountByStatusGraphDataOptionConverter.class);
    dataOptions.put("hasDisplayName", HasDisplayNameDataOptionConverter.class);
    dataOptions.put("hasSearchBar", HasSearchBarDataOptionConverter.class);
    dataOptions.put("isClaimable", IsClaimableDataOptionConverter.class);
    dataOptions.put("isOption", IsOptionDataOptionConverter.class);
    dataOptions.put("uniqueKey", UniqueKeyDataOptionConverter.class);
    dataOptions.put("insertTableIds", InsertTableIdsDataOptionConverter.class);

    Map<String, Class<? extends OptionConverter>> fieldOptions = new HashMap<>();
    fieldOptions.put("isLinkDriver", IsLinkDriverFieldOptionConverter.class);

    // The outer key separates data and field option types, so each kind has its own
    // name-to-converter table.
    classMap.put(DataOptionTypeComposite.class, dataOptions);
    classMap.put(FieldOptionTypeComposite.class, fieldOptions);
    return classMap;
  }

}
