package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;

/**
 * Reference to a Technology whose functional key is its name alone.
 */
public class TechnologyDataRef extends DataRef implements DataRefWithFunctionalKey {

    private static final String[] functionalKeyFields = { "name" };

    public TechnologyDataRef() {
        super(0L, "", "elements", "net.pellenor.settings", "Technology");
    }

    public TechnologyDataRef(Long id, String name) {
        super(id, name, "elements", "net.pellenor.settings", "Technology");
    }

    /**
     * Builds a reference that carries only the name, with id 0.
     */
    public static TechnologyDataRef withFunctionalKey(String name) {
        return new TechnologyDataRef(0L, name);
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    /**
     * The key is the name itself; there is no converter for technology references.
     */
    @Override
    public String getFunctionalKeyAsString() {
        return getName() == null ? "" : getName();
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
