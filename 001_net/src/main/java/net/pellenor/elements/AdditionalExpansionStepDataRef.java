/*
 * Reference to an AdditionalExpansionStep element, identified by name plus packageName, with the
 * fixed solraTia domain, package and type values passed to DataRef. Its string form comes from
 * AdditionalExpansionStepDataRefConverter as name::packageName; for example, name "step" and
 * package "a.b" print as "step::a.b".
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class AdditionalExpansionStepDataRef extends DataRef implements DataRefWithFunctionalKey {

    private static final String[] functionalKeyFields = {"name", "packageName"};

    private String packageName;

    public AdditionalExpansionStepDataRef() {
        // Uses id 0 and an empty name; packageName stays null until it is set.
        super(0L, "", "solraTia", "net.pellenor.elements", "AdditionalExpansionStep");
    }

    public AdditionalExpansionStepDataRef(Long id, String name, String packageName) {
        super(id, name, "solraTia", "net.pellenor.elements", "AdditionalExpansionStep");
        this.packageName = packageName;
    }


    /**
     * The id is fixed at 0, leaving name and packageName as the only identifying data.
     */
    public static AdditionalExpansionStepDataRef withFunctionalKey(String name, String packageName) {
        return new AdditionalExpansionStepDataRef(0L, name, packageName);
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new AdditionalExpansionStepDataRefConverter().asString(this);
        // A converter error yields an empty string instead of an exception, so toString falls back
        // to "".
        if (result.isError()) {
            return "";
        } else {
            return result.getValue();
        }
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
