/*
 * Turns an expansion option composite into an ElementOption for its expansion settings. The
 * option's type name is looked up in a static map of converter classes. When a class is found, a
 * new converter instance gets the option and the mapping context. Otherwise the option becomes a
 * plain ElementOption holding the settings, the type name and the raw string value. Failures
 * during instantiation or conversion are rethrown as unchecked exceptions with the cause attached.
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

public class ExpansionSettingsOptionConverter {
	
	private final CompositeMappingContext mappingContext;
	/**
	 * Static, so it is shared by all instances; keys are option type names, and the classes are
	 * instantiated again for each conversion.
	 */
	private static Map<String, Class<? extends OptionConverter<ExpansionSettingsComposite, ExpansionOptionComposite>>> optionConverters = new HashMap<>();
	
	public ExpansionSettingsOptionConverter(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	public ElementOption<ExpansionSettingsComposite> convertOption(ExpansionOptionComposite option) {
		// Find the opionType, if it's not found throw an exception
		// Get the raw value of the option
		ExpansionOptionTypeComposite optionType = option.getExpansionOptionType();
		String rawValue = option.getValue();

		// This is checked before the lookup because findConverter reads the type's name; a missing
		// type fails with IllegalStateException naming the option.
		if (optionType == null) {
			throw new IllegalStateException("Option '" + option + "' does not have an optionType");
		}

		// Find the OptionConverter by name, and instantiate it
		Options.Option<OptionConverter<ExpansionSettingsComposite, ExpansionOptionComposite>> maybeConverter = findConverter(optionType);

		if (maybeConverter.isDefined()) {
			try {
				return maybeConverter.getValue().convert(option, mappingContext);
			} catch (Exception e) {
				throw new IllegalStateException("Failed to convert option '" + option + "' with optionType '" + optionType +
						"' due to:", e);
			}
		} else {
			// For example, an option whose type name has no map entry and whose value is "3"
			// yields ElementOption.some(its settings, that type name, "3") unchanged.
			return ElementOption.some(option.getExpansionSettings(), optionType.getName(), rawValue);
		}
	}

	private Options.Option<OptionConverter<ExpansionSettingsComposite, ExpansionOptionComposite>> findConverter(ExpansionOptionTypeComposite optionType) {

		// Look up an entry for the optionType in the converter map
		Class<? extends OptionConverter<ExpansionSettingsComposite, ExpansionOptionComposite>> converterClass = optionConverters.get(optionType.getName());

		if (converterClass == null) {
			return Options.none();
		}

		// Class.newInstance needs an accessible no-argument constructor, and each call builds a
		// new converter, so no converter instance is reused across options.
		try {
			// Return an instance of the converter
			OptionConverter<ExpansionSettingsComposite, ExpansionOptionComposite> converter = converterClass.newInstance();
			
			return Options.some(converter);
		} catch (Exception e) {
			throw new RuntimeException("Failed to instantiate converter class", e);
		}
	}
}
