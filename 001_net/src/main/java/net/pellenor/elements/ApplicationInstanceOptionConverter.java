/*
 * Turns an application instance option composite into an ElementOption for its owning instance.
 * The option type's name selects a converter class from a static map. When a class is registered,
 * a new converter is created for the call and converts the option with the mapping context;
 * otherwise the raw string value is passed through under the type name. An option type is
 * required, and this class itself adds no entries to the map.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

public class ApplicationInstanceOptionConverter {
    // Fields
    private static Map<String, Class<? extends OptionConverter<ApplicationInstanceComposite,
            ApplicationInstanceOptionComposite>>> optionConverters = new HashMap<>();

    private final CompositeMappingContext mappingContext;

    // Constructors
    public ApplicationInstanceOptionConverter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    // Operations
    public ElementOption<ApplicationInstanceComposite> convertOption(
            ApplicationInstanceOptionComposite option) {

        ApplicationInstanceOptionTypeComposite optionType = option.getApplicationInstanceOptionType();
        String rawValue = option.getValue();
        // Checked before any lookup because the converter is chosen by the option type's name.
        if (optionType == null) {
            throw new IllegalStateException(
                    "Option '" + option + "' does not have an optionType");
        }

        Options.Option<OptionConverter<ApplicationInstanceComposite,
                ApplicationInstanceOptionComposite>>
                maybeConverter = findConverter(optionType);

        if (maybeConverter.isDefined()) {
            try {
                // Exceptions from the converter are wrapped in an IllegalStateException naming the
                // option and its type; failures to create the converter happen earlier, in
                // findConverter, and are not wrapped here.
                return maybeConverter.getValue()
                        .convert(option, mappingContext);
            } catch (Exception ex) {
                throw new IllegalStateException(
                        "Failed to convert option '" + option + "' with optionType '" + optionType
                                + "' due to:", ex);
            }

        } else {
            // Use the raw string value if no conversion is available
            return ElementOption.some(option.getApplicationInstance(),
                    optionType.getName(), rawValue);
        }
    }

    private Options.Option<OptionConverter<ApplicationInstanceComposite,
            ApplicationInstanceOptionComposite>>
    findConverter(ApplicationInstanceOptionTypeComposite optionType) {
        Class<? extends OptionConverter<ApplicationInstanceComposite,
                ApplicationInstanceOptionComposite>>
                aClass =
                optionConverters
                        .get(optionType.getName());
        // A type name absent from the map, including a null name, gives an empty option and so the
        // raw-value path.
        if (aClass == null) {
            return Options.<OptionConverter<ApplicationInstanceComposite,
                    ApplicationInstanceOptionComposite>>none();
        } else {
            try {
                // newInstance needs an accessible no-argument constructor; a failure there is
                // rethrown as a RuntimeException.
                OptionConverter<ApplicationInstanceComposite,
                        ApplicationInstanceOptionComposite>
                        converter =
                        aClass.newInstance();
                return Options.<OptionConverter<ApplicationInstanceComposite,
                        ApplicationInstanceOptionComposite>>some(converter);
            } catch (Exception ex) {
                throw new RuntimeException("Failed to instantiate converter class", ex);
            }
        }
    }
}
