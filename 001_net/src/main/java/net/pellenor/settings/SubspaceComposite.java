/*
 * Holds a subspace's id, name and description as a serializable composite, and builds its DataRef
 * from the current id and name on each call.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class SubspaceComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Defaults are id 0 and empty strings, so a fresh composite never has a null name in its
     * DataRef.
     */
    private Long mId = 0L;
    private String mName = "";
    private String mDescription = "";


    @Override
    public DataRef getDataRef() {
        return new DataRef(mId , mName, "elements", "net.pellenor.settings", "Subspace");
    }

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
    public void setName(String name) {
        this.mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    @Override
    public String toString() {
        return "SubspaceComposite{" +
               (mId != 0 ? mId+",": "") +
               "'" + this.getDataRef().toString() + "'}";
    }
}
