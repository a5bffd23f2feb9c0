/*
 * Turns an expansion option into an element option owned by its application expansion settings.
 * convertOption looks up a converter class by the option type's name in a static table. When a
 * class is found, a fresh instance of it does the conversion; otherwise the option's raw string
 * value is passed through unchanged under the type name.
 */
package net.pellenor.expansion;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionTypeComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

public class ApplicationExpansionSettingsOptionConverter {
  /**
   * Static, so every instance shares one table; it is keyed by option type name and holds classes
   * rather than instances.
   */
  private static Map<String, Class<? extends OptionConverter<ApplicationExpansionSettingsComposite, ExpansionOptionComposite>>> optionConverters = new HashMap<>();
  private final CompositeMappingContext mappingContext;

  public ApplicationExpansionSettingsOptionConverter(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public ElementOption<ApplicationExpansionSettingsComposite> convertOption(ExpansionOptionComposite option) {
    ExpansionOptionTypeComposite optionType = option.getExpansionOptionType();
    String rawValue = option.getValue();

    // A missing type fails here, before the lookup, because the type's name is the lookup key.
    if (optionType == null) {
      throw new IllegalStateException("Option '" + option + "' does not have an optionType");
    }

    Options.Option<OptionConverter<ApplicationExpansionSettingsComposite, ExpansionOptionComposite>> maybeConverter = findConverter(optionType);

    if (maybeConverter.isDefined()) {
      try {
        return maybeConverter.getValue().convert(option, mappingContext);
      }
      catch (Exception e) {
        throw new IllegalStateException("Failed to convert option '" + option + "' with optionType '" + optionType + "' due to:", e);
      }
    }

    // Fallback when no converter class is registered for the type name: the result is built from
    // the owning settings, the type name and the unconverted string value.
    return ElementOption.some(option.getApplicationExpansionSettings(), optionType.getName(), rawValue);
  }

  private Options.Option<OptionConverter<ApplicationExpansionSettingsComposite, ExpansionOptionComposite>> findConverter(ExpansionOptionTypeComposite optionType) {
    Class<? extends OptionConverter<ApplicationExpansionSettingsComposite, ExpansionOptionComposite>> aClass = optionConverters.get(optionType.getName());

    if (aClass == null) {
      return Options.none();
    }

    try {
      // A new converter is created on every lookup through newInstance, so the class needs an
      // accessible no-argument constructor; any instantiation failure is rethrown as
      // RuntimeException.
      OptionConverter<ApplicationExpansionSettingsComposite, ExpansionOptionComposite> converter = aClass.newInstance();
      return Options.some(converter);
    } catch (Exception e) {
      throw new RuntimeException("Failed to instantiate converter class", e);
    }
  }
}
