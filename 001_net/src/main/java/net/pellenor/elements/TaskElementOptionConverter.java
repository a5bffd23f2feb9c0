/*
 * Turns a task option into an ElementOption for its task element. When a converter class is
 * registered for the option type's name, that converter is used; otherwise the option's raw string
 * value is passed through under the type name.
 */
package net.pellenor.elements;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;

public class TaskElementOptionConverter {
    private final CompositeMappingContext mappingContext;

    /**
     * Maps option type names to converter classes; a fresh converter is instantiated from the
     * class on each lookup.
     */
    private static Map<String, Class<? extends OptionConverter<TaskElementComposite, TaskOptionComposite>>> optionConverters = new HashMap<>();

    public TaskElementOptionConverter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ElementOption<TaskElementComposite> convertOption(TaskOptionComposite option) {
        TaskOptionTypeComposite optionType = option.getTaskOptionType();
        String rawValue = option.getValue();

        // An option without a type cannot be looked up, so it fails here rather than inside
        // findConverter.
        if(optionType == null) throw new IllegalStateException("Option '" + option + "' does not have an optionType");

        Options.Option<OptionConverter<TaskElementComposite, TaskOptionComposite>> maybeConverter = findConverter(optionType);

        if(maybeConverter.isDefined()) {
            try {
                return maybeConverter.getValue().convert(option, mappingContext);
            } catch (Exception e) {
                // Any converter failure is rethrown with the option and type in the message and
                // the original exception as the cause.
                throw new IllegalStateException("Failed to convert option '" + option + "' with optionType '" + optionType + "' due to:", e);
            }
        } else {
            return ElementOption.some(option.getTaskElement(), optionType.getName(), rawValue);
        }
    }

    private Options.Option<OptionConverter<TaskElementComposite, TaskOptionComposite>> findConverter(TaskOptionTypeComposite optionType) {
        Class<? extends OptionConverter<TaskElementComposite, TaskOptionComposite>> converterClass = optionConverters.get(optionType.getName());
        if(converterClass == null) {
            return Options.none();
        } else {
            try {
                // Class.newInstance needs an accessible no-argument constructor. Any failure,
                // including an exception thrown by that constructor, is rethrown as
                // RuntimeException.
                OptionConverter<TaskElementComposite, TaskOptionComposite> converter = converterClass.newInstance();
                return Options.some(converter);
            } catch (Exception e) {
                throw new RuntimeException("Failed to instantiate converter class", e);
            }
        }
    }
}
