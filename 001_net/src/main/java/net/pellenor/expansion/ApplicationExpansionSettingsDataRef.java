/*
 * Reference to an ApplicationExpansionSettings record, identified by a functional key made of its
 * owning application instance plus a name. Every constructor passes the same three fixed category
 * strings to DataRef, and the factory methods set id to 0. The key's string form, which toString
 * also returns, is produced by ApplicationExpansionSettingsDataRefConverter; when that conversion
 * reports an error, the result is an empty string.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ApplicationInstanceDataRef;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ApplicationExpansionSettingsDataRef extends DataRef implements DataRefWithFunctionalKey {
    /**
     * The order of these fields matches the string form applicationInstance::name that the
     * converter produces.
     */
    private static final String[] functionalKeyFields = {"applicationInstance", "name"};
    private DataRef applicationInstance;

    /**
     * Leaves id at 0, name empty and applicationInstance null until the setters are called, as the
     * XML reader does.
     */
    public ApplicationExpansionSettingsDataRef() {
        super(0L, "", "solraTia", "net.pellenor.expansion", "ApplicationExpansionSettings");
    }

    public ApplicationExpansionSettingsDataRef(Long id, String name, DataRef applicationInstance) {
        super(id, name, "solraTia", "net.pellenor.expansion", "ApplicationExpansionSettings");
        this.applicationInstance = applicationInstance;
    }

    public static ApplicationExpansionSettingsDataRef withFunctionalKey(DataRef applicationInstance, String name) {
        return new ApplicationExpansionSettingsDataRef(0L, name, applicationInstance);
    }

    /**
     * Builds the nested application instance reference from three strings before attaching the
     * name.
     */
    public static ApplicationExpansionSettingsDataRef withFunctionalKey(String application_shortName, String application_version, String applicationInstance_name, String name) {
        return new ApplicationExpansionSettingsDataRef(0L, name, ApplicationInstanceDataRef.withFunctionalKey(application_shortName, application_version, applicationInstance_name));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new ApplicationExpansionSettingsDataRefConverter().asString(this);
        // A conversion error gives an empty string here instead of propagating.
        if (result.isError()) return("");
        else return(result.getValue());

    }

    public DataRef getApplicationInstance() {
        return applicationInstance;
    }

    public void setApplicationInstance(DataRef applicationInstance) {
        this.applicationInstance = applicationInstance;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
