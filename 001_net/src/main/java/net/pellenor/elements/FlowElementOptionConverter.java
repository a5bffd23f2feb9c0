/*
 * Turns a FlowOptionComposite into an ElementOption for its flow element. The option type's name
 * selects a converter class from a static map, and each lookup creates a fresh instance of that
 * class. When no class is registered for the name, the option becomes a plain ElementOption
 * holding the type name and the raw string value.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

public class FlowElementOptionConverter
{
    // Map flowOptionType name to converters.
    private static Map<String, Class<? extends OptionConverter<FlowElementComposite, FlowOptionComposite>>> optionConverters =
            new HashMap<>();

    private final CompositeMappingContext mappingContext;


    public FlowElementOptionConverter(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }


    public ElementOption<FlowElementComposite> convertOption(FlowOptionComposite option)
    {
        FlowOptionTypeComposite optionType = option.getFlowOptionType();
        String rawValue = option.getValue();

        // An option without a type cannot be looked up, so conversion stops here.
        if (optionType == null)
            throw new IllegalStateException("Option '" + option + "' does not have an optionType");

        Options.Option<OptionConverter<FlowElementComposite, FlowOptionComposite>> maybeConverter =
                findConverter(optionType);

        if (maybeConverter.isDefined()) {
            try {
                return maybeConverter.getValue().convert(option, mappingContext);
            }
            catch (Exception e) {
                // Converter failures are rethrown with the option and its type in the message,
                // keeping the original exception as the cause.
                throw new IllegalStateException("Failed to convert option '" + option + "' with " +
                        "optionType '" + optionType + "' due to:", e);
            }
        }
        return ElementOption.some(option.getFlowElement(), optionType.getName(), rawValue);
    }


    private Options.Option<OptionConverter<FlowElementComposite, FlowOptionComposite>> findConverter(FlowOptionTypeComposite optionType)
    {

        Class<? extends OptionConverter<FlowElementComposite, FlowOptionComposite>> converterClass =
                optionConverters.get(optionType.getName());

        if (converterClass == null) {
            return Options.none();
        }
        try {
            // newInstance needs an accessible no-argument constructor; any reflective failure is
            // wrapped in a RuntimeException.
            OptionConverter<FlowElementComposite, FlowOptionComposite> converter =
                    converterClass.newInstance();

            return Options.some(converter);
        }
        catch (Exception e) {
            throw new RuntimeException("Failed to instantiate converter class", e);
        }
    }

}
