/*
 * A reference to an option type, identified by its name alone. Its functional key text comes from
 * OptionTypeDataRefConverter, and toString prints the same text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class OptionTypeDataRef extends DataRef implements DataRefWithFunctionalKey
{
    private final static String[] functionalKeyFields = { "name" };

    public OptionTypeDataRef() {
        super(0L, "", "elements", "net.pellenor.elements", "OptionType");
    }

    public OptionTypeDataRef(Long id, String name) {
        super(id, name, "elements", "net.pellenor.elements", "OptionType");
    }

    /**
     * The id is left at 0, so the reference carries only its functional key, the name.
     */
    public static OptionTypeDataRef withFunctionalKey(String name) {
        return new OptionTypeDataRef(0L, name);
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
    	Result<String> result = new OptionTypeDataRefConverter().asString(this);
    	
    	// If conversion fails, the key, and so also toString, becomes empty text rather than
    	// throwing an exception.
    	if (result.isError()) {
    		return "";
    	}
    	
        return result.getValue();
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }


}
