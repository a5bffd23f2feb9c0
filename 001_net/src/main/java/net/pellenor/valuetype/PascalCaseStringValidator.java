/*
 * Checks that a PascalCaseString holds a Pascal-case identifier, reporting problems as a
 * ValidationResult.
 */
package net.pellenor.valuetype;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.validation.IFieldValidator;
import net.pellenor.validation.ValidationResult;

public class PascalCaseStringValidator
    implements IFieldValidator
{
    /**
     * An uppercase first letter followed by one or more letters or digits: "PrimeRadiant" and
     * "Ab1" match, while "A" (too short) and "primeRadiant" fail.
     */
    private final static Pattern PATTERN = Pattern.compile("^[A-Z][A-Za-z0-9]+$");

    @Override
    public ValidationResult validate(Object obj)
    {
        // Objects of other types are rejected before the cast, so the cast only sees null or a
        // PascalCaseString.
        if (obj != null) {
            if (!(obj instanceof PascalCaseString)) {
                return ValidationResult.error("Expected a PascalCaseString object, found: " + obj.getClass());
            }
        }

        ValidationResult result = ValidationResult.success();
        PascalCaseString value = (PascalCaseString) obj;
        // A null object, a null value and an empty value are all returned as success.
        if (value == null || value.getValue() == null) {
            // If empty check is desired, use validate with empty validator first.
        } else if (value.getValue().isEmpty()) {
            // If empty check is desired, use validate with empty validator first.
        } else {
            Matcher matcher = PATTERN.matcher(value.getValue());
            if (!matcher.matches()) {
                result = ValidationResult.error("Should be value of the form [A-Z][A-Za-z0-9]+ (e.g. PrimeRadiant)");
            }
        }
        return result;
    }

}
