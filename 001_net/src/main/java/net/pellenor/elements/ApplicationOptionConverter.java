/*
 * Turns an ApplicationOptionComposite into an ElementOption tied to the option's application. The
 * option type's name is looked up in a static map of converter classes. On a hit, a fresh
 * converter instance converts the option using this object's mapping context. On a miss, the raw
 * string value is wrapped unchanged under the type name. Converter and instantiation failures both
 * surface as runtime exceptions that carry the option in the message.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

public class ApplicationOptionConverter {

    /**
     * Option converters are used to translate option values from type String to the appropriate rich data type.
     *
     */
    private static Map<String, Class<? extends OptionConverter<net.pellenor.elements.ApplicationComposite, net.pellenor.elements.ApplicationOptionComposite>>> optionConverters = new HashMap<>();
    /**
     * Passed through to each converter's convert call; not read anywhere else here.
     */
    private final CompositeMappingContext mappingContext;

    public ApplicationOptionConverter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Requires a non-null option; the option type must be set or the call fails before any lookup.
     */
    public ElementOption<net.pellenor.elements.ApplicationComposite> convertOption(ApplicationOptionComposite option) {
        net.pellenor.elements.ApplicationOptionTypeComposite optionType = option.getApplicationOptionType();
        String rawValue = option.getValue();
        if (optionType == null) {
            throw new IllegalStateException("Option '" + option + "' does not have an optionType");
        }

        // find a converter that can convert this optionType to complex data types, otherwise just save the raw value in the option
        Options.Option<OptionConverter<net.pellenor.elements.ApplicationComposite, net.pellenor.elements.ApplicationOptionComposite>> maybeConverter = findConverter(optionType);
        if (maybeConverter.isDefined()) {
            try {
                return maybeConverter.getValue().convert(option, mappingContext);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to convert option '" + option + "' with optionType '" + optionType + "' due to:", e);
            }
        } else {
            // Fallback path: for example, a type named "timeout" with value "30" yields an option
            // keyed "timeout" holding the string "30", with no type conversion.
            return ElementOption.some(option.getApplication(), optionType.getName(), rawValue);
        }
    }

    private Options.Option<OptionConverter<net.pellenor.elements.ApplicationComposite, net.pellenor.elements.ApplicationOptionComposite>> findConverter(net.pellenor.elements.ApplicationOptionTypeComposite optionType) {
        // The match is on the type's name string exactly, so two types that share a name share a
        // converter.
        Class<? extends OptionConverter<net.pellenor.elements.ApplicationComposite, net.pellenor.elements.ApplicationOptionComposite>> converterClass = optionConverters.get(optionType.getName());
        if (converterClass == null) return Options.none();

        // instantiate the converter and return it
        try {
            // Class.newInstance needs an accessible no-argument constructor, and it builds a new
            // instance on every call, so converters keep no state from one option to the next.
            OptionConverter<net.pellenor.elements.ApplicationComposite, net.pellenor.elements.ApplicationOptionComposite> converter = converterClass.newInstance();
            return Options.some(converter);
        } catch (Exception e) {
            throw new RuntimeException("Failed to instantiate converter class", e);
        }
    }

}
