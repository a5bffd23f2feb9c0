/*
 * Holds the flat, serialisable form of a service option, in which its service element and option
 * type are stored as DataRefs instead of linked objects. ServiceOptionCompositeToTree produces
 * this form, while ServiceOptionTreeToComposite and ServiceOptionTreeToXml consume it. New trees
 * start with id 0, empty name and value, and two fresh DataRefs.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ServiceOptionTree
    implements TreeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private DataRef mServiceElement;
    private String mValue;
    private DataRef mServiceOptionType;

    /**
     * Both refs start as new DataRef objects, not null. The setters still accept null as given.
     */
    public ServiceOptionTree() {
        mId = new Long(0L);
        mName = "";
        mServiceElement = new DataRef();
        mValue = "";
        mServiceOptionType = new DataRef();
    }

    /**
     * Identity is rebuilt from id and name on every call. The value and the two refs play no part
     * in it.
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

    public DataRef getServiceElement() {
        return mServiceElement;
    }

    public void setServiceElement(DataRef serviceElement) {
        mServiceElement = serviceElement;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public DataRef getServiceOptionType() {
        return mServiceOptionType;
    }

    public void setServiceOptionType(DataRef serviceOptionType) {
        mServiceOptionType = serviceOptionType;
    }

    /**
     * The id is left out when it is 0, as in ServiceOptionComposite.
     */
    public String toString() {
        return "ServiceOptionTree{" +
               (mId != 0L ? mId + "," : "") +
               "'" + getDataRef().toString() + "'}";
    }
}
