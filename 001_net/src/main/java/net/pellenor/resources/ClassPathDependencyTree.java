/*
 * Holds a class path dependency in tree form as a mutable, serialisable bean with the same id,
 * name and coordinate strings as the composite, but with the owning expansion resource kept as a
 * DataRef and the options as OptionTrees. Strings start empty, the id at 0 and the expansion
 * resource at a new DataRef, so getters return null only after a setter was given null. getDataRef
 * is built fresh from the current id and name on each call, and toString embeds it.
 */
package net.pellenor.resources;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree form of a class path dependency of an expansion resource: group, artifact, version and
 * classifier, the owning expansion resource as a DataRef, and raw OptionTrees.
 */
public class ClassPathDependencyTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";
    private String mGroup = "";
    private String mArtifact = "";
    private String mVersion = "";
    private String mClassifier = "";
    /**
     * Each instance gets its own DataRef object here, so two fresh trees never share one reference
     * object.
     */
    private DataRef mExpansionResource = new DataRef();
    /**
     * Starts as an immutable empty list; replace it through setOptions.
     */
    private List<OptionTree> options = Collections.emptyList();

    @Override
    public DataRef getDataRef() {
        // A new object on each call, so changing the returned DataRef does not alter this tree's
        // id or name.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.resources", "ClassPathDependency");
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

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String group) {
        this.mGroup = group;
    }

    public String getArtifact() {
        return mArtifact;
    }

    public void setArtifact(String artifact) {
        this.mArtifact = artifact;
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

    public DataRef getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(DataRef expansionResource) {
        this.mExpansionResource = expansionResource;
    }

    public List<OptionTree> getOptions() {
        return options;
    }

    public void setOptions(List<OptionTree> options) {
        // The list is kept as given, not copied, so later changes the caller makes to it show
        // through getOptions.
        this.options = options;
    }

    @Override
    public String toString() {
        // Same format as the composite: the id and a comma appear only when mId is not 0, and a
        // null id throws NullPointerException on unboxing.
        return "ClassPathDependencyTree{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }
}
