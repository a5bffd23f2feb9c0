/*
 * Represents a reference to an application instance, keyed by the owning application's reference
 * and the instance name. Its text form comes from ApplicationInstanceDataRefConverter, and
 * toString returns that same text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * Reference to an ApplicationInstance, identified by its application and name.
 */
public class ApplicationInstanceDataRef extends DataRef implements DataRefWithFunctionalKey {
    // Fields
    private static final String[] functionalKeyFields =
            { "application", "name" };
    /**
     * The no-argument constructor leaves this null until setApplication is called, as the XML
     * reader does.
     */
    private DataRef application;

    // Constructors
    public ApplicationInstanceDataRef() {
        super(0L, "", "elements", "net.pellenor.elements", "ApplicationInstance");
    }

    public ApplicationInstanceDataRef(Long id, String name, DataRef application) {
        super(id, name, "elements", "net.pellenor.elements", "ApplicationInstance");
        this.application = application;
    }

    // Factories
    public static ApplicationInstanceDataRef withFunctionalKey(
            DataRef application, String name) {
        // Id 0L is passed, so the reference is identified only by its application and name.
        return new ApplicationInstanceDataRef(0L, name, application);
    }

    public static ApplicationInstanceDataRef withFunctionalKey(String application_shortName,
            String application_version, String name) {
        return new ApplicationInstanceDataRef(0L, name,
                ApplicationDataRef.withFunctionalKey(application_shortName, application_version));
    }

    // Methods
    @Override
    public String[] getFunctionalKeyFields() {
        // Returns the shared static array itself; application comes before name, the same order as
        // the converter's application::name text.
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new ApplicationInstanceDataRefConverter().asString(this);
        // Conversion errors are swallowed and give an empty string, so toString yields "" rather
        // than failing.
        if (result.isError()) {
            return "";
        }
        return result.getValue();
    }

    // Accessors
    public DataRef getApplication() {
        return application;
    }

    public void setApplication(DataRef application) {
        this.application = application;
    }

    // Operations
    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
