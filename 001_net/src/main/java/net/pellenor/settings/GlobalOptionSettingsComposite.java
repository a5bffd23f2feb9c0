/*
 * Serializable holder for one set of global option settings: an id, a name, string-valued options
 * and three Boolean flags, all changed through plain setters. Its DataRef is rebuilt from the
 * current id and name on every getDataRef call. Renaming a composite therefore changes the
 * reference that registration and lookup code sees from then on.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class GlobalOptionSettingsComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * toString leaves the id out when it equals this initial value of 0.
     */
    private Long mId = new Long(0);
    /**
     * Strings start empty and flags start false rather than null, so getters return non-null
     * values unless a setter stores null.
     */
    private String mName = "";
    private String mBaseCompsMode = "";
    private String mCounterDefault = "";
    private String mUseAppAnchors = "";
    private String mUseLegacyFinders = "";
    private String mUseJavaEESecurity = "";
    private String mBuildEngine = "";
    private String mDescription = "";
    private String mBeanInterfacePolicy = "";
    private Boolean mEnforceHttpMethod = Boolean.FALSE;
    private Boolean mUseCsrfProtection = Boolean.FALSE;
    private Boolean mGenerateArtifactLabel = Boolean.FALSE;

    /**
     * Returns a new DataRef on each call, combining mId and mName with fixed "elements", package
     * and type strings.
     */
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "GlobalOptionSettings");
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

    public String getBaseCompsMode() {
        return mBaseCompsMode;
    }

    public void setBaseCompsMode(String baseCompsMode) {
        this.mBaseCompsMode = baseCompsMode;
    }

    public String getCounterDefault() {
        return mCounterDefault;
    }

    public void setCounterDefault(String counterDefault) {
        this.mCounterDefault = counterDefault;
    }

    public String getUseAppAnchors() {
        return mUseAppAnchors;
    }

    public void setUseAppAnchors(String useAppAnchors) {
        this.mUseAppAnchors = useAppAnchors;
    }

    public String getUseLegacyFinders() {
        return mUseLegacyFinders;
    }

    public void setUseLegacyFinders(String useLegacyFinders) {
        this.mUseLegacyFinders = useLegacyFinders;
    }

    public String getUseJavaEESecurity() {
        return mUseJavaEESecurity;
    }

    public void setUseJavaEESecurity(String useJavaEESecurity) {
        this.mUseJavaEESecurity = useJavaEESecurity;
    }

    public String getBuildEngine() {
        return mBuildEngine;
    }

    public void setBuildEngine(String buildEngine) {
        this.mBuildEngine = buildEngine;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getBeanInterfacePolicy() {
        return mBeanInterfacePolicy;
    }

    public void setBeanInterfacePolicy(String beanInterfacePolicy) {
        this.mBeanInterfacePolicy = beanInterfacePolicy;
    }

    public Boolean getEnforceHttpMethod() {
        return mEnforceHttpMethod;
    }

    public void setEnforceHttpMethod(Boolean enforceHttpMethod) {
        this.mEnforceHttpMethod = enforceHttpMethod;
    }

    public Boolean getUseCsrfProtection() {
        return mUseCsrfProtection;
    }

    public void setUseCsrfProtection(Boolean useCsrfProtection) {
        this.mUseCsrfProtection = useCsrfProtection;
    }

    public Boolean getGenerateArtifactLabel() {
        return mGenerateArtifactLabel;
    }

    public void setGenerateArtifactLabel(Boolean generateArtifactLabel) {
        this.mGenerateArtifactLabel = generateArtifactLabel;
    }

    public String toString() {
        // The comparison unboxes mId. With id 5 the output is
        // "GlobalOptionSettingsComposite{5,'<ref>'}"; with id 0 it is
        // "GlobalOptionSettingsComposite{'<ref>'}".
        return "GlobalOptionSettingsComposite{" + (mId != 0 ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
    }
}
