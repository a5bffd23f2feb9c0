/*
 * Holds a SourceBase in tree form as a mutable, serialisable bean: id, name, short name, base
 * root, version and description, plus mNsfBase and mSubspace held as DataRefs. Every field starts
 * non-null: the strings empty, the id 0 and each DataRef a new object per instance. getDataRef
 * uses only the id and name, so the short name, base root and the two refs change neither it nor
 * toString.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree form of a SourceBase: its nsfBase and subspace are held only as data refs.
 */
public class SourceBaseTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * toString calls mId.longValue(), so a null id set through setId throws NullPointerException
     * there.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private String mShortName = "";
    private String mBaseRoot = "";
    private String mVersion = "";
    private String mDescription = "";
    private DataRef mNsfBase = new DataRef();
    private DataRef mSubspace = new DataRef();

    /** {@inheritDoc} */
    public DataRef getDataRef() {
        // Rebuilt on each call, so it always reflects the latest setId and setName.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "SourceBase");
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

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String pShortName) {
        mShortName = pShortName;
    }

    public String getBaseRoot() {
        return mBaseRoot;
    }

    public void setBaseRoot(String pBaseRoot) {
        mBaseRoot = pBaseRoot;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String pVersion) {
        mVersion = pVersion;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    public DataRef getNsfBase() {
        return mNsfBase;
    }

    public void setNsfBase(DataRef pNsfBase) {
        mNsfBase = pNsfBase;
    }

    public DataRef getSubspace() {
        return mSubspace;
    }

    public void setSubspace(DataRef pSubspace) {
        mSubspace = pSubspace;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // With id 12 the output starts "SourceBaseTree{12,"; with id 0 that part is omitted.
        return "SourceBaseTree{" + (mId.longValue() != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'}";
    }
}
