/*
 * Static helpers that read typed values back from elements in the form ElementBuilder writes:
 * numbers and booleans from a value attribute or else the text, dates from a value attribute only,
 * and references from a name attribute, with undefined="true" meaning absent. Child elements come
 * from DocumentStream as collected lists, and assertElement throws ModelParseException on an
 * unexpected tag.
 */
package net.pellenor.xml;

import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.pellenor.date.ISO8601Converter;
import net.pellenor.io.ModelParseException;
import net.pellenor.sys.DataRef;

import org.w3c.dom.Element;

public class XmlElementReader {

    public static List<Element> getChildElements(Element parentElement) {
        return DocumentStream.elements(parentElement).collect(Collectors.toList());
    }

    public static <T> List<T> mapChildElements(Element parentElement, Function<Element, T> mapFunction) {
        return DocumentStream.elements(parentElement).map(mapFunction).collect(Collectors.toList());
    }


    public static String getElementText(Element element) {
        return element.getTextContent();
    }

    /**
     * The undefined marker is not checked; any text other than exact lowercase "true" or "false",
     * such as "TRUE", an empty element or an undefined one, yields null.
     */
    public static Boolean getElementBoolean(Element element) {
        String booleanText = element.getAttribute("value");
        if (booleanText.isEmpty() && element.getTextContent() != null) {
            booleanText = element.getTextContent();
        }
        if(booleanText.equals("true")){
            return Boolean.TRUE;
        }
        else if(booleanText.equals("false")){
            return Boolean.FALSE;
        }
        else {
            return null;
        }
    }

    /**
     * A value attribute takes precedence over the text. Text that is empty, non-numeric or padded,
     * as in " 42 ", makes parseInt throw NumberFormatException.
     */
    public static Integer getElementInteger(Element element) {
        String undefined = element.getAttribute("undefined");
        if(undefined.equals("true")) {
            return null;
        }
        String numberText = element.getAttribute("value");
        if (numberText.isEmpty() && element.getTextContent() != null) {
            numberText = element.getTextContent();
        }
        return Integer.parseInt(numberText);
    }

    /**
     * Same rules as getElementInteger, but a value beyond the int range, such as 3000000000,
     * parses here.
     */
    public static Long getElementLong(Element element) {
        String undefined = element.getAttribute("undefined");
        if(undefined.equals("true")) {
            return null;
        }
        String numberText = element.getAttribute("value");
        if (numberText.isEmpty() && element.getTextContent() != null) {
            numberText = element.getTextContent();
        }
        return Long.parseLong(numberText);
    }

    /**
     * Text content is ignored, so a date written as element text reads as null, as does an
     * undefined element.
     */
    public static Date getElementDate(Element element) {
        String dateText = element.getAttribute("value");
        if (dateText.isEmpty()) {
            return null;
        }
        return ISO8601Converter.toDate(dateText);
    }

    public static DataRef getElementReference(Element element) {
        return parseDataRef(element, "name");
    }

    /**
     * Unlike DataRefXmlReader, an undefined element yields null rather than the empty reference,
     * so callers must check for null.
     */
    private static DataRef parseDataRef(Element element, String attributeName) {
        if (XmlElementReader.isUndefined(element)) { return null; }
        String name = element.getAttribute(attributeName);
        return DataRef.withName(name);
    }

    /**
     * Only the exact value "true" counts; undefined="false" or "TRUE" leaves the element defined.
     */
    public static boolean isUndefined(Element element) {
        if(element.hasAttribute("undefined")) {
            String undefined = element.getAttribute("undefined");
            return "true".equals(undefined);
        }
        else {
            return false;
        }
    }

    public static void assertElement(String expectedTagName, Element element) {
        boolean correctTag = element.getTagName().equals(expectedTagName);
        if(!correctTag) {
            throw new ModelParseException(String.format("Expected <%s> found <%s>", expectedTagName, element.getTagName()));
        }
    }

    @Deprecated
    public static void unexpectedChildElement(String parentTag, Element element) {
        // This only reports to stderr and does not throw, so parsing continues past the unexpected
        // element.
        String message = String.format("Unexpected element <%s> in parent <%s>", element.getTagName(), parentTag);
        System.err.println(message);
    }
}
