/*
 * Holds one library entry in tree form. It has the same id, name and string coordinates as
 * LibraryComposite, but the technology is kept as a DataRef instead of an object.
 * LibraryDataResourceLoader receives these trees and hands them to LibraryTreeToComposite, and
 * LibraryCompositeToTree produces them from composites. Identity is given by getDataRef, built
 * from id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class LibraryTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0, which toString treats as no id and leaves out.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private String mGroupId = "";
    private String mArtifactId = "";
    private String mVersion = "";
    /**
     * Starts as a new DataRef(). LibraryCompositeToTree overwrites it with
     * NullDataRef.EMPTY_DATA_REF when the composite has no technology.
     */
    private DataRef mTechnology = new DataRef();
    private String mType = "";
    private String mDirectory = "";

    /**
     * Built fresh on each call from id and name. The scope strings match LibraryComposite, so a
     * tree and a composite with equal id and name produce DataRefs with the same fields.
     */
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "Library");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public java.lang.String getName() {
        return mName;
    }

    public void setName(java.lang.String name) {
        mName = name;
    }

    public java.lang.String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(java.lang.String groupId) {
        mGroupId = groupId;
    }

    public java.lang.String getArtifactId() {
        return mArtifactId;
    }

    public void setArtifactId(java.lang.String artifactId) {
        mArtifactId = artifactId;
    }

    public java.lang.String getVersion() {
        return mVersion;
    }

    public void setVersion(java.lang.String version) {
        mVersion = version;
    }

    public DataRef getTechnology() {
        return mTechnology;
    }

    public void setTechnology(DataRef technology) {
        mTechnology = technology;
    }

    public java.lang.String getType() {
        return mType;
    }

    public void setType(java.lang.String type) {
        mType = type;
    }

    public java.lang.String getDirectory() {
        return mDirectory;
    }

    public void setDirectory(java.lang.String directory) {
        mDirectory = directory;
    }

    /**
     * Example: with id 3 the text starts LibraryTree{3,' and with id 0 it starts LibraryTree{'
     * followed directly by the DataRef text.
     */
    public String toString() {
        return "LibraryTree{" + ((mId.longValue() != 0L) ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
}
