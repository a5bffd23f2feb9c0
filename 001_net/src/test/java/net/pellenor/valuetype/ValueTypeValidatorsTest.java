/*
 * Checks the four string value types and their validators: which spellings each validator accepts
 * or rejects, that equal values collapse in a HashSet, how a class name without a package behaves,
 * and that null passes every validator while a value of the wrong type is reported as an error.
 */
package net.pellenor.valuetype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;

import net.pellenor.validation.IFieldValidator;

import org.junit.jupiter.api.Test;

class ValueTypeValidatorsTest {

    /**
     * True when the validation result is not an error; the tests below assert on this instead of
     * inspecting messages.
     */
    private static boolean valid(IFieldValidator validator, Object value) {
        return !validator.validate(value).isError();
    }

    @Test
    void camelCase() {
        CamelCaseStringValidator validator = new CamelCaseStringValidator();
        assertTrue(valid(validator, new CamelCaseString("primeRadiant")));
        assertFalse(valid(validator, new CamelCaseString("PrimeRadiant")));
        // Rejected even though it starts lower case and has an upper-case letter, as is the
        // trailing digit in "prime1".
        assertFalse(valid(validator, new CamelCaseString("aB")));
        assertFalse(valid(validator, new CamelCaseString("prime1")));
    }

    @Test
    void pascalCase() {
        PascalCaseStringValidator validator = new PascalCaseStringValidator();
        // Unlike the camel-case validator, a trailing digit is accepted here.
        assertTrue(valid(validator, new PascalCaseString("PrimeRadiant2")));
        assertFalse(valid(validator, new PascalCaseString("primeRadiant")));
        assertFalse(valid(validator, new PascalCaseString("A")));
        assertFalse(valid(validator, new PascalCaseString("Prime_Radiant")));
    }

    @Test
    void packageName() {
        PackageNameStringValidator validator = new PackageNameStringValidator();
        assertTrue(valid(validator, new PackageNameString("net.pellenor.test_2")));
        assertFalse(valid(validator, new PackageNameString("net")));
        // Two segments are not enough on their own; the one-letter second segment is rejected too,
        // while "test_2" shows underscores and digits are allowed.
        assertFalse(valid(validator, new PackageNameString("net.a")));
        assertFalse(valid(validator, new PackageNameString("Net.pellenor")));
        assertFalse(valid(validator, new PackageNameString("net..pellenor")));
    }

    @Test
    void javaClassName() {
        JavaClassNameValidator validator = new JavaClassNameValidator();
        assertTrue(valid(validator, new JavaClassName("net.pellenor.Example")));
        // A simple name without a package is rejected, as is a lower-case simple name.
        assertFalse(valid(validator, new JavaClassName("Example")));
        assertFalse(valid(validator, new JavaClassName("a.Foo")));
        assertFalse(valid(validator, new JavaClassName("net.pellenor.example")));
    }

    @Test
    void equalValuesAreEqual() {
        // A set of two equal values keeps one, so equals and hashCode go by the string value.
        assertEquals(1, new HashSet<>(List.of(new CamelCaseString("primeRadiant"), new CamelCaseString("primeRadiant"))).size());
        assertEquals(1, new HashSet<>(List.of(new PascalCaseString("PrimeRadiant"), new PascalCaseString("PrimeRadiant"))).size());
        assertEquals(1, new HashSet<>(List.of(new PackageNameString("net.pellenor"), new PackageNameString("net.pellenor"))).size());
    }

    @Test
    void classNameWithoutPackage() {
        JavaClassName className = new JavaClassName("Example");
        // With no dot in the name, the package is the empty string and withPostfix appends to the
        // whole name.
        assertEquals("", className.getPackageName());
        assertEquals("ExampleDetails", className.withPostfix("Details").getQualifiedName());
    }

    @Test
    void emptyPassesAndWrongTypeIsAnError() {
        IFieldValidator[] validators = { new CamelCaseStringValidator(), new PascalCaseStringValidator(),
                new PackageNameStringValidator(), new JavaClassNameValidator() };
        for (IFieldValidator validator : validators) {
            // Null counts as valid for each of the four validators.
            assertTrue(valid(validator, null));
        }
        assertTrue(valid(new CamelCaseStringValidator(), new CamelCaseString("")));
        assertTrue(valid(new JavaClassNameValidator(), new JavaClassName("")));
        // Given a plain String instead of a PascalCaseString, the result is an error naming the
        // expected type and the actual class.
        assertEquals("Expected a PascalCaseString object, found: class java.lang.String",
                new PascalCaseStringValidator().validate("Prime").getMessage());
    }
}
