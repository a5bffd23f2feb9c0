package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * Provides functionality for referencing objects of the ConcernTypeComposite model by type information and their name(s).
 *
 * As functional keys, this DataRef can have the "name" fields.
 */
public class ConcernTypeDataRef extends DataRef implements DataRefWithFunctionalKey {

    /**
     * The functional key is the name alone. The same static array is returned to every caller, so
     * it must not be modified.
     */
    private static final String[] functionalKeyFields = { "name" };

    /**
     * Constructor for creating a ConcernTypeDataRef instance with default values.
     */
    public ConcernTypeDataRef() {
        // The scope values are fixed for every instance. The default has id 0 and an empty name.
        super(0L, "", "elements", "net.pellenor.elements", "ConcernType");
    }

    /**
     * Constructor for creating a ConcernTypeDataRef instance.
     *
     * @param id The object's id
     * @param name The object's name
     */
    public ConcernTypeDataRef(Long id, String name) {
        super(id, name, "elements", "net.pellenor.elements", "ConcernType");
    }

    /**
     * Create a new DataRef instance based on a functional key.
     *
     * Object references for this class are built based on functional keys,
     * i.e., groups of fields that together make an object uniquely identifiable within a group of equal
     * (or (sub)category) elements.
     *
     * @param name The object's name
     *
     * @return a new instance of ConcernTypeDataRef
     */
    public static ConcernTypeDataRef withFunctionalKey(String name) {
        // The id is set to 0, so a reference built this way identifies the concern type by name
        // only.
        return new ConcernTypeDataRef(0L, name);
    }

    /**
     * An array which defines the functional key for model objects of
     * type ConcernTypeComposite as the names of all fields that belong to the key.
     *
     * @return an array with names of functional key fields
     */
    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    /**
     * Convert the functional key to a String.
     *
     * @return a String build from all elements of the functional key
     */
    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new ConcernTypeDataRefConverter().asString(this);
        // A formatting failure yields an empty string instead of an exception, so toString does
        // not throw from this path.
        if(result.isError()) {
            return "";
        }
        return result.getValue();
    }

    @Override
    public String toString() {
        // Prints the name alone; for example, a name "Logging" prints as "Logging". The finder
        // compares references through this string.
        return getFunctionalKeyAsString();
    }
}
