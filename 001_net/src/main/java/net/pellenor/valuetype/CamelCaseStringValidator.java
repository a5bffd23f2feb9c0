package net.pellenor.valuetype;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.validation.IFieldValidator;
import net.pellenor.validation.ValidationResult;

public class CamelCaseStringValidator
    implements IFieldValidator
{
    /**
     * Needs at least three letters, the first two lowercase, and no digits: "primeRadiant" passes,
     * while "aB" and "ab1" fail.
     */
    private final static Pattern PATTERN = Pattern.compile("^[a-z][a-z][A-Za-z]+$");

    @Override
    public ValidationResult validate(Object obj)
    {
        // Only a non-null object of another type is an error here; null, a null value and "" all
        // give success.
        if (obj != null) {
            if (!(obj instanceof CamelCaseString)) {
                return ValidationResult.error("Expected a CamelCaseString object, found: " + obj.getClass());
            }
        }

        ValidationResult ret = ValidationResult.success();
        CamelCaseString result = (CamelCaseString) obj;
        String valueString = null == result ? null : result.getValue();
        if (result == null || result.getValue() == null) {
            // If empty check is desired, use validate with empty validator first.
        } else if (result.getValue().isEmpty()) {
            // If empty check is desired, use validate with empty validator first.
        } else {
            Matcher matcher = PATTERN.matcher(result.getValue());
            if (!matcher.matches()) {
                ret = ValidationResult.error("Should be value of the form [a-z][a-z][A-Za-z]+ (e.g. primeRadiant)");
            }
        }
        return ret;
    }

}
