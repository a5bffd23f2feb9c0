/*
 * Unchecked exception for option conversion errors; two constructors suffix the formatted message
 * with the offending option's element, type and value.
 */
package net.pellenor.conversion;

import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FieldOptionComposite;

public class OptionConversionFailed
        extends RuntimeException
{

    public OptionConversionFailed( String s )
    {
        super(s);
    }

    public OptionConversionFailed( DataOptionComposite dataOption, String messageTemplate, Object... arguments )
    {
        // With the template Value %s too long and argument 300, a DataOptionComposite on element
        // order with type maxLength and value 300 gives: Value 300 too long; used by <DataOption
        // order.maxLength = '300'>.
        super(String.format(messageTemplate, arguments) +
                      String.format("; used by <%s %s.%s = '%s'>",
                              dataOption.getClass().getSimpleName().replaceAll("Composite$", ""),
                              dataOption.getDataElement().getName(),
                              dataOption.getDataOptionType().getName(),
                              dataOption.getValue()));
    }

    /**
     * Same message layout for field options, naming the field instead of a data element.
     */
    public OptionConversionFailed( FieldOptionComposite dataOption, String messageTemplate, Object... arguments )
    {
        super(String.format(messageTemplate, arguments) +
                      String.format("; used by <%s %s.%s = '%s'>",
                              dataOption.getClass().getSimpleName().replaceAll("Composite$", ""),
                              dataOption.getField().getName(),
                              dataOption.getFieldOptionType().getName(),
                              dataOption.getValue()));
    }
}
