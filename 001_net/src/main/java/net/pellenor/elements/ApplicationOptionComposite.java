/*
 * Serializable composite projection of one application option. It holds an id, a name, a value,
 * and links to its application and option-type composites. By default the id is zero, the name and
 * value are empty strings, and both links are null. getDataRef builds a new DataRef on each call
 * from the current id and name plus fixed module, package and type strings.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationOptionComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1;

    private Long mId = new Long(0);
    private String mName = "";
    private String mValue = "";
    private ApplicationComposite mApplication;
    private ApplicationOptionTypeComposite mApplicationOptionType;

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ApplicationOption");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public ApplicationComposite getApplication() {
        return mApplication;
    }

    public void setApplication(ApplicationComposite application) {
        mApplication = application;
    }

    public ApplicationOptionTypeComposite getApplicationOptionType() {
        return mApplicationOptionType;
    }

    public void setApplicationOptionType(ApplicationOptionTypeComposite applicationOptionType) {
        mApplicationOptionType = applicationOptionType;
    }

    @Override
    public String toString() {
        // The id prefix is left out when the id is zero; for id 5 the output starts with
        // "ApplicationOptionComposite{5,". The comparison unboxes mId, so a null id set through
        // setId throws NullPointerException here.
        return "ApplicationOptionComposite{" + (mId != 0 ?mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
}
