/*
 * Checks that a CamelCaseString holds a camel-case identifier, returning a ValidationResult rather
 * than throwing.
 */
package net.pellenor.valuetype;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.validation.IFieldValidator;
import net.pellenor.validation.ValidationResult;

public class CamelCaseStringValidator
    implements IFieldValidator
{
    /**
     * Needs at least three letters, the first two lowercase and no digits: "primeRadiant" matches,
     * while "aB" (too short) and "aBc" (second letter uppercase) fail.
     */
    private final static Pattern PATTERN = Pattern.compile("^[a-z][a-z][A-Za-z]+$");

    @Override
    public ValidationResult validate(Object obj)
    {
        // Wrong types are rejected before the cast below, so the cast only ever meets null or a
        // CamelCaseString.
        if (obj != null) {
            if (!(obj instanceof CamelCaseString)) {
                return ValidationResult.error("Expected a CamelCaseString object, found: " + obj.getClass());
            }
        }

        ValidationResult result = ValidationResult.success();
        CamelCaseString value = (CamelCaseString) obj;
        // A null object, a null value and an empty value all return success.
        if (value == null || value.getValue() == null) {
            // If empty check is desired, use validate with empty validator first.
        } else if (value.getValue().isEmpty()) {
            // If empty check is desired, use validate with empty validator first.
        } else {
            Matcher matcher = PATTERN.matcher(value.getValue());
            if (!matcher.matches()) {
                result = ValidationResult.error("Should be value of the form [a-z][a-z][A-Za-z]+ (e.g. primeRadiant)");
            }
        }
        return result;
    }

}
