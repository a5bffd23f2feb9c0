package net.pellenor.sys;

/**
 * Tells a reference that points to an element from an undefined one.
 */
public class DataRefValidation {

    /**
     * Null and the empty data ref are undefined; otherwise a reference is defined by its name or,
     * for a reference identified by its functional key only, by that key; a key made of separators
     * alone (e.g. "::" for a data element ref with empty component and name) is undefined.
     */
    public static boolean isDataRefDefined(DataRef dataRef) {
        if (dataRef == null || dataRef instanceof NullDataRef) {
            return false;
        }
        if (dataRef.getName() != null && !dataRef.getName().isEmpty()) {
            return true;
        }
        if (dataRef instanceof DataRefWithFunctionalKey) {
            String key = ((DataRefWithFunctionalKey) dataRef).getFunctionalKeyAsString();
            return key != null && !key.replace("::", "").isEmpty();
        }
        return false;
    }
}
