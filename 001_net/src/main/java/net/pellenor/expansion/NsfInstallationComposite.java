/*
 * Holds a serializable NSF installation record: an id, a name, several version strings and
 * directory paths, plus lists of expander config file and expansion resource composites. Its data
 * ref is rebuilt from the id and name whenever it is requested. Enrichers, registrars and the
 * composite-to-tree mapper walk its lists, so those lists are expected to be non-null.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class NsfInstallationComposite implements CompositeProjection, Serializable {

    /**
     * Fixed serial version so serialized instances stay readable while the field layout is kept
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long   mId;
    private String mName;
    private String mVersion;
    private String mPrimeDataVersion;
    private String mBaseComponentsVersion;
    private String mWebStylesVersion;
    private String mPrimeDataDirectory;
    private String mRepositoriesDirectory;
    private String mInfrastructureDirectory;
    private String mWebStylesDirectory;
    private String mBaseComponentsDirectory;

    /**
     * Both lists start as Collections.emptyList(), which is immutable. Callers must install a new
     * list through the setters rather than add to the default one, or they get
     * UnsupportedOperationException.
     */
    private List<ExpanderConfigFileComposite> mExpanderConfigFiles = Collections.emptyList();
    private List<ExpansionResourceComposite> mExpansionResources = Collections.emptyList();

    /**
     * Every scalar field starts as 0 or "", so the getters never return null unless a setter is
     * given null.
     */
    public NsfInstallationComposite() {
        mId      = Long.valueOf(0);
        mName    = "";
        mVersion = "";
        mPrimeDataVersion = "";
        mBaseComponentsVersion = "";
        mWebStylesVersion = "";
        mPrimeDataDirectory = "";
        mRepositoriesDirectory = "";
        mInfrastructureDirectory = "";
        mWebStylesDirectory = "";
        mBaseComponentsDirectory = "";
    }

    // implements CompositeProjection

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on each call from the current id and name plus fixed scope,
        // package and type strings. Renaming the composite therefore changes the ref it is
        // registered under.
        return new DataRef(mId,
            mName,
            "solraTia",
            "net.pellenor.expansion",
            "NsfInstallation");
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

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getPrimeDataVersion() {
        return mPrimeDataVersion;
    }

    public void setPrimeDataVersion(String primeDataVersion) {
        mPrimeDataVersion = primeDataVersion;
    }

    public String getBaseComponentsVersion() {
        return mBaseComponentsVersion;
    }

    public void setBaseComponentsVersion(String baseComponentsVersion) {
        mBaseComponentsVersion = baseComponentsVersion;
    }

    public String getWebStylesVersion() {
        return mWebStylesVersion;
    }

    public void setWebStylesVersion(String webStylesVersion) {
        mWebStylesVersion = webStylesVersion;
    }

    public String getPrimeDataDirectory() {
        return mPrimeDataDirectory;
    }

    public void setPrimeDataDirectory(String primeDataDirectory) {
        mPrimeDataDirectory = primeDataDirectory;
    }

    public String getRepositoriesDirectory() {
        return mRepositoriesDirectory;
    }

    public void setRepositoriesDirectory(String repositoriesDirectory) {
        mRepositoriesDirectory = repositoriesDirectory;
    }

    public String getInfrastructureDirectory() {
        return mInfrastructureDirectory;
    }

    public void setInfrastructureDirectory(String infrastructureDirectory) {
        mInfrastructureDirectory = infrastructureDirectory;
    }

    public String getWebStylesDirectory() {
        return mWebStylesDirectory;
    }

    public void setWebStylesDirectory(String webStylesDirectory) {
        mWebStylesDirectory = webStylesDirectory;
    }

    public String getBaseComponentsDirectory() {
        return mBaseComponentsDirectory;
    }

    public void setBaseComponentsDirectory(String baseComponentsDirectory) {
        mBaseComponentsDirectory = baseComponentsDirectory;
    }

    public List<ExpanderConfigFileComposite> getExpanderConfigFiles() {
        return mExpanderConfigFiles;
    }

    /**
     * The caller's list reference is stored as is, so later changes to that list are visible here.
     * A null list would make the loops in the enricher, registrar and mapper throw
     * NullPointerException.
     */
    public void setExpanderConfigFiles(List<ExpanderConfigFileComposite> expanderConfigFiles) {
        mExpanderConfigFiles = expanderConfigFiles;
    }

    public List<ExpansionResourceComposite> getExpansionResources() {
        return mExpansionResources;
    }

    public void setExpansionResources(List<ExpansionResourceComposite> expansionResources) {
        mExpansionResources = expansionResources;
    }

    @Override
    public String toString() {
        // The comparison unboxes mId, so a null id makes this throw. An id of 0 is left out, so an
        // id of 7 gives the prefix "7," before the quoted data ref, while an id of 0 gives only
        // the quoted data ref.
        return "NsfInstallationComposite{" +
            (mId == 0L ? "" : mId + ",")  +
            "'" + getDataRef().toString() + "'}";
    }
}
