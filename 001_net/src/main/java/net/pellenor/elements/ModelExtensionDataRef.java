package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * Reference to a ModelExtension, keyed by parent plus name. It is always tagged with component
 * "solraTia", package "net.pellenor.elements" and type "ModelExtension".
 */
public class ModelExtensionDataRef extends DataRef implements DataRefWithFunctionalKey {

    /**
     * Field order matches the parent::name string form.
     */
    private static final String[] functionalKeyFields = new String[] {
        "parent",
        "name",
    };

    private DataRef parent;

    /**
     * Gives id 0 and an empty name. The parent stays null until setParent is called.
     */
    public ModelExtensionDataRef() {
        super(
            Long.valueOf(0L), "", "solraTia", 
            "net.pellenor.elements",  "ModelExtension");
    }

    public ModelExtensionDataRef(Long id, String name, DataRef parent) {
        super(id, name, "solraTia", 
            "net.pellenor.elements", 
            "ModelExtension");
        this.parent = parent;
    }

    /**
     * Create a ModelExtensionDataRef using the functional key.
     * @param parent
     * @param name
     * @return
     */
    public static ModelExtensionDataRef withFunctionalKey(DataRef parent, String name) {
        // Functional-key references carry id 0, so they identify a ModelExtension by parent and
        // name alone.
        return new ModelExtensionDataRef(Long.valueOf(0L), name, parent);
    }

    /**
     * Create a ModelExtensionDataRef using the functional key.
     * @param expandableElement_component
     * @param expandableElement_name
     * @param name
     * @return
     */
    public static ModelExtensionDataRef withFunctionalKey(
            String expandableElement_component,
            String expandableElement_name,
            String name) {
        // The parent ExpandableElement reference is built from its component and name, e.g. ("c",
        // "e", "x") gives parent (c, e) and name "x".
        return new ModelExtensionDataRef(Long.valueOf(0L), name, 
            ExpandableElementDataRef.withFunctionalKey(expandableElement_component, expandableElement_name));
    }

    public String[] getFunctionalKeyFields() {
        // Returns the shared static array, so callers must not modify it.
        return functionalKeyFields;
    }

    /**
     * Format the ModelExtensionDataRef in functional form.
     * e.g. parent::name
     * @return functional key for dataRef 
     */
    public String getFunctionalKeyAsString() {
        Result<String> result = new ModelExtensionDataRefConverter().asString(this);
        if (result.isError()) {
            // A formatting error yields an empty string, so toString does not throw from
            // conversion.
            return "";
        }
        return result.getValue();
    }

    public DataRef getParent() {
        return this.parent;
    }

    public void setParent(DataRef parent) {
        this.parent = parent;
    }

    public String toString() {
        // The finder compares references through this string.
        return this.getFunctionalKeyAsString();
    }

}
