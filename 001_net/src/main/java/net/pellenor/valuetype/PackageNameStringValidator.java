/*
 * Checks that a PackageNameString holds a dotted lowercase package name, returning a
 * ValidationResult instead of throwing.
 */
package net.pellenor.valuetype;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.validation.IFieldValidator;
import net.pellenor.validation.ValidationResult;

public class PackageNameStringValidator
    implements IFieldValidator
{
    /**
     * At least one dot is required and the last segment needs two or more characters:
     * "net.pellenor.test" and "a.bc" match, while "net" and "a.b" fail, as do capitals and
     * hyphens.
     */
    private final static Pattern PATTERN = Pattern.compile("^[a-z][a-z0-9_]*(\\.[a-z0-9_]+)+[0-9a-z_]$");

    @Override
    public ValidationResult validate(Object obj)
    {
        // The type check comes before the cast, so the cast cannot fail.
        if (obj != null) {
            if (!(obj instanceof PackageNameString)) {
                return ValidationResult.error("Expected a PackageNameString object, found: " + obj.getClass());
            }
        }

        ValidationResult result = ValidationResult.success();
        PackageNameString value = (PackageNameString) obj;
        // A null object, a null value and an empty value all return success.
        if (value == null || value.getValue() == null) {
            // If empty check is desired, use validate with empty validator first.
        } else if (value.getValue().isEmpty()) {
            // If empty check is desired, use validate with empty validator first.
        } else {
            Matcher matcher = PATTERN.matcher(value.getValue());
            if (!matcher.matches()) {
                result = ValidationResult.error("Should be a valid package name (e.g. net.pellenor.test)");
            }
        }
        return result;
    }

}
