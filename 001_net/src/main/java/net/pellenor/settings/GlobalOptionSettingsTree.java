/*
 * Serializable holder for one global option settings entry that is read from or written to XML.
 * Text options default to the empty string and the three flags to Boolean.FALSE, so a freshly
 * built tree holds no nulls. The id starts at zero and, together with the name, forms the
 * reference returned by getDataRef.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class GlobalOptionSettingsTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	/*
	 * This field is the first part of the DataRef, the id for this elements tree.
	 */
	private Long mId = new Long(0);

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

	@Override
	public DataRef getDataRef() {
		// A new reference is built on every call from the current id and name, so it reflects
		// later setId or setName calls; each call returns a distinct object.
		return new DataRef(mId, mName, "elements", "net.pellenor.settings","GlobalOptionSettings");
	} 

	public Long getId() {
		return this.mId;
	}

	/**
	 * No check is made here; if the id is set to null, toString throws when it unboxes the id.
	 */
	public void setId(Long id) {
		this.mId = id;
	}


	public String getName() {
		return mName;
	}

	/**
	 * The name feeds both the data reference and, in GlobalOptionSettingsXmlWriter, the output
	 * file name.
	 */
	public void setName(String name) {
		this.mName = name;
	}

	public String getBaseCompsMode() {
		return this.mBaseCompsMode;
	}

	public void setBaseCompsMode(String baseCompsMode) {
		this.mBaseCompsMode = baseCompsMode;
	}

	public String getCounterDefault() {
		return this.mCounterDefault;
	}

	public void setCounterDefault(String counterDefault) {
		this.mCounterDefault = counterDefault;
	}

	public String getUseAppAnchors() {
		return this.mUseAppAnchors;
	}

	public void setUseAppAnchors(String useAppAnchors) {
		this.mUseAppAnchors = useAppAnchors;
	}

	public String getUseLegacyFinders() {
		return this.mUseLegacyFinders;
	}

	public void setUseLegacyFinders(String useLegacyFinders) {
		this.mUseLegacyFinders = useLegacyFinders;
	}

	public String getUseJavaEESecurity() {
		return this.mUseJavaEESecurity;
	}

	public void setUseJavaEESecurity(String useJavaEESecurity) {
		this.mUseJavaEESecurity = useJavaEESecurity;
	}

	public String getBuildEngine() {
		return this.mBuildEngine;
	}

	public void setBuildEngine(String buildEngine) {
		this.mBuildEngine = buildEngine;
	}

	public String getDescription() {
		return this.mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getBeanInterfacePolicy() {
		return this.mBeanInterfacePolicy;
	}

	public void setBeanInterfacePolicy(String beanInterfacePolicy) {
		this.mBeanInterfacePolicy = beanInterfacePolicy;
	}

	public Boolean getEnforceHttpMethod() {
		return this.mEnforceHttpMethod;
	}

	public void setEnforceHttpMethod(Boolean enforceHttpMethod) {
		this.mEnforceHttpMethod = enforceHttpMethod;
	}

	public Boolean getUseCsrfProtection() {
		return this.mUseCsrfProtection;
	}

	public void setUseCsrfProtection(Boolean useCsrfProtection) {
		this.mUseCsrfProtection = useCsrfProtection;
	}

	public Boolean getGenerateArtifactLabel() {
		return this.mGenerateArtifactLabel;
	}

	public void setGenerateArtifactLabel(Boolean generateArtifactLabel) {
		this.mGenerateArtifactLabel = generateArtifactLabel;
	}

	@Override
	public String toString() {
		// The id prefix appears only when the id is non-zero: id 7 gives
		// GlobalOptionSettingsTree{7,'<ref>'}, while a tree read by GlobalOptionSettingsXmlToTree
		// keeps id 0 and gives GlobalOptionSettingsTree{'<ref>'}, where <ref> is the DataRef's own
		// toString.
		return "GlobalOptionSettingsTree{" +
				(mId.longValue() != 0 ? mId + "," : "") +
				"'" + getDataRef().toString() + "'" +
				"}";
	}
}
