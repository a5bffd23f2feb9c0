/*
 * Turns a FieldOptionComposite into an ElementOption for its field. An option type with a
 * registered converter class (here only isLinkDriver) gets a new converter instance, which
 * interprets the raw value with the mapping context. Every other type yields an ElementOption
 * carrying the field, the type name and the raw string unchanged.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.conversion.IsLinkDriverFieldOptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

/**
 * Converts FieldOptionComposite into ElementOption.
 *
 */
public class FieldOptionConverter {
  /**
   * Maps option type names to converter classes; it is filled once in the static block and keyed
   * by FieldOptionTypeComposite.getName().
   */
  private static Map<String, Class<? extends OptionConverter<FieldComposite, FieldOptionComposite>>> optionConverters;

  static {
    optionConverters = new HashMap<String, Class<? extends OptionConverter<FieldComposite, FieldOptionComposite>>>();
    optionConverters.put("isLinkDriver", IsLinkDriverFieldOptionConverter.class);
  }

  private final CompositeMappingContext mappingContext;

  public FieldOptionConverter(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public ElementOption<FieldComposite> convertOption(FieldOptionComposite fieldOption) {
    final FieldOptionTypeComposite optionType = fieldOption.getFieldOptionType();
    final String rawValue = fieldOption.getValue();
    // An option without a type cannot be dispatched, so it fails fast with IllegalStateException.
    if (optionType == null) {
      throw new IllegalStateException("Option '" + fieldOption + "' does not have an optionType");
    }
    // A converter can take a raw value from an option and convert it
    // into a value representing the option value that the tool can understand.
    Options.Option<OptionConverter<FieldComposite, FieldOptionComposite>> maybeConverter = findConverter(optionType);
    if (maybeConverter.isDefined()) {
      try {
        // Any exception from the converter is wrapped, with the option and type named in the
        // message. Instantiation failures from findConverter are thrown before this try and are
        // not wrapped.
        return maybeConverter.getValue().convert(fieldOption, mappingContext);
      } catch (Exception e) {
        throw new IllegalStateException("Failed to convert option '" + fieldOption + "' with optionType '" + optionType + "' due to:", e);
      }
    }

    return ElementOption.some(fieldOption.getField(), optionType.getName(), rawValue);
  }

  private Options.Option<OptionConverter<FieldComposite, FieldOptionComposite>> findConverter(FieldOptionTypeComposite optionType) {
    final Class<? extends OptionConverter<FieldComposite, FieldOptionComposite>> converterClass = optionConverters.get(optionType.getName());
    if (converterClass == null) {
      return Options.none();
    }
    try {
      // Reflection creates a new converter on every lookup, so converter classes need an
      // accessible no-argument constructor.
      final OptionConverter<FieldComposite, FieldOptionComposite> converter = converterClass.newInstance();
      return Options.some(converter);
    } catch (Exception e) {
      throw new RuntimeException("Failed to instantiate converter class", e);
    }
  }
}
