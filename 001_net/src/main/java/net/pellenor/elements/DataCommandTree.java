/*
 * Holds one data command in tree form: its scalar fields, a reference to its data element and the
 * connector field trees beneath it. getDataRef builds the command's reference from id, name and
 * data element, and toString and the mapping classes use that reference as the command's identity.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataCommandTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1;

    private Long mId;
    private String mName;
    private String mDisabled;
    private Boolean mHasTargetInstance;
    private Boolean mHasLog;
    private DataRef mDataElement;
    private String mDescription;

    /**
     * Defaults to an immutable empty list, so callers must supply a new list through
     * setConnectorFields rather than add to this one.
     */
    private List<ConnectorFieldTree> mConnectorFields = Collections.emptyList();

    /**
     * Every other field starts non-null: id 0, empty strings, false flags and a blank DataRef.
     */
    public DataCommandTree() {
        mId = new Long(0l);
        mName = "";
        mDisabled = "";
        mHasTargetInstance = Boolean.FALSE;
        mHasLog = Boolean.FALSE;
        mDataElement = new DataRef();
        mDescription = "";
    }

    @Override
    public DataCommandDataRef getDataRef() {
        // A new reference is built on each call, so changes to id, name or data element show up in
        // the next one.
        return new DataCommandDataRef(mId, mName, mDataElement);
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getDisabled() {
        return mDisabled;
    }

    public void setDisabled(String disabled) {
        this.mDisabled = disabled;
    }

    public Boolean getHasTargetInstance() {
        return mHasTargetInstance;
    }

    public void setHasTargetInstance(Boolean hasTargetInstance) {
        this.mHasTargetInstance = hasTargetInstance;
    }

    public Boolean getHasLog() {
        return mHasLog;
    }

    public void setHasLog(Boolean hasLog) {
        this.mHasLog = hasLog;
    }

    public DataRef getDataElement() {
        return mDataElement;
    }

    public void setDataElement(DataRef dataElement) {
        this.mDataElement = dataElement;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public List<ConnectorFieldTree> getConnectorFields() {
        return mConnectorFields;
    }

    public void setConnectorFields(List<ConnectorFieldTree> connectorFields) {
        this.mConnectorFields = connectorFields;
    }

    @Override
    public String toString() {
        // The id is shown only when it is non-zero: id 7 gives DataCommandTree{7,'key'} and id 0
        // gives DataCommandTree{'key'}, where key is the functional key string.
        return "DataCommandTree{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
}
