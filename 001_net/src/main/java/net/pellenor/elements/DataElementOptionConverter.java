/*
 * Turns a DataOptionComposite into an ElementOption for its data element. The option type's name
 * picks a converter class from a static table, and a fresh converter instance is created for each
 * conversion and run with the shared mapping context. Option types not in the table fall back to a
 * plain name/value option.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.conversion.FunctionalKeyDataOptionConverter;
import net.pellenor.elements.conversion.HasCountByStatusGraphDataOptionConverter;
import net.pellenor.elements.conversion.HasDisplayNameDataOptionConverter;
import net.pellenor.elements.conversion.HasSearchBarDataOptionConverter;
import net.pellenor.elements.conversion.ImportFinderDataOptionConverter;
import net.pellenor.elements.conversion.InsertTableIdsDataOptionConverter;
import net.pellenor.elements.conversion.IsClaimableDataOptionConverter;
import net.pellenor.elements.conversion.IsOptionDataOptionConverter;
import net.pellenor.elements.conversion.UniqueKeyDataOptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

public class DataElementOptionConverter {

    private final CompositeMappingContext mappingContext;
    /**
     * Keyed by option type name, shared by all instances and filled once when the class loads. A
     * new entry needs a converter class with a public no-argument constructor, since findConverter
     * creates it reflectively.
     */
    private static Map<String, Class<? extends OptionConverter<DataElementComposite, DataOptionComposite>>> optionConverters = new HashMap<>();
    static {
        optionConverters.put("functionalKey", FunctionalKeyDataOptionConverter.class);
        optionConverters.put("importFinder", ImportFinderDataOptionConverter.class);
        optionConverters.put("hasCountByStatusGraph", HasCountByStatusGraphDataOptionConverter.class);
        optionConverters.put("hasDisplayName", HasDisplayNameDataOptionConverter.class);
        optionConverters.put("hasSearchBar", HasSearchBarDataOptionConverter.class);
        optionConverters.put("isClaimable", IsClaimableDataOptionConverter.class);
        optionConverters.put("isOption", IsOptionDataOptionConverter.class);
        optionConverters.put("uniqueKey", UniqueKeyDataOptionConverter.class);
        optionConverters.put("insertTableIds", InsertTableIdsDataOptionConverter.class);
    }

    public DataElementOptionConverter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ElementOption<DataElementComposite> convertOption(DataOptionComposite option) {
        DataOptionTypeComposite optionType = option.getDataOptionType();
        String rawValue = option.getValue();
        // Checked before the lookup because findConverter reads the type's name.
        if (optionType == null) {
            throw new IllegalStateException("Option '" + option + "' does not have an optionType");
        }

        // The lookup sits outside the try below, so a failure to instantiate the converter
        // propagates as the RuntimeException from findConverter, not wrapped with the option's
        // text.
        Options.Option<OptionConverter<DataElementComposite, DataOptionComposite>> maybeConverter = findConverter(optionType);
        if (maybeConverter.isDefined()) {
            try {
                return maybeConverter.getValue().convert(option, this.mappingContext);
            } catch (Exception e) {
                // Any converter failure is rethrown with the option and its type in the message,
                // and the original exception is kept as the cause.
                throw new IllegalStateException("Failed to convert option '" + option + "' with optionType '" + optionType + "' due to:", e);
            }
        } else {
            // we could not find a converter class for this type
            // just return the default: a basic key-value pair
            return ElementOption.some(option.getDataElement(), optionType.getName(), rawValue);
        }
    }

    private Options.Option<OptionConverter<DataElementComposite, DataOptionComposite>> findConverter(DataOptionTypeComposite optionType) {
        Class<? extends OptionConverter<DataElementComposite, DataOptionComposite>> converterClass = optionConverters.get(optionType.getName());
        if (converterClass == null) {
            return Options.none();
        }
        else {
            // instantiate the converter class and return it
            try {
                // Class.newInstance needs an accessible no-argument constructor. Every call makes
                // a new converter, so no converter state is shared between options.
                OptionConverter<DataElementComposite, DataOptionComposite> converter = converterClass.newInstance();
                return Options.some(converter);
            }
            // failed to instantiate the converter for some reason - just blow up
            catch (Exception e) {
                throw new RuntimeException("Failed to instantiate converter class", e);
            }
        }
    }

}
