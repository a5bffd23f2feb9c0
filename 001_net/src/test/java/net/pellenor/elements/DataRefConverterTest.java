/*
 * Tests the string form of data refs in both directions. Keys are split on "::": a field key has
 * three parts and parses into a field ref whose data element ref holds the component ref, while an
 * application key has two parts, short name and version. Malformed keys do not throw; they come
 * back as error results whose message names the expected pattern.
 */
package net.pellenor.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.Result;

import org.junit.jupiter.api.Test;

class DataRefConverterTest {

    @Test
    void fieldKeyNestsDataElementAndComponent() {
        FieldDataRefConverter converter = new FieldDataRefConverter();
        // The assertions read the key from the right: the last part is the field, the middle the
        // data element and the first the component.
        FieldDataRef field = (FieldDataRef) converter.fromString("crm::Customer::name").getValue();
        DataElementDataRef dataElement = (DataElementDataRef) field.getDataElement();
        assertEquals("name", field.getName());
        assertEquals("Customer", dataElement.getName());
        assertEquals("crm", dataElement.getComponent().getName());
        assertEquals("crm::Customer::name", converter.asString(field).getValue());
        // An empty string gives the shared empty ref instance itself, which is why this checks
        // identity rather than equality.
        assertSame(NullDataRef.EMPTY_DATA_REF, converter.fromString("").getValue());
    }

    @Test
    void applicationKeyIsShortNameAndVersion() {
        ApplicationDataRefConverter converter = new ApplicationDataRefConverter();
        ApplicationDataRef application = (ApplicationDataRef) converter.fromString("crm::1.2").getValue();
        assertEquals("crm", application.getShortName());
        assertEquals("1.2", application.getVersion());
        assertEquals("crm::1.2", converter.asString(ApplicationDataRef.withFunctionalKey("crm", "1.2")).getValue());
    }

    @Test
    void badStringsGiveErrors() {
        // The key has three parts where the application pattern allows two, so the result is an
        // error that quotes the pattern.
        Result<DataRef> application = new ApplicationDataRefConverter().fromString("crm::1::2");
        assertTrue(application.isError());
        assertEquals("Value 'crm::1::2' does not match expected pattern (shortName::version) for Application dataRefs",
                application.getMessage());
        // With only two parts, the data element part "Customer" has no component before it, and
        // the message names that inner part rather than the whole field key.
        Result<DataRef> field = new FieldDataRefConverter().fromString("Customer::name");
        assertEquals("Cannot convert dataElement 'Customer', expected format: component::name", field.getMessage());
        // For component refs, a two-part value is rejected as well.
        assertTrue(new ComponentDataRefConverter().fromString("crm::x").isError());
    }
}
