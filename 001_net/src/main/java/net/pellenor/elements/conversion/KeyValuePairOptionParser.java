/*
 * Validates and parses option values written as comma-separated key: "value" pairs, then checks
 * the keys against the configured required and optional lists. Callers set the lists with the
 * chained setters. They test a value with isKeyValuePairOption and then call getKeyValuePairs,
 * which throws IllegalArgumentException on malformed input or wrong keys.
 */
package net.pellenor.elements.conversion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class KeyValuePairOptionParser {

  /**
   * The whole value must match: a word key, a colon and a double-quoted value, then further pairs,
   * each preceded by a comma; spaces around colons are allowed.
   */
  private static final Pattern PATTERN = Pattern.compile("(\\w+\\s*:\\s*\".*\")(,\\s*\\w+\\s*:\\s*\".*\")*");

  /**
   * Until the setters are called both lists are empty, so every key would be reported as
   * unexpected.
   */
  private List<String> requiredKeys = Collections.emptyList();
  private List<String> optionalKeys = Collections.emptyList();

  public boolean isKeyValuePairOption(String value) {
    return PATTERN.matcher(value).matches();
  }

  public Map<String, String> getKeyValuePairs(String optionValue) {
    if (!isKeyValuePairOption(optionValue)) {
      throw new IllegalArgumentException("Value '" + optionValue + "' is not a set of key-value pairs");
    }
    Map<String, String> keyValuePairs = parseKeyValuePairs(optionValue);
    checkKeyValuePairs(keyValuePairs);
    return keyValuePairs;
  }

  private Map<String, String> parseKeyValuePairs(String optionValue) {
    HashMap<String, String> result = new HashMap<>();
    String unparsed = optionValue;
    boolean hasNext = true;
    // Each pass reads one pair, then cuts the string after the first comma past the closing quote.
    // Example: linkTarget: "person", finder: "byName" yields linkTarget=person and leaves finder:
    // "byName". The next pass yields finder=byName and stops, because no comma follows.
    while (hasNext) {
      int colon = unparsed.indexOf(':');
      int firstQuote = unparsed.indexOf('"');
      int secondQuote = unparsed.indexOf('"', firstQuote+1);
      int nextComma = unparsed.indexOf(",", secondQuote + 1);

      String key = unparsed.substring(0, colon).trim();
      String value = unparsed.substring(firstQuote + 1, secondQuote);
      // A repeated key overwrites its earlier value.
      result.put(key, value);

      if (nextComma == -1) {
        hasNext = false;
      } else {
        unparsed = unparsed.substring(nextComma + 1);
      }
    }
    return result;
  }

  private void checkKeyValuePairs(Map<String, String> keyValuePairs) {
    List<String> missingKeys = getMissingKeys(keyValuePairs);
    List<String> unexpectedKeys = new ArrayList<>();
    for (String key : keyValuePairs.keySet()) {
      if (!requiredKeys.contains(key) && !optionalKeys.contains(key)) {
        unexpectedKeys.add(key);
      }
    }
    // Missing and unexpected keys are collected first, so one exception can report both kinds.
    if (missingKeys.isEmpty() && unexpectedKeys.isEmpty()) {
      return;
    }
    String errorMessage = "Invalid value for option";
    if (!missingKeys.isEmpty()) {
      errorMessage += ", missing properties: " + missingKeys;
    }
    if (!unexpectedKeys.isEmpty()) {
      errorMessage += ", unexpected properties: " + unexpectedKeys;
    }
    throw new IllegalArgumentException(errorMessage);
  }

  private List<String> getMissingKeys(Map<String, String> keyValuePairs) {
    List<String> missingKeys = new ArrayList<>();
    for (String requiredKey : requiredKeys) {
      if (!keyValuePairs.containsKey(requiredKey)) {
        missingKeys.add(requiredKey);
      }
    }
    return missingKeys;
  }

  public KeyValuePairOptionParser setRequiredKeys(String... requiredKeys) {
    // Replaces the list rather than adding to it; returning this allows chained configuration.
    this.requiredKeys = Arrays.asList(requiredKeys);
    return this;
  }

  public KeyValuePairOptionParser setOptionalKeys(String... optionalKeys) {
    this.optionalKeys = Arrays.asList(optionalKeys);
    return this;
  }
}
