/*
 * A converter class is chosen by the option type's name from a static map shared by all instances.
 * That class is instantiated by reflection on each call and given the option and the mapping
 * context. When the map has no entry for the name, the result is a plain ElementOption built from
 * the option's component, the type's name and the raw value.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

/**
 * Converts ComponentOption elements into appropriate ElementOptions.  Uses {@link OptionConverter} implementations, if they exist to create the ElementOptions.
 */
public class ComponentOptionConverter {

    /**
     * The map is static, so entries are shared by every ComponentOptionConverter, whatever mapping
     * context each instance holds.
     */
    private static Map<String, Class<? extends OptionConverter<ComponentComposite, ComponentOptionComposite>>> optionConverters = new HashMap<>();
    private final CompositeMappingContext mappingContext;

    public ComponentOptionConverter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ElementOption<ComponentComposite> convertOption(ComponentOptionComposite option) {
        ComponentOptionTypeComposite optionType = option.getComponentOptionType();
        String rawValue = option.getValue();
        // An option without a type is rejected before any lookup, because both the converter
        // choice and the fallback need the type's name.
        if (optionType == null) {
            throw new IllegalStateException("Option '" + option + "' does not have an optionType");
        }
        Options.Option<OptionConverter<ComponentComposite, ComponentOptionComposite>> maybeConverter = findConverter(
                optionType);
        if (maybeConverter.isDefined()) {
            try {
                return maybeConverter.getValue().convert(option, mappingContext);
            } catch (Exception e) {
                throw new IllegalStateException(
                        "Failed to convert option '" + option + "' with optionType '" + optionType + "' due to:", e);
            }
        } else {
            // For example, a type named "timeout" with the value "30" yields
            // ElementOption.some(component, "timeout", "30"); the component is passed as stored
            // and may be null.
            return ElementOption.some(option.getComponent(), optionType.getName(), rawValue);
        }
    }

    private Options.Option<OptionConverter<ComponentComposite, ComponentOptionComposite>> findConverter(
            ComponentOptionTypeComposite optionType) {
        Class<? extends OptionConverter<ComponentComposite, ComponentOptionComposite>> converterClass = optionConverters.get(
                optionType.getName());
        if (converterClass == null) {
            return Options.none();
        }

        try {
            // newInstance needs an accessible no-argument constructor; a new converter is created
            // for every conversion, and any failure is rethrown as RuntimeException.
            OptionConverter<ComponentComposite, ComponentOptionComposite> converter = converterClass.newInstance();
            return Options.some(converter);
        } catch (Exception e) {
            throw new RuntimeException("Failed to instantiate converter class", e);
        }
    }
}
