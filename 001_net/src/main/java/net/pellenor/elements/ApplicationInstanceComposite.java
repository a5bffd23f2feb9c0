/*
 * Holds the in-memory form of one application instance: plain values, links to its owning
 * application and to settings composites, and lists of deployments, options and technology stacks.
 * The name and the owning application drive equals and hashCode, and together with the id they
 * form the data ref that other classes use to register and look up the instance. Option lookups
 * work only after setElementOptions has been given a list, which
 * ApplicationInstanceCompositeEnricher builds from the application instance options. Until
 * enrichment has run, getOption and setOption throw.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.settings.BusinessLogicSettingsComposite;
import net.pellenor.settings.DeployBaseComposite;
import net.pellenor.settings.ExpandBaseComposite;
import net.pellenor.settings.GlobalOptionSettingsComposite;
import net.pellenor.settings.PresentationSettingsComposite;
import net.pellenor.settings.SourceBaseComposite;
import net.pellenor.settings.TechnicalInfrastructureComposite;
import net.pellenor.settings.TechnologyStackComposite;
import net.pellenor.sys.NullDataRef;

/**
 * Serializable, so every non-transient field value reachable from an instance must itself be
 * serializable for Java serialization to succeed.
 */
public class ApplicationInstanceComposite implements CompositeProjection, CompositeWithOptions<ApplicationInstanceComposite>, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mShortName;
    private String mVersion;
    private String mDescription;
    private String mDisabled;
    private String mStatus;
    private Date mReleaseDate;

    private ApplicationComposite mApplication;
    private SourceBaseComposite mCustomBase;
    private ExpandBaseComposite mExpandBase;
    private ExpanderVersionComposite mExpanderVersion;
    private GlobalOptionSettingsComposite mGlobalOptionSettings;
    private PresentationSettingsComposite mPresentationSettings;
    private BusinessLogicSettingsComposite mBusinessLogicSettings;
    private TechnicalInfrastructureComposite mTechnicalInfrastructure;
    private DeployBaseComposite mDeployBase;

    /**
     * These three lists start out empty rather than null. Code that iterates them, such as the
     * enricher, the registrar and the tree converter, can run on a new instance without null
     * checks.
     */
    private List<ApplicationDeploymentComposite> mApplicationDeployments;
    private List<ApplicationInstanceOptionComposite> mApplicationInstanceOptions;
    private List<TechnologyStackComposite> mTechnologyStacks;

    /**
     * Defaults all properties to 'empty' equivalents.
     */
    public ApplicationInstanceComposite() {
        // Collections.emptyList() is immutable, so adding to these defaults throws
        // UnsupportedOperationException; give the instance a new list through a setter before
        // adding to it.
        mApplicationDeployments = Collections.emptyList();
        mApplicationInstanceOptions = Collections.emptyList();
        mTechnologyStacks = Collections.emptyList();

        // toString treats an id of 0 as "no id" and leaves it out of its output.
        mId = 0L;
        mName = "";
        mShortName = "";
        mVersion = "";
        mDescription = "";
        mDisabled = "";
        mStatus = "";
        // Unlike the other scalar defaults, the release date is the time of construction, not an
        // empty value.
        mReleaseDate = new Date();
    }

    @Override
    public ApplicationInstanceDataRef getDataRef() {
        // A new ref is built on each call from the current id, name and application ref. Without
        // an application, the parent part is NullDataRef.EMPTY_DATA_REF, so an unattached instance
        // still yields a ref. The finder compares refs by their string form, so a change here
        // changes what lookups match.
        return new ApplicationInstanceDataRef(
                mId,
                mName,
                mApplication == null ? NullDataRef.EMPTY_DATA_REF : mApplication.getDataRef());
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
        mName = name;
    }

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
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

    public ApplicationComposite getApplication() {
        return mApplication;
    }

    /**
     * The owning application also feeds equals, hashCode and the data ref, so the rename rule
     * above applies here too.
     */
    public void setApplication(ApplicationComposite application) {
        mApplication = application;
    }

    public SourceBaseComposite getCustomBase() {
        return mCustomBase;
    }

    public void setCustomBase(SourceBaseComposite customBase) {
        mCustomBase = customBase;
    }

    public ExpandBaseComposite getExpandBase() {
        return mExpandBase;
    }

    public void setExpandBase(ExpandBaseComposite expandBase) {
        mExpandBase = expandBase;
    }

    public ExpanderVersionComposite getExpanderVersion() {
        return mExpanderVersion;
    }

    public void setExpanderVersion(ExpanderVersionComposite expanderVersion) {
        mExpanderVersion = expanderVersion;
    }

    public GlobalOptionSettingsComposite getGlobalOptionSettings() {
        return mGlobalOptionSettings;
    }

    public void setGlobalOptionSettings(GlobalOptionSettingsComposite globalOptionSettings) {
        mGlobalOptionSettings = globalOptionSettings;
    }

    public PresentationSettingsComposite getPresentationSettings() {
        return mPresentationSettings;
    }

    public void setPresentationSettings(PresentationSettingsComposite presentationSettings) {
        mPresentationSettings = presentationSettings;
    }

    public BusinessLogicSettingsComposite getBusinessLogicSettings() {
        return mBusinessLogicSettings;
    }

    public void setBusinessLogicSettings(BusinessLogicSettingsComposite businessLogicSettings) {
        mBusinessLogicSettings = businessLogicSettings;
    }

    public TechnicalInfrastructureComposite getTechnicalInfrastructure() {
        return mTechnicalInfrastructure;
    }

    public void setTechnicalInfrastructure(TechnicalInfrastructureComposite technicalInfrastructure) {
        mTechnicalInfrastructure = technicalInfrastructure;
    }

    public DeployBaseComposite getDeployBase() {
        return mDeployBase;
    }

    public void setDeployBase(DeployBaseComposite deployBase) {
        mDeployBase = deployBase;
    }

    public List<ApplicationDeploymentComposite> getApplicationDeployments() {
        return mApplicationDeployments;
    }

    public void setApplicationDeployments(List<ApplicationDeploymentComposite> applicationDeployments) {
        // Stores the caller's list itself, so later changes by the caller show through here. The
        // list must not be null, because the enricher and the registrar iterate it directly. The
        // same holds for the two list setters below.
        mApplicationDeployments = applicationDeployments;
    }

    public List<ApplicationInstanceOptionComposite> getApplicationInstanceOptions() {
        return mApplicationInstanceOptions;
    }

    public void setApplicationInstanceOptions(List<ApplicationInstanceOptionComposite> applicationInstanceOptions) {
        mApplicationInstanceOptions = applicationInstanceOptions;
    }

    public List<TechnologyStackComposite> getTechnologyStacks() {
        return mTechnologyStacks;
    }

    public void setTechnologyStacks(List<TechnologyStackComposite> technologyStacks) {
        mTechnologyStacks = technologyStacks;
    }

    /* CompositeWithOptions */
    private List<ElementOption<ApplicationInstanceComposite>> elementOptions;

    /**
     * Returns null until the enricher has called setElementOptions.
     */
    public List<ElementOption<ApplicationInstanceComposite>> getElementOptions() {
        return elementOptions;
    }

    public void setElementOptions(List<ElementOption<ApplicationInstanceComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    /**
     * Scans the list in order and returns the first option whose type name matches. If nothing
     * matches, it returns ElementOption.none for this instance, not null.
     */
    public ElementOption<ApplicationInstanceComposite> getOption(String optionTypeName) {
        if (elementOptions == null) {
            throw new IllegalStateException(String.format("<ApplicationInstance %s>: ApplicationInstanceOptions should have been transformed into ElementOptions", getDataRef().toString()));
        }

        // setOption inserts at index 0, so a later value hides an earlier one with the same type
        // name. Example: with [A=x], setOption("A", y) gives [A=y, A=x], and getOption("A")
        // returns y.
        for (ElementOption<ApplicationInstanceComposite> option : elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName)) {
                return option;
            }
        }

        return ElementOption.none(this, optionTypeName);
    }

    /**
     * Locks on this instance while inserting. The list must accept add at index 0, so it must not
     * be one of the immutable defaults.
     */
    public synchronized void setOption(String optionTypeName, Object value) {
        if (elementOptions == null) {
            throw new IllegalStateException(String.format("<ApplicationInstance %s>: ApplicationInstanceOptions should have been transformed into ElementOptions", getDataRef().toString()));
        }

        this.elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
        // With id 5 the result is ApplicationInstanceComposite{5,'ref'}; with id 0 it is
        // ApplicationInstanceComposite{'ref'}. The comparison unboxes mId, so the id must not be
        // null here.
        return "ApplicationInstanceComposite{" +
                (mId != 0 ? mId + ",": "") +
                "'" + getDataRef().toString() + "'" +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApplicationInstanceComposite that = (ApplicationInstanceComposite) o;

        // Only the owning application and the name count. Two instances with the same name under
        // equal applications, or both with no application, are equal whatever their id, version or
        // options.
        return Objects.equals(mApplication, that.mApplication) && mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two consistent.
        return Objects.hash(mApplication, mName);
    }
    /* End: CompositeWithOptions */

    private ApplicationDeploymentComposite applicationDeployment;

    /**
     * This single deployment link is separate from mApplicationDeployments and plays no part in
     * equals, hashCode or the data ref.
     */
    public ApplicationDeploymentComposite getApplicationDeployment() {
        return applicationDeployment;
    }

    public void setApplicationDeployment(ApplicationDeploymentComposite applicationDeployment) {
        this.applicationDeployment = applicationDeployment;
    }
}
