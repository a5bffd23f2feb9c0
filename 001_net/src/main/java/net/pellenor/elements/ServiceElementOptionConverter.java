/*
 * Turns a service option into an ElementOption for its service element. A converter class is
 * looked up by the option type's name and used when one is found; otherwise the raw string value
 * is passed through unchanged.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

public class ServiceElementOptionConverter {
    /**
     * The map is static, so every instance shares the same option-type-name-to-converter-class
     * table.
     */
    private static Map<String, Class<? extends OptionConverter<ServiceElementComposite, ServiceOptionComposite>>> optionConverters = new HashMap<>();

    private final CompositeMappingContext mappingContext;

    public ServiceElementOptionConverter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Example: an option whose type name has no registered converter and whose value is "x"
     * becomes ElementOption.some(element, typeName, "x").
     */
    public ElementOption<ServiceElementComposite> convertOption(ServiceOptionComposite option) {
        ServiceOptionTypeComposite optionType = option.getServiceOptionType();
        String rawValue = option.getValue();

        if (optionType == null) {
            // An option with no type cannot be keyed, so this fails instead of guessing.
            throw new IllegalStateException("Option '" + option + "' does not have an optionType");
        }

        Options.Option<OptionConverter<ServiceElementComposite, ServiceOptionComposite>> maybeConverter = findConverter(optionType);

        if (maybeConverter.isDefined()) {
            try {
                return maybeConverter.getValue().convert(option, mappingContext);
            } catch (Exception e) {
                // Any failure inside a converter is rewrapped with both the option and its type in
                // the message, keeping the original exception as the cause.
                throw new IllegalStateException(
                    "Failed to convert option '" + option + "' with optionType '" + optionType + "' due to:", e
                );
            }
        }

        return ElementOption.some(option.getServiceElement(), optionType.getName(), rawValue);
    }

    /**
     * Each lookup reflectively builds a fresh converter through its no-argument constructor, so
     * converters keep no state between options.
     */
    private Options.Option<OptionConverter<ServiceElementComposite, ServiceOptionComposite>> findConverter(ServiceOptionTypeComposite optionType) {
        Class<? extends OptionConverter<ServiceElementComposite, ServiceOptionComposite>> converterClass = optionConverters
            .get(optionType.getName());
        if (converterClass == null) {
            return Options.none();
        }
        try {
            OptionConverter<ServiceElementComposite, ServiceOptionComposite> converter = converterClass.newInstance();
            return Options.some(converter);
        } catch (Exception e) {
            // Instantiation failures use RuntimeException, not the IllegalStateException of
            // convertOption, and convertOption does not catch them.
            throw new RuntimeException("Failed to instantiate converter class", e);
        }
    }
}
