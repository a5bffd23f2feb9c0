/*
 * Holds the linked, in-memory form of a service option (id, name and value, plus direct links to
 * its ServiceElementComposite and ServiceOptionTypeComposite), and gives its identity as a DataRef
 * built from id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ServiceOptionComposite
    implements CompositeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mValue;
    private ServiceElementComposite mServiceElement;
    private ServiceOptionTypeComposite mServiceOptionType;

    /**
     * The defaults are id 0 and empty strings. Both links stay null until set, and
     * ServiceOptionCompositeToTree turns a null link into the empty ref.
     */
    public ServiceOptionComposite() {
        mId = new Long(0L);
        mName = "";
        mValue = "";
    }

    /**
     * A new DataRef is built on each call, so a later setId or setName shows up in the next call.
     */
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ServiceOption");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public ServiceElementComposite getServiceElement() {
        return mServiceElement;
    }

    public void setServiceElement(ServiceElementComposite serviceElement) {
        mServiceElement = serviceElement;
    }

    public ServiceOptionTypeComposite getServiceOptionType() {
        return mServiceOptionType;
    }

    public void setServiceOptionType(ServiceOptionTypeComposite serviceOptionType) {
        mServiceOptionType = serviceOptionType;
    }

    /**
     * The id part is left out when it is 0. For id 5 the text starts with
     * "ServiceOptionComposite{5," before the quoted DataRef.
     */
    public String toString() {
        return "ServiceOptionComposite{" +
               (mId != 0L ? mId + "," : "") +
               "'" + getDataRef().toString() + "'}";
    }
}
