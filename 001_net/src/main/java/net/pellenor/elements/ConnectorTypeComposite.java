/*
 * Serializable value holder for a connector type, with an id, a name and a description that are
 * all non-null after construction, and a DataRef built on demand from the id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ConnectorTypeComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults are id 0 and empty strings, so a fresh composite yields a DataRef with id 0 and an
     * empty name.
     */
    private Long mId;
    private String mName;
    private String mDescription;

    public ConnectorTypeComposite() {
        mId = 0L;
        mName = "";
        mDescription = "";
    }
    
    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on each call, so it reflects the current id and name.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ConnectorType");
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

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * The id prefix appears only when the id is not 0: id 7 gives "ConnectorTypeComposite{7,'…'}",
     * while id 0 gives "ConnectorTypeComposite{'…'}".
     */
    public String toString() {
        return "ConnectorTypeComposite{" +
            (mId != 0L ? (mId + ",") : "") +
            "'" + getDataRef().toString() + "'" + 
            "}";
    }
}
