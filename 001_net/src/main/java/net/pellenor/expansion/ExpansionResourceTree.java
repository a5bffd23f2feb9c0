/*
 * Serializable data holder for one expansion resource. It holds identity fields (id, name,
 * version), descriptive strings, and lists of child trees such as expanders, features, steps,
 * resources and dependencies. getDataRef builds a fresh ExpansionResourceDataRef from id, name and
 * version on every call, and toString uses it. The constructor sets id to 0 and the strings to
 * empty. The lists start as Collections.emptyList(), so callers must install a list through a
 * setter rather than add to the default one.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepTree;
import net.pellenor.elements.ExpanderTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.resources.ClassPathDependencyTree;

public class ExpansionResourceTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mVersion;
    private String mElementsVersion;
    private String mDescription;

    /**
     * Collections.emptyList() is immutable, and adding to it throws UnsupportedOperationException.
     * The same holds for every list field below until its setter is called.
     */
    private List<ExpanderTree> mExpanders = Collections.emptyList();

    private List<FeatureTree> mFeatures = Collections.emptyList();

    private List<AdditionalExpansionStepTree> mAdditionalExpansionSteps = Collections.emptyList();

    private List<DataResourceTree> mDataResources = Collections.emptyList();

    private List<ModelResourceTree> mModelResources = Collections.emptyList();

    private List<ExpansionResourceDependencyTree> mExpansionResourceDependencys = Collections.emptyList();

    private List<ClassPathDependencyTree> mClassPathDependencys = Collections.emptyList();

    public ExpansionResourceTree() {
        // toString treats an id of 0 as absent and leaves it out.
        mId = new Long(0);
        mName = "";
        mVersion = "";
        mElementsVersion = "";
        mDescription = "";
    }

    @Override
    public ExpansionResourceDataRef getDataRef() {
        // A new reference is built on every call, so it reflects the current id, name and version
        // at that moment.
        return new ExpansionResourceDataRef(mId, mName, mVersion);
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long value) {
        mId = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String value) {
        mName = value;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String value) {
        mVersion = value;
    }

    public String getElementsVersion() {
        return mElementsVersion;
    }

    public void setElementsVersion(String value) {
        mElementsVersion = value;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String value) {
        mDescription = value;
    }

    public List<ExpanderTree> getExpanders() {
        return mExpanders;
    }

    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter. Passing null makes the getter return null.
     */
    public void setExpanders(List<ExpanderTree> value) {
        mExpanders = value;
    }

    public List<FeatureTree> getFeatures() {
        return mFeatures;
    }

    public void setFeatures(List<FeatureTree> value) {
        mFeatures = value;
    }

    public List<AdditionalExpansionStepTree> getAdditionalExpansionSteps() {
        return mAdditionalExpansionSteps;
    }

    public void setAdditionalExpansionSteps(List<AdditionalExpansionStepTree> value) {
        mAdditionalExpansionSteps = value;
    }

    public List<DataResourceTree> getDataResources() {
        return mDataResources;
    }

    public void setDataResources(List<DataResourceTree> value) {
        mDataResources = value;
    }

    public List<ModelResourceTree> getModelResources() {
        return mModelResources;
    }

    public void setModelResources(List<ModelResourceTree> value) {
        mModelResources = value;
    }

    public List<ExpansionResourceDependencyTree> getExpansionResourceDependencys() {
        return mExpansionResourceDependencys;
    }

    public void setExpansionResourceDependencys(List<ExpansionResourceDependencyTree> value) {
        mExpansionResourceDependencys = value;
    }

    public List<ClassPathDependencyTree> getClassPathDependencys() {
        return mClassPathDependencys;
    }

    public void setClassPathDependencys(List<ClassPathDependencyTree> value) {
        mClassPathDependencys = value;
    }

    @Override
    public String toString() {
        return "ExpansionResourceTree{"
                + (mId != 0 ? mId + "," : "")
                + "'" + getDataRef().toString() + "'}";
    }

}
