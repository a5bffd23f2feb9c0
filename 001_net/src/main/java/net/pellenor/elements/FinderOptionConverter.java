/*
 * Turns a finder option composite into an ElementOption for its finder. If the class-wide map
 * holds a converter class under the option type's name, an instance of it does the conversion.
 * Otherwise the option becomes a plain ElementOption built from the finder, the type name and the
 * raw string value.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

public class FinderOptionConverter {
    /**
     * Static, so every instance shares this table from option type name to converter class.
     */
    private static Map<String, Class<? extends OptionConverter<FinderComposite, FinderOptionComposite>>> optionConverters = new HashMap<>();
    private final CompositeMappingContext mappingContext;

    public FinderOptionConverter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ElementOption<FinderComposite> convertOption(FinderOptionComposite option) {
        FinderOptionTypeComposite optionType = option.getFinderOptionType();
        String rawValue = option.getValue();

        // An option type is required, because both the converter lookup and the fallback use its
        // name.
        if (optionType == null) {
            throw new IllegalStateException("Option '" + option + "' does not have an optionType");
        }

        Options.Option<OptionConverter<FinderComposite, FinderOptionComposite>>
                maybeConverter = this.findConverter(optionType);

        // Converter errors are rethrown as IllegalStateException naming the option and the type,
        // with the original exception as the cause.
        if (maybeConverter.isDefined()) {
            try {
                return maybeConverter.getValue().convert(option, this.mappingContext);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to convert option '" + option + "' with optionType '"
                        + optionType + "' due to:", e);
            }
        }

        return ElementOption.some(
                option.getFinder(),
                optionType.getName(),
                rawValue);
    }

    private Options.Option<OptionConverter<FinderComposite, FinderOptionComposite>> findConverter(
            FinderOptionTypeComposite optionType) {

        Class<? extends OptionConverter<FinderComposite, FinderOptionComposite>>
                optionConverterClass = optionConverters.get(optionType.getName());

        if (optionConverterClass == null) {
            return Options.none();
        }

        try {
            // A new converter is built by reflection on each lookup, which needs an accessible
            // no-argument constructor; any failure here becomes a RuntimeException.
            OptionConverter<FinderComposite, FinderOptionComposite>
                converter = optionConverterClass.newInstance();

            return Options.some(converter);
        } catch (Exception e) {
            throw new RuntimeException("Failed to instantiate converter class", e);
        }
    }
}
