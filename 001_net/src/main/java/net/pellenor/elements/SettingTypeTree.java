/*
 * Holds a setting type's id, name, component and element type canonical name as plain mutable
 * fields, and builds a reference value from three of them for lookup and display.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;

@SuppressWarnings("FieldCanBeLocal")
public class SettingTypeTree
        implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at zero, and toString treats a zero id as no id and leaves it out.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private String mComponent = "";
    private String mElementTypeCanonicalName = "";

    /**
     * Built fresh on each call from id, name and component only, so the element type canonical
     * name never takes part in the reference.
     */
    public SettingTypeDataRef getDataRef() {
        return new SettingTypeDataRef(mId, mName, mComponent);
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

    public String getComponent() {
        return mComponent;
    }

    public void setComponent(String pComponent) {
        mComponent = pComponent;
    }

    public String getElementTypeCanonicalName() {
        return mElementTypeCanonicalName;
    }

    public void setElementTypeCanonicalName(String pElementTypeCanonicalName) {
        mElementTypeCanonicalName = pElementTypeCanonicalName;
    }

    /**
     * Example: with id 5 the text is SettingTypeTree{5,'<reference>'}, while with id 0 it is
     * SettingTypeTree{'<reference>'}.
     */
    public String toString() {
        return
                "SettingTypeTree" +
                        "{" + ((mId != 0) ? (mId + ",") : "") +
                        "'" + getDataRef().toString() + "'" +
                        "}";
    }

}
