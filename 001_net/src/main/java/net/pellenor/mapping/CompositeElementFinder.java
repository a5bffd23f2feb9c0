package net.pellenor.mapping;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.ApplicationComposite;
import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.TaskElementComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;
import net.dradarex.util.StringUtil;

/**
 * Supports retrieving a specific composite using a DataRef.
 *
 */
public class CompositeElementFinder {

    /**
     * Find a composite using the specified DataRef.  The search starts from the
     * component or application of the parentElement.
     */
    public static <C extends CompositeProjection> C find(
            CompositeProjection parentElement,
            DataRef dataRef) {
        // The list runs root first, from the outermost parent down to the referenced element. The
        // cast to C is unchecked, so a wrong expected type fails only where the caller uses the
        // result.
        return (C) findInner(parentElement, flattenKey(dataRef));
    }

    /**
     * Find a composite by identifying a specific DataRef within its composite class.
     * Values without "::" are prefixed with the name of parentElement.
     */
    public static <C extends CompositeProjection> C find(CompositeProjection parentElement, Class<C> compositeClass, String dataRefValue) {
        // Values without "::" are prefixed with the parent's name, except for components, which
        // are never prefixed. For example, parent "crm" and value "Invoice" become "crm::Invoice".
        if (!dataRefValue.contains("::") && !compositeClass.equals(ComponentComposite.class)) {
            dataRefValue = parentElement.getDataRef().getName() + "::" + dataRefValue;
        }
        return find(parentElement, convertKey(compositeClass, dataRefValue));
    }

    static <C extends CompositeProjection> DataRef convertKey(Class<C> compositeClass, String value) {
        // Load the converter class based on name convention
        String converterName = compositeClass.getName().replaceAll("Composite$", "DataRefConverter");
        try {
            Class<? extends IConverter<DataRef>> converterClass = (Class<? extends IConverter<DataRef>>)
                    CompositeElementFinder.class.getClassLoader().loadClass(converterName);
            IConverter<DataRef> converter = converterClass.newInstance();
            Result<DataRef> dataRefResult = converter.fromString(value);
            // A parse error and a null value both count as failure, so this method never returns
            // null.
            if (dataRefResult.isError() || dataRefResult.getValue() == null) {
                throw new IllegalArgumentException(converterClass + " failed to parse '" + value + "'");
            }
            return dataRefResult.getValue();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Given a "functional key", break it down into its component pieces.
     */
    static <FK extends DataRef & DataRefWithFunctionalKey> List<DataRef> flattenKey(DataRef dataRef) {
        // Parents are added recursively before dataRef itself, so the list is ordered root first.
        // A ref without a functional key yields a one-element list.
        List<DataRef> dataRefs = new ArrayList<>();
        if (dataRef instanceof DataRefWithFunctionalKey) {
            FK functionalRef = (FK) dataRef;
            // Identify the parent of this element
            List<String> fields = new ArrayList<>(Arrays.asList(((DataRefWithFunctionalKey) functionalRef).getFunctionalKeyFields()));
            // Only "name" alone, or "name" plus exactly one parent field, is accepted. The order
            // of the two fields does not matter.
            if (fields.size() > 2 || !fields.contains("name")) {
                throw new IllegalArgumentException(
                        "Unexpected functional key spec; was expecting name.<parent> or <parent>.name, but got " + fields);
            }
            // This removes from a copy, so the array returned by the ref is left untouched.
            fields.remove("name");
            if (!fields.isEmpty()) {
                String parentName = fields.get(0);
                dataRefs.addAll(flattenKey(getParentKey(functionalRef, parentName)));
            }
        }
        dataRefs.add(dataRef);
        return dataRefs;
    }

    private static <FK extends DataRef & DataRefWithFunctionalKey> FK getParentKey(FK dataRef, String parentName) {
        try {
            // The parent ref is read through a public no-argument getter built from "get" and the
            // field name with its first letter upper-cased.
            Method method = dataRef.getClass().getMethod("get" + StringUtil.firstToUpperCase(parentName));
            return (FK) method.invoke(dataRef);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 1) Get the ComponentComposite or ApplicationComposite associated with parentElement
     * 2) Starting with the component or application, walk through the elements specified in dataRefs
     * to retrieve the ultimate element.  Note that in dataRefs, the root node is included in the tree,
     * so the first dataRef must match the component/application we start from.
     */
    private static CompositeProjection findInner(CompositeProjection parentElement, List<DataRef> dataRefs) {
        // The walk always starts at the component or application, however deep parentElement sits.
        CompositeProjection element = getComponentOrApplication(parentElement);
        // The root ref is optional. If its class matches the start element, its name must match
        // too, and it is then removed so the walk begins at the children.
        if (dataRefs.get(0).getClassName().equals(element.getDataRef().getClassName())) {
            if (!dataRefs.get(0).getName().equals(element.getDataRef().getName())) {
                throw new IllegalArgumentException("Expected dataRef with name " + element.getDataRef().getName());
            }
            // Start with an extra dataRef identifying the component itself.
            dataRefs.remove(0); // drop the root
        }
        // Each ref picks a child of the element found so far. If no refs remain, the start element
        // itself is returned.
        for (DataRef dataRef : dataRefs) {
            element = findInList(element, dataRef);
        }
        return element;
    }

    /**
     * Fields resolve through their data element, and application instances through their
     * application.
     */
    private static CompositeProjection getComponentOrApplication(CompositeProjection element) {
        if (element == null) {
            throw new IllegalArgumentException("Cannot retrieve Component from null");
        }
        if (element instanceof ComponentComposite) {
            return element;
        }
        if (element instanceof TaskElementComposite) {
            return ((TaskElementComposite) element).getComponent();
        }
        if (element instanceof DataElementComposite) {
            return ((DataElementComposite) element).getComponent();
        }
        if (element instanceof FieldComposite) {
            return ((FieldComposite) element).getDataElement().getComponent();
        }
        if (element instanceof ApplicationInstanceComposite) {
            return ((ApplicationInstanceComposite) element).getApplication();
        }
        if (element instanceof ApplicationComposite) {
            return element;
        }
        // TODO someday maybe: Add support for other composites.
        throw new UnsupportedOperationException("Retrieving Component for " + element + " is not yet supported.");
    }

    /**
     * Search the list of children of parentElement for the element identified by dataRef.
     */
    private static CompositeProjection findInList(CompositeProjection parentElement, DataRef dataRef) {
        // The first element whose name matches wins, so any later duplicates are never reached.
        List<CompositeProjection> list = readList(parentElement, dataRef.getClassName());
        for (CompositeProjection element : list) {
            if (element.getName().equals(dataRef.getName())) {
                return element;
            }
        }
        throw new IllegalArgumentException("Cannot find element with " + dataRef.getClass().getSimpleName() + " " + dataRef + " within " + parentElement);
    }

    /**
     * Retrieve a list of child elements.  Use reflection to identify and call the appropriate getXXXX() method.
     */
    private static List<CompositeProjection> readList(CompositeProjection parentElement, String childElementName) {
        // A class name X is read through getXs(). Only a plain "s" is appended.
        String methodName = "get" + childElementName + "s";
        Method method;
        try {
            // A missing getter and a failing call both surface as RuntimeException. The cast of
            // the returned list is unchecked.
            method = parentElement.getClass().getMethod(methodName);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        try {
            return (List<CompositeProjection>) method.invoke(parentElement);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
