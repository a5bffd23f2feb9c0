/*
 * Converts stored option composites of several element kinds into ElementOption values. Each
 * public convert method takes the owning element, option type and raw value from its option and
 * hands them to convert. convert asks findConverter for a converter registered under the option
 * type's class and name. A registered converter builds the result itself using the mapping context
 * given to the constructor; otherwise the raw string value is wrapped unchanged. findConverter2
 * locates converters by a class-naming convention instead of the registry.
 */
package net.pellenor.conversion;

import java.util.Map;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ApplicationInstanceOptionComposite;
import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.ComponentOptionComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldOptionComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.FinderOptionComposite;
import net.pellenor.elements.FlowElementComposite;
import net.pellenor.elements.FlowOptionComposite;
import net.pellenor.elements.ServiceElementComposite;
import net.pellenor.elements.ServiceOptionComposite;
import net.pellenor.elements.TaskElementComposite;
import net.pellenor.elements.TaskOptionComposite;
import net.pellenor.elements.conversion.OptionConverterLookup;
import net.pellenor.expansion.ApplicationExpansionSettingsComposite;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;
import net.dradarex.util.StringUtil;

@Deprecated
public class ElementOptionConverter
{
    /**
     * Passed to every converter this instance invokes.
     */
    private final TreeToCompositeMappingContext mappingContext;

    /**
     * Registry read once when the class loads: it maps an option type class to a map from option
     * type name to converter class.
     */
    private static Map<Class, Map<String, Class<? extends OptionConverter>>> classMap = OptionConverterLookup.getClassMap();


    public ElementOptionConverter( TreeToCompositeMappingContext mappingContext )
    {
        this.mappingContext = mappingContext;
    }


    public ElementOption<ComponentComposite> convertComponentOption( ComponentOptionComposite componentOption )
    {
        return convert(componentOption.getComponent(), componentOption.getComponentOptionType(), componentOption, componentOption.getValue());
    }


    public ElementOption<DataElementComposite> convertDataOption( DataOptionComposite dataOption )
    {
        return convert(dataOption.getDataElement(), dataOption.getDataOptionType(), dataOption, dataOption.getValue());
    }

    public ElementOption<FieldComposite> convertFieldOption( FieldOptionComposite fieldOption )
    {
        return convert(fieldOption.getField(), fieldOption.getFieldOptionType(), fieldOption, fieldOption.getValue());
    }


    public ElementOption<FinderComposite> convertFinderOption( FinderOptionComposite finderOption )
    {
        return convert(finderOption.getFinder(), finderOption.getFinderOptionType(), finderOption, finderOption.getValue());
    }


    public ElementOption<FlowElementComposite> convertFlowOption( FlowOptionComposite flowOption )
    {
        return convert(flowOption.getFlowElement(), flowOption.getFlowOptionType(), flowOption, flowOption.getValue());
    }

    public ElementOption<ServiceElementComposite> convertServiceOption( ServiceOptionComposite flowOption )
    {
        return convert(flowOption.getServiceElement(), flowOption.getServiceOptionType(), flowOption, flowOption.getValue());
    }

    public ElementOption<TaskElementComposite> convertTaskOption( TaskOptionComposite taskOption )
    {
        return convert(taskOption.getTaskElement(), taskOption.getTaskOptionType(), taskOption, taskOption.getValue());
    }


    public ElementOption<ApplicationInstanceComposite> convertApplicationInstanceOption( ApplicationInstanceOptionComposite applicationInstanceOption )
    {
        return convert(applicationInstanceOption.getApplicationInstance(), applicationInstanceOption.getApplicationInstanceOptionType(), applicationInstanceOption, applicationInstanceOption.getValue());
    }


    public ElementOption<ApplicationExpansionSettingsComposite> convertExpansionOption( ExpansionOptionComposite expansionOption )
    {
        return convert(expansionOption.getApplicationExpansionSettings(), expansionOption.getExpansionOptionType(), expansionOption, expansionOption.getValue());
    }


    /**
     * Fails fast when the option has no type, since both the converter lookup and the fallback
     * need the type's class and name.
     */
    private <E extends CompositeProjection, T extends CompositeProjection, O extends CompositeProjection> ElementOption<E>
    convert( E element, T optionType, O option, String rawValue )
    {
        if ( optionType == null )
        {
            throw new IllegalStateException("Option '" + option + "' does not have an optionType");
        }

        Options.Option<OptionConverter<E, O>> maybeConverter = findConverter(element, optionType);

        // Any exception from the converter is rethrown as IllegalStateException, carrying the
        // option and its type for context.
        if ( maybeConverter.isDefined() )
        {
            try
            {
                // Converters are called with the stored mapping context.
                return maybeConverter.getValue().convert(option, mappingContext);
            }
            catch ( Exception e )
            {
                throw new IllegalStateException("Failed to convert option '" + option + "' with optionType '" + optionType + "' due to:", e);
            }
        }

        // Fallback: the option type name becomes the key, and rawValue is kept as the unconverted
        // string.
        return ElementOption.some(element, optionType.getName(), rawValue);
    }


    /**
     * Looks the converter up first by the option type's runtime class, then by its name; a miss at
     * either level yields none rather than an error. A new converter instance is created on each
     * call, so converter classes need an accessible no-argument constructor.
     */
    public <E extends CompositeProjection, T extends CompositeProjection, O extends CompositeProjection> Options.Option<OptionConverter<E, O>>
    findConverter( E element, T optionType )
    {
        Map<String, Class<? extends OptionConverter>> subMap = classMap.get(optionType.getClass());
        if ( subMap == null )
        {
            return Options.none();
        }

        Class aClass = subMap.get(optionType.getName());
        if ( aClass == null )
        {
            return Options.none();
        }

        try
        {
            // Failures while creating the instance are wrapped in RuntimeException instead of
            // being treated as a miss.
            OptionConverter<E, O> converter = (OptionConverter<E, O>) aClass.newInstance();
            return Options.some(converter);
        }
        catch ( Exception e )
        {
            throw new RuntimeException("Failed to instantiate converter class", e);
        }
    }


    /**
     * Derives the converter class name by convention: the element's package plus .conversion, then
     * the option type name passed through StringUtil.firstToUpperCase, then the option type's
     * simple class name without TypeComposite, then Converter. For example, an element in package
     * p with a DataOptionTypeComposite named x gives p.conversion.<converted
     * x>DataOptionConverter.
     */
    public <E extends CompositeProjection, T extends CompositeProjection, O extends CompositeProjection> Options.Option<OptionConverter<E, O>>
    findConverter2( E element, T optionType )
    {
        String elementPackageName = element.getClass().getPackage().getName();
        String optionTypeName     = optionType.getClass().getSimpleName().replaceAll("TypeComposite$", "");
        String optionClassName    = StringUtil.firstToUpperCase(optionType.getName());

        String moduleName = elementPackageName;
        String pkg = moduleName + ".conversion";

        String canonicalName = pkg + "." + optionClassName + optionTypeName + "Converter";

        Class<?> aClass;
        try
        {
            aClass = ElementOptionConverter.class.getClassLoader().loadClass(canonicalName);
        }
        catch ( ClassNotFoundException e )
        {
            // An absent class means there is no converter, not an error.
            return Options.none();
        }

        try
        {
            OptionConverter<E, O> converter = (OptionConverter<E, O>) aClass.newInstance();
            return Options.some(converter);
        }
        catch ( Exception e )
        {
            throw new RuntimeException("Failed to instantiate converter class", e);
        }
    }

}
