/*
 * Holds one service element as read from XML: mostly string fields, a component reference and a
 * list of option trees. getDataRef builds a reference from the id, the name and the component. The
 * readers, writers and the composite converter all share this object and pass its reference on to
 * the option trees.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * ServiceElementTree is a direct model of the xml data.
 * This is basically a data structure with a lot of strings.
 */
public class ServiceElementTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An id of 0 is the default, and toString treats it as "no id".
     */
    private Long mId;

    private String mName;
    private String mPackageName;
    private String mTargetClass;
    private String mTargetFind;
    private String mActionClass;

    private String mArchiveName;
    private String mDescription;
    /**
     * The disabled flag is kept as raw text, not as a boolean, so it round-trips to XML exactly as
     * it was read.
     */
    private String mDisabled;

    private DataRef mComponent;
    /**
     * The default is Collections.emptyList(), which is immutable, so adding to it throws
     * UnsupportedOperationException; replace it through setServiceOptions instead.
     */
    private List<ServiceOptionTree> mServiceOptions = Collections.emptyList();


    /**
     * Every string starts non-null, so a tag missing from the XML still leaves a value that the
     * exporters and converters can use.
     */
    public ServiceElementTree() {
        mId = new Long(0);
        mName = "";
        mPackageName = "";
        mTargetClass = "";
        mTargetFind = "";
        mActionClass = "";

        mArchiveName = "";
        mDescription = "";
        mDisabled = "";

        mComponent = new DataRef();

    }

    /**
     * A new reference is built on each call from the current id, name and component. A reference
     * taken earlier does not follow a later setName, setId or setComponent.
     */
    @Override
    public ServiceElementDataRef getDataRef() {
        return new ServiceElementDataRef(mId,
                                         mName,
                                         mComponent);
    }
    
    public Long getId() {
        return mId;
    }

    public void setId(Long pId) {
        mId = pId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String pPackageName) {
        mPackageName = pPackageName;
    }

    public String getTargetClass() {
        return mTargetClass;
    }

    public void setTargetClass(String pTargetClass) {
        mTargetClass = pTargetClass;
    }

    public String getTargetFind() {
        return mTargetFind;
    }

    public void setTargetFind(String pTargetFind) {
        mTargetFind = pTargetFind;
    }

    public String getActionClass() {
        return mActionClass;
    }

    public void setActionClass(String pActionClass) {
        mActionClass = pActionClass;
    }

    public String getArchiveName() {
        return mArchiveName;
    }

    public void setArchiveName(String pArchiveName) {
        mArchiveName = pArchiveName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    public String getDisabled() {
        return mDisabled;
    }

    public void setDisabled(String pDisabled) {
        mDisabled = pDisabled;
    }

    public DataRef getComponent() {
        return mComponent;
    }


    public void setComponent(DataRef pComponent) {
        mComponent = pComponent;
    }

    public List<ServiceOptionTree> getServiceOptions() {
        return mServiceOptions;
    }

    /**
     * The given list is stored as it is, so later changes the caller makes to that list are seen
     * by this tree.
     */
    public void setServiceOptions(List<ServiceOptionTree> pServiceOptions) {
        mServiceOptions = pServiceOptions;
    }

    /**
     * With id 5 the output is "ServiceElementTree{5,'<dataRef>'}". With id 0 the id and its comma
     * are left out.
     */
    @Override
    public String toString() {
        return  "ServiceElementTree{" +
            (mId != 0 ? mId + "," : "") +
            "'" + getDataRef().toString()  + "'" +
            "}";
    }
}
