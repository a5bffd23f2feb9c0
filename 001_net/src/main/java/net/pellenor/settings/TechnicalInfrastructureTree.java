/*
 * A serializable data holder for one technical infrastructure entry: a numeric id, a name, a full
 * name, several tool version strings, a description and a disabled flag. Each field starts
 * non-null, with the id at 0 and the strings empty, so a reader that finds no matching XML child
 * leaves an empty string rather than null. Its DataRef is built on demand from the id and name
 * plus fixed element coordinates, and toString prints that reference. Setters store values
 * unchecked.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class TechnicalInfrastructureTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * An id of 0 marks an entry with no id; toString then leaves the id out.
     */
    private Long mId = Long.valueOf(0);
    private String mName = "";
    private String mFullName = "";
    private String mVersion = "";
    private String mJavaVersion = "";
    private String mJeeVersion = "";
    private String mAntVersion = "";
    private String mMavenVersion = "";
    private String mJonasVersion = "";
    private String mStrutsVersion = "";
    private String mCocoonVersion = "";
    private String mDescription = "";
    /**
     * The disabled flag is kept as raw text and is never parsed here.
     */
    private String mDisabled = "";

    public TechnicalInfrastructureTree() {
    }

    /**
     * Each call builds a new DataRef from the current id and name, so it reflects later setName or
     * setId calls.
     */
    public DataRef getDataRef() {
        return new DataRef(this.mId, this.mName, "elements", "net.pellenor.settings", "TechnicalInfrastructure");
    }

    public Long getId() {
        return this.mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getFullName() {
        return this.mFullName;
    }

    public void setFullName(String fullName) {
        this.mFullName = fullName;
    }

    public String getVersion() {
        return this.mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public String getJavaVersion() {
        return this.mJavaVersion;
    }

    public void setJavaVersion(String javaVersion) {
        this.mJavaVersion = javaVersion;
    }

    public String getJeeVersion() {
        return this.mJeeVersion;
    }

    public void setJeeVersion(String jeeVersion) {
        this.mJeeVersion = jeeVersion;
    }

    public String getAntVersion() {
        return this.mAntVersion;
    }

    public void setAntVersion(String antVersion) {
        this.mAntVersion = antVersion;
    }

    public String getMavenVersion() {
        return this.mMavenVersion;
    }

    public void setMavenVersion(String mavenVersion) {
        this.mMavenVersion = mavenVersion;
    }

    public String getJonasVersion() {
        return this.mJonasVersion;
    }

    public void setJonasVersion(String jonasVersion) {
        this.mJonasVersion = jonasVersion;
    }

    public String getStrutsVersion() {
        return this.mStrutsVersion;
    }

    public void setStrutsVersion(String strutsVersion) {
        this.mStrutsVersion = strutsVersion;
    }

    public String getCocoonVersion() {
        return this.mCocoonVersion;
    }

    public void setCocoonVersion(String cocoonVersion) {
        this.mCocoonVersion = cocoonVersion;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getDisabled() {
        return this.mDisabled;
    }

    public void setDisabled(String disabled) {
        this.mDisabled = disabled;
    }

    /**
     * With id 0 the output is "TechnicalInfrastructureTree{'ref'}", and with id 5 it is
     * "TechnicalInfrastructureTree{5,'ref'}", where ref is the DataRef text. The id is unboxed
     * here, so it must not be null.
     */
    public String toString() {
        return "TechnicalInfrastructureTree{" + (this.mId.longValue() != 0L ? this.mId + "," : "") + "'" + this.getDataRef().toString() + "'" + '}';
    }
}
