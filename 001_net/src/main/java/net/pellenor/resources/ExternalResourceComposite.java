/*
 * A mutable, serializable holder for one external resource: its Maven-style coordinates, plus a
 * name, a subdirectory and a numeric id. Its DataRef is built from the id and name only, together
 * with fixed 'elements', 'net.pellenor.resources' and 'ExternalResource' strings. The factory and
 * registrar pass that DataRef to the elements mapping context when registering.
 */
package net.pellenor.resources;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExternalResourceComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The defaults are id 0 and empty strings, so a fresh composite returns no null from its
     * getters until a setter stores one.
     */
    private Long mId = new Long(0l);
    private String mName = "";
    private String mGroupId = "";
    private String mArtifactId = "";
    private String mVersion = "";
    private String mClassifier = "";
    private String mSubdirectory = "";

    @Override
    public DataRef getDataRef() {
        // A new DataRef is made on each call from the current id and name, so a later setId or
        // setName changes what the next call returns.
        return new DataRef(mId, mName, "elements", "net.pellenor.resources", "ExternalResource");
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
        this.mName = name;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getArtifactId() {
        return mArtifactId;
    }

    public void setArtifactId(String artifactId) {
        mArtifactId = artifactId;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getClassifier() {
        return mClassifier;
    }

    public void setClassifier(String classifier) {
        mClassifier = classifier;
    }

    public String getSubdirectory() {
        return mSubdirectory;
    }

    public void setSubdirectory(String subdirectory) {
        mSubdirectory = subdirectory;
    }

    @Override
    public String toString() {
        // The id is printed only when it is non-zero. Id 5 gives
        // 'ExternalResourceComposite{5,'<dataref>'}', while id 0 leaves out the '5,' part.
        return "ExternalResourceComposite{" + (mId != 0l ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
}
