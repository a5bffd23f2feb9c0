/*
 * Holds a connector type's id, name and description as a serializable tree projection. Its DataRef
 * is rebuilt on each call from the current id and name, so later setter calls change later
 * references but not ones already handed out. The description takes no part in the reference or in
 * the string form.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree form of ConnectorType. A new instance starts with id 0 and an empty name and description.
 */
public class ConnectorTypeTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mDescription;

    public ConnectorTypeTree() {
        mId = 0L;
        mName = "";
        mDescription = "";
    }

    @Override
    public DataRef getDataRef() {
        // Only the id and name vary; the module, package and type name passed here are fixed.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ConnectorType");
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

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Id 0 is treated as unset and dropped, e.g. ConnectorTypeTree{'<ref>'} for id 0 but
     * ConnectorTypeTree{5,'<ref>'} for id 5.
     */
    public String toString() {
        return "ConnectorTypeTree{" +
            (mId != 0L ? (mId + ",") : "") +
            "'" + getDataRef().toString() + "'" +
            "}";
    }
}
