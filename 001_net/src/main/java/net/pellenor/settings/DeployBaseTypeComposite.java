/*
 * Resolved form of a deploy-base type: a named entry with a subdirectory and a direct link to its
 * technology composite. Its identity is a DataRef rebuilt from the id and name on each call.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class DeployBaseTypeComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId = new Long(0);
    private String mName = "";
    private String mSubDirectory = "";
    /**
     * The only field with no default. It stays null until set, and the composite-to-tree mapping
     * turns null into the empty reference.
     */
    private TechnologyComposite mTechnology;

    public DeployBaseTypeComposite() {
    }

    /**
     * Uses the same fixed kind strings as the type references built by the converter and the XML
     * reader, though those always carry id 0.
     */
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "DeployBaseType");
    }

    public Long getId() {
        return mId;
    }

    public void setId( Long id ) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName( String name ) {
        this.mName = name;
    }

    public String getSubDirectory() {
        return mSubDirectory;
    }

    public void setSubDirectory( String subDirectory ) {
        this.mSubDirectory = subDirectory;
    }

    public TechnologyComposite getTechnology() {
        return mTechnology;
    }

    public void setTechnology( TechnologyComposite technology ) {
        this.mTechnology = technology;
    }

    public String toString(){
        return "DeployBaseTypeComposite{" + ((mId != 0) ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
    }
}
