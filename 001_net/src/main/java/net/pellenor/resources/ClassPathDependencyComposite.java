/*
 * Holds one class path dependency as a mutable, serialisable bean: name, group, artifact, version
 * and classifier strings, an id, option composites, and the expansion resource that declares it as
 * a live composite object rather than a reference. Every string starts empty and the id starts at
 * 0, so a fresh instance returns null from those getters only after a setter was given null.
 * getDataRef and toString read the current id and name on each call, so they reflect any setter
 * called before them. Setters store what they are given without any check.
 */
package net.pellenor.resources;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionComposite;
import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Composite form of a class path dependency, linked to the expansion resource that declares it.
 */
public class ClassPathDependencyComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The 0 default keeps the id out of toString; a null id makes toString throw
     * NullPointerException when mId != 0 unboxes it.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private String mGroup = "";
    private String mArtifact = "";
    private String mVersion = "";
    private String mClassifier = "";
    /**
     * Stays null until set; an undefined reference in the tree maps to null.
     */
    private ExpansionResourceComposite mExpansionResource;
    /**
     * Collections.emptyList() is immutable, so adding to the list returned by getOptions throws
     * UnsupportedOperationException until setOptions installs a mutable list.
     */
    private List<OptionComposite> options = Collections.emptyList();

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.resources", "ClassPathDependency");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    public String getArtifact() {
        return mArtifact;
    }

    public void setArtifact(String artifact) {
        mArtifact = artifact;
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

    public ExpansionResourceComposite getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(ExpansionResourceComposite expansionResource) {
        mExpansionResource = expansionResource;
    }

    public List<OptionComposite> getOptions() {
        return options;
    }

    public void setOptions(List<OptionComposite> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // With mId 7 the text starts "ClassPathDependencyComposite{7," and then the data ref in
        // quotes; with mId 0 the number and comma are left out.
        return "ClassPathDependencyComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
}
