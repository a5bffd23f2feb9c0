/*
 * Holds one library entry in composite form. It has a numeric id, a name, string coordinates
 * (group, artifact, version, type, directory) and a direct link to a TechnologyComposite. Its
 * identity is a DataRef built from id and name plus fixed scope strings. LibraryCompositeRegistrar
 * and LibraryCompositeFactory use that DataRef as the key when registering the composite.
 * LibraryCompositeToTree copies it into a LibraryTree, replacing the technology object with that
 * object's DataRef.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class LibraryComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0, which toString treats as no id and leaves out.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private String mGroupId = "";
    private String mArtifactId = "";
    private String mVersion = "";
    private String mType = "";
    private String mDirectory = "";
    /**
     * Stays null until set. LibraryCompositeToTree turns a null here into the empty DataRef.
     */
    private TechnologyComposite mTechnology;

    /**
     * A new DataRef is built on each call, so later changes to id or name show up at once. The
     * scope strings are the same ones LibraryTree and the Library converters use.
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

    public TechnologyComposite getTechnology() {
        return mTechnology;
    }

    public void setTechnology(TechnologyComposite technology) {
        mTechnology = technology;
    }

    /**
     * Example: with id 5 the text starts LibraryComposite{5,' and with id 0 it starts
     * LibraryComposite{' followed directly by the DataRef text.
     */
    public String toString() {
        return "LibraryComposite{" + ((mId.longValue() != 0L) ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
}
