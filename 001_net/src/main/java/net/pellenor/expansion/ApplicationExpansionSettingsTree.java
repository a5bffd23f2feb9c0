/*
 * Serializable holder for one application expansion settings entry, with each field read and
 * written through a plain getter and setter. The constructor fills the scalar fields with
 * defaults: a zero id, empty strings, a new DataRef, false flags and a fresh resource list. The
 * five child lists start as the shared empty list instead. getDataRef derives a reference from the
 * id, name and application instance, and toString builds its text on that reference.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationExpansionSettingsTree implements TreeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Starts at zero, and toString leaves the id out while it is zero.
   */
  private Long mId;

  private String mName;

  private DataRef mApplicationInstance;

  private String mExpandersVersion;

  private String mExpansionDirectory;

  /**
   * Unlike the child lists, the constructor sets this to a new mutable ArrayList, so callers can
   * add to it directly.
   */
  private List<DataRef> mExpansionResources;

  private Boolean mExcludeDefaultExpanders;

  private Boolean mUseComponentFile;

  /**
   * Collections.emptyList is immutable, so adding to this or any other child list before a setter
   * replaces it throws UnsupportedOperationException.
   */
  private List<ApplicationDirectoryTree> mApplicationDirectorys = Collections.emptyList();

  private List<ComponentDirectoryTree> mComponentDirectorys = Collections.emptyList();

  private List<SettingsDirectoryTree> mSettingsDirectorys = Collections.emptyList();

  private List<ExpanderConfigFileTree> mExpanderConfigFiles = Collections.emptyList();

  private List<ExpansionOptionTree> mExpansionOptions = Collections.emptyList();

  /**
   * The constructor does not set this, so it stays null until setCustomFileName is called, and it
   * plays no part in the data ref or in toString.
   */
  private String customFileName;

  public ApplicationExpansionSettingsTree() {
    mId=new Long(0);
    mName="";
    mApplicationInstance=new DataRef();
    mExpandersVersion="";
    mExpansionDirectory="";
    mExpansionResources=new ArrayList<>();
    mExcludeDefaultExpanders=Boolean.FALSE;
    mUseComponentFile=Boolean.FALSE;
  }

  /**
   * A new reference object is built on every call, so it reflects the current id, name and
   * application instance rather than their values at construction.
   */
  @Override
  public ApplicationExpansionSettingsDataRef getDataRef() {
    return new ApplicationExpansionSettingsDataRef(mId, mName, mApplicationInstance);
  }

  public Long getId() {
    return mId;
  }

  public void setId(Long id) {
    mId=id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName=name;
  }

  public DataRef getApplicationInstance() {
    return mApplicationInstance;
  }

  public void setApplicationInstance(DataRef applicationInstance) {
    mApplicationInstance=applicationInstance;
  }

  public String getExpandersVersion() {
    return mExpandersVersion;
  }

  public void setExpandersVersion(String expandersVersion) {
    mExpandersVersion=expandersVersion;
  }

  public String getExpansionDirectory() {
    return mExpansionDirectory;
  }

  public void setExpansionDirectory(String expansionDirectory) {
    mExpansionDirectory=expansionDirectory;
  }

  /**
   * Returns the stored list itself, so changes made by the caller alter this tree.
   */
  public List<DataRef> getExpansionResources() {
    return mExpansionResources;
  }

  /**
   * Stores the passed list as given; passing null replaces the default list with null.
   */
  public void setExpansionResources(List<DataRef> expansionResources) {
    mExpansionResources=expansionResources;
  }

  public Boolean getExcludeDefaultExpanders() {
    return mExcludeDefaultExpanders;
  }

  public void setExcludeDefaultExpanders(Boolean excludeDefaultExpanders) {
    mExcludeDefaultExpanders=excludeDefaultExpanders;
  }

  public Boolean getUseComponentFile() {
    return mUseComponentFile;
  }

  public void setUseComponentFile(Boolean useComponentFile) {
    mUseComponentFile=useComponentFile;
  }

  public List<ApplicationDirectoryTree> getApplicationDirectorys() {
    return mApplicationDirectorys;
  }

  public void setApplicationDirectorys(List<ApplicationDirectoryTree> applicationDirectorys) {
    mApplicationDirectorys=applicationDirectorys;
  }

  public List<ComponentDirectoryTree> getComponentDirectorys() {
    return mComponentDirectorys;
  }

  public void setComponentDirectorys(List<ComponentDirectoryTree> componentDirectorys) {
    mComponentDirectorys=componentDirectorys;
  }

  public List<SettingsDirectoryTree> getSettingsDirectorys() {
    return mSettingsDirectorys;
  }

  public void setSettingsDirectorys(List<SettingsDirectoryTree> settingsDirectorys) {
    mSettingsDirectorys=settingsDirectorys;
  }

  public List<ExpanderConfigFileTree> getExpanderConfigFiles() {
    return mExpanderConfigFiles;
  }

  public void setExpanderConfigFiles(List<ExpanderConfigFileTree> expanderConfigFiles) {
    mExpanderConfigFiles=expanderConfigFiles;
  }

  public List<ExpansionOptionTree> getExpansionOptions() {
    return mExpansionOptions;
  }

  public void setExpansionOptions(List<ExpansionOptionTree> expansionOptions) {
    mExpansionOptions=expansionOptions;
  }

  /**
   * Example: with id 7 the output is ApplicationExpansionSettingsTree{7,'<ref>'}, and with id 0
   * the id and its comma are dropped; a null id, which setId allows, makes mId.longValue() throw
   * NullPointerException.
   */
  @Override
  public String toString() {
    return "ApplicationExpansionSettingsTree{" + (mId.longValue() != 0 ? mId + "," : "") + "'" + this.getDataRef().toString() + "'}";
  }

  public String getCustomFileName() {
    return customFileName;
  }

  public void setCustomFileName(String customFileName) {
    this.customFileName = customFileName;
  }
}
