/*
 * Holds one option of an application instance: an id, a name, a raw string value, and links to the
 * owning instance composite and the option type composite. Its reference, built fresh on each
 * getDataRef call, carries only the id and name, so the value and links play no part in it.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Option value of an application instance, typed by an ApplicationInstanceOptionType.
 */
public class ApplicationInstanceOptionComposite implements CompositeProjection, Serializable {
    // Fields
    private static final long serialVersionUID = 1L;
    /**
     * Starts at 0, which toString treats as no id; toString calls longValue on it, so the id must
     * not be set to null.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private String mValue = "";
    private ApplicationInstanceComposite mApplicationInstance;
    private ApplicationInstanceOptionTypeComposite mApplicationInstanceOptionType;

    // Operations
    @Override
    public DataRef getDataRef() {
        // A new DataRef is made on every call, so a later setName or setId changes what later
        // calls return but not references already handed out.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements",
                "ApplicationInstanceOption");
    }

    // Accessors
    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String mName) {
        this.mName = mName;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    public ApplicationInstanceComposite getApplicationInstance() {
        return mApplicationInstance;
    }

    public void setApplicationInstance(ApplicationInstanceComposite mApplicationInstance) {
        this.mApplicationInstance = mApplicationInstance;
    }

    public ApplicationInstanceOptionTypeComposite getApplicationInstanceOptionType() {
        return mApplicationInstanceOptionType;
    }

    public void setApplicationInstanceOptionType(
            ApplicationInstanceOptionTypeComposite mApplicationInstanceOptionType) {
        this.mApplicationInstanceOptionType = mApplicationInstanceOptionType;
    }

    // Standard Operations
    @Override
    public String toString() {
        // With id 5 the text starts "ApplicationInstanceOptionComposite{5," before the quoted
        // reference; with id 0 the id and comma are left out.
        return "ApplicationInstanceOptionComposite{"
                + ((mId.longValue() != 0) ? (mId + ",") : "")
                + "'" + getDataRef().toString() + "'}";
    }
}
