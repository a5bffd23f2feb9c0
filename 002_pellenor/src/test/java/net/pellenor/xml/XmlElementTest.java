/*
 * Tests the XML helpers. Typed fields built by ElementBuilder are serialized, parsed and read back
 * unchanged. Undefined fields and fields holding only empty references are pruned. A wrong root
 * tag raises ModelParseException. DataRef fields round-trip, and an empty name is written as
 * undefined and read back as the shared empty reference.
 */
package net.pellenor.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;

import net.pellenor.io.ModelParseException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class XmlElementTest {

    /**
     * JUnit creates a new test instance per method by default, so each test gets its own builder
     * and document.
     */
    private final ElementBuilder builder = ElementBuilder.createElementBuilder();

    @Test
    void fieldsWrittenByElementBuilderAreReadBackAfterSerialization() {
        Element root = builder.createDataElement("dataElement", "Order");
        root.appendChild(builder.createTextField("description", "An order"));
        root.appendChild(builder.createBooleanField("mandatory", true));
        root.appendChild(builder.createNumberField("length", 42L));
        root.appendChild(builder.createDateField("created", new Date(3_600_000L)));
        root.appendChild(builder.createReferenceField("type", DataRef.withName("Entity")));
        root.appendChild(builder.createNumberField("scale", null));
        // The root is attached to the builder's document before that document is written.
        builder.setRootElement(root);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DocumentWriter().writeDocument(builder.getDocument(), out);

        Element read = new DocumentReader().readDocument(new ByteArrayInputStream(out.toByteArray())).getDocumentElement();
        // The tag is checked first; a mismatch throws, as the parse-error test shows.
        XmlElementReader.assertElement("dataElement", read);
        List<Element> fields = XmlElementReader.getChildElements(read);

        assertEquals(List.of("description", "mandatory", "length", "created", "type", "scale"),
                XmlElementReader.mapChildElements(read, Element::getTagName));
        assertEquals("Order", read.getAttribute("name"));
        assertEquals("An order", XmlElementReader.getElementText(fields.get(0)));
        assertEquals(Boolean.TRUE, XmlElementReader.getElementBoolean(fields.get(1)));
        assertEquals(42L, XmlElementReader.getElementLong(fields.get(2)));
        // 3,600,000 ms is 01:00 UTC on the first day, and it comes back as the same instant.
        assertEquals(new Date(3_600_000L), XmlElementReader.getElementDate(fields.get(3)));
        assertEquals(DataRef.withName("Entity"), XmlElementReader.getElementReference(fields.get(4)));
        // The field was written with a null number and is read as an Integer, which comes back as
        // null.
        assertNull(XmlElementReader.getElementInteger(fields.get(5)));
    }

    @Test
    void undefinedAndEmptyFieldsAreRemoved() {
        Element root = builder.createElement("model");
        root.appendChild(builder.createTextField("name", "kept"));
        // A text field with a null value is removed by neither pruning call.
        root.appendChild(builder.createTextField("none", null));
        root.appendChild(builder.createUndefinedField("gone"));
        // The list holds only the empty reference, so removeEmptyFields drops the whole list
        // field.
        root.appendChild(builder.createListReferenceField("refs", List.of(NullDataRef.EMPTY_DATA_REF),
                ref -> builder.createReferenceField("ref", ref)));

        builder.removeUndefinedFields(root);
        builder.removeEmptyFields(root);

        // "gone" and "refs" are removed; "name" and "none" remain in their original order.
        assertEquals(List.of("name", "none"), XmlElementReader.mapChildElements(root, Element::getTagName));
    }

    @Test
    void unexpectedTagIsAParseError() {
        ModelParseException e = assertThrows(ModelParseException.class,
                () -> XmlElementReader.assertElement("model", builder.createElement("Model")));
        // Only the first line is compared, because the message continues after a newline.
        assertEquals("Expected <model> found <Model>", e.getMessage().split("\n")[0]);
    }

    @Test
    void dataRefsRoundTripAndUndefinedOnesReadAsEmptyRef() {
        DataRefXmlWriter writer = new DataRefXmlWriter(builder);
        DataRefXmlReader reader = new DataRefXmlReader();

        assertEquals(DataRef.withName("Customer"), reader.parseDataRef(writer.createDataRefField("target", DataRef.withName("Customer"))));
        // A reference with an empty name is written with undefined="true".
        Element undefined = writer.createDataRefField("target", DataRef.withName(""));
        assertEquals("true", undefined.getAttribute("undefined"));
        // assertSame shows that the reader returns the single shared empty instance.
        assertSame(NullDataRef.EMPTY_DATA_REF, reader.parseDataRef(undefined));
        // The plain field reader gives null for the same undefined element, whereas the DataRef
        // reader gives the empty reference.
        assertNull(XmlElementReader.getElementReference(undefined));
    }
}
