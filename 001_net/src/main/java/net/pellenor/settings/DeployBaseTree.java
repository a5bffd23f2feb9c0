/*
 * Serializable data holder for one deploy base as read from a source, with links to related items
 * kept as DataRef values rather than objects. Every field except the port starts non-null, and
 * getDataRef rebuilds the item's reference from its id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DeployBaseTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Zero means no id; toString omits the id when it is zero.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private DataRef mNsfBase = new DataRef();
    private DataRef mSubspace = new DataRef();
    private String mBaseRoot = "";
    /**
     * The only field left null by default, so code reading the port must allow for a missing
     * value.
     */
    private Integer mBasePort = null;
    private String mVersion = "";
    private String mDescription = "";
    private DataRef mType = new DataRef();

    public DeployBaseTree() {
    }

    /**
     * Returns a new DataRef on every call, so changing the id or name changes the reference used
     * to key and find this item.
     */
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "DeployBase");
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

    public DataRef getNsfBase() {
        return mNsfBase;
    }

    public void setNsfBase( DataRef nsfBase ) {
        this.mNsfBase = nsfBase;
    }

    public DataRef getSubspace() {
        return mSubspace;
    }

    public void setSubspace( DataRef subspace ) {
        this.mSubspace = subspace;
    }

    public String getBaseRoot() {
        return mBaseRoot;
    }

    public void setBaseRoot( String baseRoot ) {
        this.mBaseRoot = baseRoot;
    }

    public Integer getBasePort() {
        return mBasePort;
    }

    public void setBasePort( Integer basePort ) {
        this.mBasePort = basePort;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion( String version ) {
        this.mVersion = version;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription( String description ) {
        this.mDescription = description;
    }

    public DataRef getType() {
        return mType;
    }

    public void setType( DataRef type ) {
        this.mType = type;
    }

    public String toString(){
        // The id must be non-null because it is unboxed for the comparison. With id 5 the text
        // starts DeployBaseTree{5,' and with id 0 the id part is dropped.
        return "DeployBaseTree{" + ((mId != 0) ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
    }
}
