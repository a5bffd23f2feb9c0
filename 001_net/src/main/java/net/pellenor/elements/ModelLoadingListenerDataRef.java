/*
 * A data ref for model loading listeners, fixed to the solraTia model, package
 * net.pellenor.elements and type ModelLoadingListener, whose functional key is the name alone. Its
 * string form comes from ModelLoadingListenerDataRefConverter, so toString gives the bare name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ModelLoadingListenerDataRef extends DataRef implements DataRefWithFunctionalKey {

    private static final String[] functionalKeyFields = new String[] { "name" };

    public ModelLoadingListenerDataRef() {
        super(Long.valueOf(0L), "", "solraTia", "net.pellenor.elements", "ModelLoadingListener");
    }

    public ModelLoadingListenerDataRef(Long id, String name) {
        super(id, name, "solraTia", "net.pellenor.elements", "ModelLoadingListener");
    }

    public static ModelLoadingListenerDataRef withFunctionalKey(String name) {
        // The id is set to 0, so only the name identifies the ref.
        return new ModelLoadingListenerDataRef(0L, name);
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> stringResult = new ModelLoadingListenerDataRefConverter().asString(this);
        // A conversion error is turned into the empty string instead of being thrown.
        if (stringResult.isError()) return "";
        else return stringResult.getValue();
    }

    @Override
    public String toString() {
        return this.getFunctionalKeyAsString();
    }
}
