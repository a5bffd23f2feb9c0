/*
 * Identifies a model loading step by its name, the only functional key field, with an id
 * alongside. The string form comes from ModelLoadingStepDataRefConverter.asString, which for this
 * type is the name, so two refs with equal names print the same whatever their ids.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ModelLoadingStepDataRef extends DataRef implements DataRefWithFunctionalKey {
    /**
     * getFunctionalKeyFields returns this same array instance to every caller.
     */
    private final static String[] functionalKeyFields = {"name"};

    public ModelLoadingStepDataRef() {
        super(0L, "", "solraTia", "net.pellenor.elements", "ModelLoadingStep");
    }

    public ModelLoadingStepDataRef(Long id, String name) {
        super(id, name, "solraTia", "net.pellenor.elements", "ModelLoadingStep");
    }

    public static ModelLoadingStepDataRef withFunctionalKey(String name) {
        // The id is set to 0, so only the name identifies the ref; the converter builds its parsed
        // refs this way.
        return new ModelLoadingStepDataRef(0L, name);
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        // A converter error yields "" instead of propagating; for this class asString gives the
        // name, or "" when the name is null.
        Result<String> result = new ModelLoadingStepDataRefConverter().asString(this);
        if(result.isError()) {
            return "";
        }
        return result.getValue();
    }

    @Override
    public String toString() {
        // For example, new ModelLoadingStepDataRef(7L, "load") prints as load, with no id or type.
        return getFunctionalKeyAsString();
    }
}
