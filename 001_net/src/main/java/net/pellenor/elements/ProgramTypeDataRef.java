/*
 * Identifies a ProgramType by its functional key, component plus name, on top of the base DataRef
 * fields, with fixed values for the package and type name. toString delegates to
 * ProgramTypeDataRefConverter, so the printed form is component::name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * Class ProgramTypeDataRef represents ProgramType DataRefs
 */
public class ProgramTypeDataRef extends DataRef implements DataRefWithFunctionalKey {
    /**
     * The field order matches the string form component::name.
     */
    private static final String[] functionalKeyFields = {"component", "name"};

    private String component;

    public ProgramTypeDataRef() {
        super(0L, "", "solraTia", "net.pellenor.elements", "ProgramType");
    }

    public ProgramTypeDataRef(Long id, String name, String component) {
        super(id, name, "solraTia", "net.pellenor.elements", "ProgramType");
        this.component = component;
    }

    /**
     * Id 0 marks a ref built from the key alone, which is how the converter builds refs when
     * parsing.
     */
    public static ProgramTypeDataRef withFunctionalKey(String component, String name) {
        return new ProgramTypeDataRef(0L, name, component);
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }


    @Override
    public String getFunctionalKeyAsString() {
        // A failed format gives an empty string instead of an exception, so toString does not
        // throw from here; for example, a null component with name App prints as "::App".
        Result<String> result =  new ProgramTypeDataRefConverter().asString(this);
        if (result.isError()) {
            return "";
        }
        return result.getValue();
    }
    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }


    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
