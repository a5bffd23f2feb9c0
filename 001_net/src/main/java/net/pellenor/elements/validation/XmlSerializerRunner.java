/*
 * Development runner that loads a component model from an XML directory, takes its first task
 * element tree and prints that object graph as an XML document on standard output. Serializer
 * walks objects by reflection. Arrays and lists become one child element per item, classes from
 * java.lang and java.util become text, and any other object becomes one child per declared field,
 * recursing into the field's value. All elements come from one ElementBuilder, whose root is set
 * once the tree is complete.
 */
package net.pellenor.elements.validation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ComponentTree;
import net.pellenor.elements.ComponentXmlReader;
import net.pellenor.elements.TaskElementTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlSerializerRunner {

    static class Serializer {

        private final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        /**
         * The root tag is the object's simple class name, and the builder's root is set only after
         * the full tree has been built under it.
         */
        Document serialize(Object object) throws IllegalAccessException {
            Element root = elementBuilder.createElement(object.getClass().getSimpleName());
            serialize(root, object);
            elementBuilder.setRootElement(root);
            return elementBuilder.getDocument();
        }

        /**
         * Every element gets a type attribute with the runtime simple class name. An item
         * element's tag repeats that name, while a field element's tag is the field name.
         */
        private void serialize(Element element, Object object) throws IllegalAccessException {
            Class<?> clazz = object.getClass();
            element.setAttribute("type", clazz.getSimpleName());
            if (clazz.isArray()) {
                // store all values
                Object[] items = (Object[]) object;
                for (Object item : items) {
                    Element itemElement = elementBuilder.createElement(item.getClass().getSimpleName());
                    element.appendChild(itemElement);
                    serialize(itemElement, item);
                }
            } else if (object instanceof List) {
                for (Object item : (List<?>) object) {
                    Element itemElement = elementBuilder.createElement(item.getClass().getSimpleName());
                    element.appendChild(itemElement);
                    serialize(itemElement, item);
                }
            } else {
                // Strings, boxed numbers and java.util values such as maps end here as their
                // toString text. Lists were handled above, so they are still expanded item by
                // item.
                if (isPrimitive(clazz)) {
                    element.setTextContent(object.toString());
                    return;
                }
                // Only checked when assertions are enabled.
                assert (object instanceof TreeProjection) || object instanceof DataRef;
                List<Field> fields = getFields(clazz);
                for (Field field : fields) {
                    Element fieldElement = elementBuilder.createElement(field.getName());
                    element.appendChild(fieldElement);
                    // Needed because the fields are usually private; get then reads this
                    // instance's value.
                    field.setAccessible(true);
                    Object value = field.get(object);
                    element.setAttribute("type", object.getClass().getSimpleName());
                    serialize(fieldElement, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private List<Field> getFields(Class clazz) {
            if (isPrimitive(clazz)) {
                return Collections.emptyList();
            }
            // getDeclaredFields also returns static fields, which is why constants have to be
            // removed below. Superclass fields are added only when the direct superclass is
            // DataRef, and only one level up.
            List<Field> fields = new ArrayList<>(Arrays.asList(clazz.getDeclaredFields()));
            if (clazz.getSuperclass() == DataRef.class) {
                fields.addAll(getFields(clazz.getSuperclass()));
            }
            // Keeps the serialization constant and the shared empty reference, which NullDataRef
            // holds in itself (endless recursion), out of the output.
            removeField(fields, "serialVersionUID");
            removeField(fields, "EMPTY_DATA_REF");
            return fields;
        }

        private void removeField(List<Field> fields, String fieldName) {
            // Removes just the first field with that name and returns at once, so the list is
            // never changed while the loop goes on.
            for (Field field : fields) {
                if (field.getName().equals(fieldName)) {
                    fields.remove(field);
                    return;
                }
            }
        }

        @SuppressWarnings("unchecked")
        private boolean isPrimitive(Class clazz) {
            // A class counts as primitive by its package alone: java.lang (String, Integer and so
            // on) or java.util (lists and maps too).
            return clazz.getPackage().getName().equals("java.lang") || clazz.getPackage().getName().equals("java.util");
        }
    }

    /**
     * Reads a fixed component path, so this runner works only where that directory exists. Both
     * read failures and reflection failures are rethrown unchecked.
     */
    public static void main(String[] args) {
        // read component source
        File componentRootFile = new File("D:/nsx-repositories/nsx/primeRadiant/components/elements/model/elements.xml");

        // read model tree
        ComponentXmlReader xmlReader = new ComponentXmlReader();
        ComponentTree componentTree;
        try {
            componentTree = xmlReader.importFromDirectory(componentRootFile);
        } catch (IOException e) {
            throw new RuntimeException("Reading component '" + componentRootFile + "' failed", e);
        }

        // select model object to serialize
        TaskElementTree taskElementTree = componentTree.getTaskElements().get(0);

        // serialize to XML document
        Document document;
        Serializer serializer = new Serializer();
        try {
            document = serializer.serialize(taskElementTree);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Failed to serialize " + taskElementTree, e);
        }

        // write the document
        new DocumentWriter().writeDocument(document, System.out);
    }

}
