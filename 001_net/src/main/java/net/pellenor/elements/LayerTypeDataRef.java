package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * Reference to a LayerType data object, identified by its name.
 */
public class LayerTypeDataRef extends DataRef  implements DataRefWithFunctionalKey {
    /**
     * The functional key is the name alone.
     */
    private static final String[] functionalKeyFields = {"name"};

    /**
     * "Empty" reference, to be used as a placeholder for uninitialized data references.
     */
    public LayerTypeDataRef() {
        // Placeholder with id 0, carrying the same module and package values as every other
        // LayerType reference.
        super(0L, "", "elements", "net.pellenor.elements", "LayerType");
    }

    /**
     * Creates a reference to LayerType with the supplied identifier for data storage.
     *
     * @param id Unique identifier that is used by the data storage to identify this entity.
     * @param name Unique human readable name / identifier for this LayerType.
     */
    public LayerTypeDataRef(Long id, String name) {
        super(id, name, "elements", "net.pellenor.elements", "LayerType");
    }

    /**
     * Fluent helper method.
     *
     * @param name Value to be applied as the 'functional key.'
     * @return Return a DataRef with the 'functional key' applied.
     */
    public static LayerTypeDataRef withFunctionalKey(String name) {
        // The id is fixed at 0, so the reference is identified only by its name.
        return new LayerTypeDataRef(0L, name);
    }

    /**
     * Return array containing the names of the fields used to create the functional key for this data reference.
     */
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        // A conversion error yields an empty string instead of an exception, so toString never
        // fails on conversion.
        Result<String> result = new LayerTypeDataRefConverter().asString(this);
        if (result.isError()) {
            return "";
        }
        return result.getValue();
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
