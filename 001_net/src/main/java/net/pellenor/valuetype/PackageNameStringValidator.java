package net.pellenor.valuetype;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.validation.IFieldValidator;
import net.pellenor.validation.ValidationResult;

public class PackageNameStringValidator
    implements IFieldValidator
{
    /**
     * Needs at least one dot, a lowercase start and a last segment of two or more characters:
     * "net.ab" passes, while "net" and "net.a" fail.
     */
    private final static Pattern PATTERN = Pattern.compile("^[a-z][a-z0-9_]*(\\.[a-z0-9_]+)+[0-9a-z_]$");

    @Override
    public ValidationResult validate(Object obj)
    {
        // Only a non-null object of another type is an error here; null, a null value and "" all
        // give success.
        if (obj != null) {
            if (!(obj instanceof PackageNameString)) {
                return ValidationResult.error("Expected a PackageNameString object, found: " + obj.getClass());
            }
        }

        ValidationResult ret = ValidationResult.success();
        PackageNameString result = (PackageNameString) obj;
        String valueString = null == result ? null : result.getValue();
        if (result == null || result.getValue() == null) {
            // If empty check is desired, use validate with empty validator first.
        } else if (result.getValue().isEmpty()) {
            // If empty check is desired, use validate with empty validator first.
        } else {
            Matcher matcher = PATTERN.matcher(result.getValue());
            if (!matcher.matches()) {
                ret = ValidationResult.error("Should be a valid package name (e.g. net.pellenor.test)");
            }
        }
        return ret;
    }

}
