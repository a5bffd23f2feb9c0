/*
 * Holds one external resource as a plain serializable bean: an id, a name and five coordinate
 * strings (group, artifact, version, classifier, subdirectory). The XML reader fills it, the XML
 * writer exports it, and the composite converter copies it into an ExternalResourceComposite. The
 * rest of the model identifies it by the DataRef built from its id and name.
 */
package net.pellenor.resources;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExternalResourceTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults are zero and empty strings, so a tree that no reader or setter has touched still
     * returns non-null values from every getter.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private String mGroupId = "";
    private String mArtifactId = "";
    private String mVersion = "";
    private String mClassifier = "";
    private String mSubdirectory = "";

    public ExternalResourceTree() {}

    @Override
    public DataRef getDataRef() {
        // Built anew on each call from the current id and name, so a change made through setId or
        // setName shows in the next reference; the other three arguments are fixed.
        return new DataRef(mId, mName, "elements", "net.pellenor.resources", "ExternalResource");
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

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    public String getArtifactId() {
        return mArtifactId;
    }

    public void setArtifactId(String artifactId) {
        this.mArtifactId = artifactId;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public String getClassifier() {
        return mClassifier;
    }

    public void setClassifier(String classifier) {
        this.mClassifier = classifier;
    }

    public String getSubdirectory() {
        return mSubdirectory;
    }

    public void setSubdirectory(String subdirectory) {
        this.mSubdirectory = subdirectory;
    }

    @Override
    public String toString() {
        // The id prefix appears only when the id is non-zero: id 5 gives
        // "ExternalResourceTree{5,'...'}", while id 0 gives "ExternalResourceTree{'...'}".
        return "ExternalResourceTree{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }
}
