package net.pellenor.valuetype;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.validation.IFieldValidator;
import net.pellenor.validation.ValidationResult;

public class JavaClassNameValidator implements IFieldValidator {
	/**
	 * Needs at least one package segment of two or more lowercase-led characters, and a class of
	 * two or more characters starting uppercase: "a.Foo" and "Example" fail.
	 */
	private final static Pattern PATTERN = Pattern.compile("^([a-z]+[a-z0-9]+\\.)+[A-Z][A-Za-z0-9]+$");

	@Override
	public ValidationResult validate(Object obj) {
		// Only a non-null object of another type fails here; null, a null value and "" pass.
		if (obj != null) {
			if (!(obj instanceof JavaClassName)) {
				return ValidationResult.error("Expected a JavaClassName object, found: " + obj.getClass());
			}
		}

		ValidationResult result = ValidationResult.success();
		JavaClassName value = (JavaClassName) obj;
		if (value == null || value.getValue() == null) {
			// If empty check is desired, use validate with empty validator
			// first.
		} else if (value.getValue().isEmpty()) {
			// If empty check is desired, use validate with empty validator
			// first.
		} else {
			Matcher matcher = PATTERN.matcher(value.getValue());
			if (!matcher.matches()) {
				result = ValidationResult.error("Should be a valid class name (e.g. net.pellenor.Example)");
			}
		}
		return result;
	}

}
