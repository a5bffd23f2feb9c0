/*
 * Holds the flat, serializable form of an application instance: scalar fields, DataRef pointers to
 * the application, bases, expander version, settings and infrastructure it uses, a list of
 * technology stack refs, and its nested option trees. Every field has a plain get/set pair.
 * Getters return the stored objects themselves, so changing a returned list or DataRef changes
 * this tree. getDataRef and toString build an identifying reference from the current id, name and
 * application.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationInstanceTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set to 0 by the no-arg constructor; toString treats 0 as having no id and leaves it out.
     */
    private Long mId;

    private String mName;
    private String mShortName;
    private DataRef mApplication;
    private String mVersion;

    private String mDescription;
    private String mDisabled;
    private String mStatus;
    private Date mReleaseDate;

    private DataRef mCustomBase;
    private DataRef mExpandBase;
    private DataRef mExpanderVersion;

    private DataRef mGlobalOptionSettings;
    private DataRef mPresentationSettings;
    private DataRef mBusinessLogicSettings;

    private DataRef mTechnicalInfrastructure;
    private DataRef mDeployBase;

    private List<DataRef> mTechnologyStacks;
    /**
     * The constructor does not set this field, so a fresh tree holds the shared immutable empty
     * list. Calling add on Collections.emptyList() throws UnsupportedOperationException, so a
     * mutable list must be passed to setApplicationInstanceOptions before adding options.
     */
    private List<ApplicationInstanceOptionTree> mApplicationInstanceOptions = Collections.emptyList();

    /**
     * Gives every other field an empty string, a new empty DataRef or an empty ArrayList, so
     * getters on a new tree return non-null values; the release date is the moment of
     * construction.
     */
    public ApplicationInstanceTree() {
        mId = new Long(0);

        mName = "";
        mShortName = "";
        mApplication = new DataRef();
        mVersion = "";

        mDescription = "";
        mDisabled = "";
        mStatus = "";
        mReleaseDate = new Date();

        mCustomBase = new DataRef();
        mExpandBase = new DataRef();
        mExpanderVersion = new DataRef();

        mGlobalOptionSettings = new DataRef();
        mPresentationSettings = new DataRef();
        mBusinessLogicSettings = new DataRef();

        mTechnicalInfrastructure = new DataRef();
        mDeployBase = new DataRef();

        mTechnologyStacks = new ArrayList<DataRef>();
    }

    /**
     * Builds a new ApplicationInstanceDataRef on each call from the id, name and application held
     * at that moment, so a reference taken before setId or setName does not pick up later changes.
     */
    public ApplicationInstanceDataRef getDataRef() {
        return new ApplicationInstanceDataRef(mId, mName, mApplication);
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

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }

    public DataRef getApplication() {
        return mApplication;
    }

    public void setApplication(DataRef application) {
        mApplication = application;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDisabled() {
        return mDisabled;
    }

    public void setDisabled(String disabled) {
        mDisabled = disabled;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public Date getReleaseDate() {
        return mReleaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        mReleaseDate = releaseDate;
    }

    public DataRef getCustomBase() {
        return mCustomBase;
    }

    public void setCustomBase(DataRef customBase) {
        mCustomBase = customBase;
    }

    public DataRef getExpandBase() {
        return mExpandBase;
    }

    public void setExpandBase(DataRef expandBase) {
        this.mExpandBase = expandBase;
    }

    public DataRef getExpanderVersion() {
        return mExpanderVersion;
    }

    public void setExpanderVersion(DataRef expanderVersion) {
        this.mExpanderVersion = expanderVersion;
    }

    public DataRef getGlobalOptionSettings() {
        return mGlobalOptionSettings;
    }

    public void setGlobalOptionSettings(DataRef globalOptionSettings) {
        this.mGlobalOptionSettings = globalOptionSettings;
    }

    public DataRef getPresentationSettings() {
        return mPresentationSettings;
    }

    public void setPresentationSettings(DataRef presentationSettings) {
        this.mPresentationSettings = presentationSettings;
    }

    public DataRef getBusinessLogicSettings() {
        return mBusinessLogicSettings;
    }

    public void setBusinessLogicSettings(DataRef businessLogicSettings) {
        this.mBusinessLogicSettings = businessLogicSettings;
    }

    public DataRef getTechnicalInfrastructure() {
        return mTechnicalInfrastructure;
    }

    public void setTechnicalInfrastructure(DataRef technicalInfrastructure) {
        this.mTechnicalInfrastructure = technicalInfrastructure;
    }

    public DataRef getDeployBase() {
        return mDeployBase;
    }

    public void setDeployBase(DataRef deployBase) {
        this.mDeployBase = deployBase;
    }

    /**
     * Returns the stored list itself, not a copy; the converter iterates it and needs every entry
     * to resolve in its mapping context.
     */
    public List<DataRef> getTechnologyStacks() {
        return mTechnologyStacks;
    }

    public void setTechnologyStacks(List<DataRef> technologyStacks) {
        this.mTechnologyStacks = technologyStacks;
    }

    public List<ApplicationInstanceOptionTree> getApplicationInstanceOptions() {
        return mApplicationInstanceOptions;
    }

    public void setApplicationInstanceOptions(List<ApplicationInstanceOptionTree> applicationInstanceOptions) {
        mApplicationInstanceOptions = applicationInstanceOptions;
    }

    @Override
    public String toString() {
        // mId is unboxed for the comparison. With id 7 the text is
        // ApplicationInstanceTree{7,'<data ref text>'}; with id 0 the id and its comma are
        // dropped, giving ApplicationInstanceTree{'<data ref text>'}.
        return "ApplicationInstanceTree{" +
                ((mId != 0) ? mId + "," : "") +
                "\'" + getDataRef().toString() +
                "\'}";
    }

}
