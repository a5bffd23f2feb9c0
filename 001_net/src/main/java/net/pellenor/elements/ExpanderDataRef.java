/*
 * Identifies an expander by the id and name held in the base class plus its own package name. Name
 * and package name form its functional key. Its string form is the functional key text built by
 * ExpanderDataRefConverter, which ExpanderCompositeFinder compares to match references.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ExpanderDataRef extends DataRef implements DataRefWithFunctionalKey {

    private static final String[] functionalKeyFields = {"name", "packageName"};

    private String packageName;

    public ExpanderDataRef() {
        super(0l, "", "solraTia", "net.pellenor.elements", "Expander");
    }

    public ExpanderDataRef(Long id, String name, String packageName) {
        super(id, name, "solraTia", "net.pellenor.elements", "Expander");
        this.packageName = packageName;
    }

    static public ExpanderDataRef withFunctionalKey(String name, String packageName) {
        // The id is 0, the same value a new ExpanderComposite starts with.
        return new ExpanderDataRef(0l, name, packageName);
    }

    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    public String getFunctionalKeyAsString() {
        // If the converter reports an error, an empty string is returned in place of the key text,
        // and toString returns that same string.
        Result<String> result = new ExpanderDataRefConverter().asString(this);
        if (result.isError()) {
            return "";
        }
        return result.getValue();
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
