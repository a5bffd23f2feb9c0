/*
 * Holds one NsfInstallation as read from XML: its id, name, version strings, directory paths,
 * references to expansion resources and nested expander config file trees. getDataRef rebuilds the
 * reference from id and name on every call, so changing the name changes the reference that other
 * code sees.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class NsfInstallationTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Id 0 is the default, and toString leaves it out.
   */
  private Long mId;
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
   * Names ExpansionResource entries; mapping resolves each one through the mapping context and
   * fails on any entry that is not registered.
   */
  private List<DataRef> mExpansionResources;

  /**
   * Defaults to an immutable empty list, unlike mExpansionResources, so adding to the list a new
   * tree returns throws UnsupportedOperationException; store a new list with
   * setExpanderConfigFiles instead.
   */
  private List<ExpanderConfigFileTree> mExpanderConfigFiles = Collections.emptyList();

  /**
   * Strings start empty and the id starts at 0, so the getters return null only after a setter has
   * stored null.
   */
  public NsfInstallationTree() {
    this.mId = Long.valueOf(0L);
    this.mName = "";
    this.mVersion = "";
    this.mPrimeDataVersion = "";
    this.mBaseComponentsVersion = "";
    this.mWebStylesVersion = "";
    this.mPrimeDataDirectory = "";
    this.mRepositoriesDirectory = "";
    this.mInfrastructureDirectory = "";
    this.mWebStylesDirectory = "";
    this.mBaseComponentsDirectory = "";
    this.mExpansionResources = new ArrayList<>();
  }

  /**
   * Each call builds a new DataRef from the current id and name, with fixed package and type
   * names.
   */
  @Override
  public DataRef getDataRef() {
    return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "NsfInstallation");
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

  /**
   * Returns the stored list itself, so changes made through it change this tree.
   */
  public List<DataRef> getExpansionResources() {
    return mExpansionResources;
  }

  public void setExpansionResources(List<DataRef> expansionResources) {
    mExpansionResources = expansionResources;
  }

  /**
   * Also returns the stored list itself; NsfInstallationTreeToComposite registers and maps its
   * entries by index.
   */
  public List<ExpanderConfigFileTree> getExpanderConfigFiles() {
    return mExpanderConfigFiles;
  }

  public void setExpanderConfigFiles(List<ExpanderConfigFileTree> expanderConfigFiles) {
    mExpanderConfigFiles = expanderConfigFiles;
  }

  /**
   * Example: id 5 gives NsfInstallationTree{5,'R'} and id 0 gives NsfInstallationTree{'R'}, where
   * R is the DataRef's own toString.
   */
  @Override
  public String toString() {
    return "NsfInstallationTree{" + "" + (mId != 0L ? mId + ",":"") + "'" + getDataRef().toString() + "'}";
  }
}
