package net.pellenor.sys;

/**
 * A reference identified by the values of its key fields rather than by its name.
 */
public interface DataRefWithFunctionalKey {

    /**
     * The key field names, in key order.
     */
    String[] getFunctionalKeyFields();

    /**
     * The key as its reference string, e.g. "component::name".
     */
    String getFunctionalKeyAsString();
}
