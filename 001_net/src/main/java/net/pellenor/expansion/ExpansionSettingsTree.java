/*
 * Holds one set of expansion settings as plain mutable fields: identity, model and expansion
 * directories, expansion resource references and lists of child trees. ExpansionSettingsReader
 * fills it and ExpansionSettingsTreeToComposite consumes it. Its reference is built on demand from
 * the current id and name.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionSettingsTree implements TreeProjection, Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long mId;
	private String mName;
	private String mModelDirectory;
	private String mExpansionDirectory;
	  private List<DataRef> mExpansionResources;
	  /**
	   * Unlike mExpansionResources, these lists start as immutable empty lists. Adding to them
	   * throws UnsupportedOperationException until a setter supplies a mutable list.
	   */
	  private List<ProgramExpansionTree> mProgramExpansions = Collections.emptyList();
	  private List<SettingsDirectoryTree> mSettingsDirectorys = Collections.emptyList();
	  private List<ExpansionOptionTree> mExpansionOptions = Collections.emptyList();
	  private List<ModelDirectoryTree> mModelDirectories = Collections.emptyList();

	  public ExpansionSettingsTree() {
	    this.mId = new Long(0L);
	    this.mName = "";
	    this.mModelDirectory = "";
	    this.mExpansionDirectory = "";
	    // Only the resource list starts mutable, so callers can add resources to a new tree
	    // directly.
	    this.mExpansionResources = new ArrayList<>();
	  }

	  /**
	   * A new DataRef is built on each call from the current id and name, so it reflects later
	   * setId or setName calls.
	   */
	  public DataRef getDataRef()
	  {
	    return new DataRef(this.mId, this.mName, "solraTia", "net.pellenor.expansion", "ExpansionSettings");
	  }

	  public Long getId()
	  {
	    return this.mId;
	  }

	  public void setId(Long id)
	  {
	    this.mId = id;
	  }

	  public String getName()
	  {
	    return this.mName;
	  }

	  public void setName(String name)
	  {
	    this.mName = name;
	  }

	  public String getModelDirectory()
	  {
	    return this.mModelDirectory;
	  }

	  public void setModelDirectory(String modelDirectory)
	  {
	    this.mModelDirectory = modelDirectory;
	  }

	  public String getExpansionDirectory()
	  {
	    return this.mExpansionDirectory;
	  }

	  public void setExpansionDirectory(String expansionDirectory)
	  {
	    this.mExpansionDirectory = expansionDirectory;
	  }

	  public List<DataRef> getExpansionResources()
	  {
	    return this.mExpansionResources;
	  }

	  /**
	   * Setters keep the passed list itself, so later changes the caller makes to that list show
	   * through here.
	   */
	  public void setExpansionResources(List<DataRef> expansionResources)
	  {
	    this.mExpansionResources = expansionResources;
	  }

	  public List<ProgramExpansionTree> getProgramExpansions()
	  {
	    return this.mProgramExpansions;
	  }

	  public void setProgramExpansions(List<ProgramExpansionTree> programExpansions)
	  {
	    this.mProgramExpansions = programExpansions;
	  }

	  public List<SettingsDirectoryTree> getSettingsDirectorys()
	  {
	    return this.mSettingsDirectorys;
	  }

	  public void setSettingsDirectorys(List<SettingsDirectoryTree> settingsDirectorys)
	  {
	    this.mSettingsDirectorys = settingsDirectorys;
	  }

	  public List<ExpansionOptionTree> getExpansionOptions()
	  {
	    return this.mExpansionOptions;
	  }

	  public void setExpansionOptions(List<ExpansionOptionTree> expansionOptions)
	  {
	    this.mExpansionOptions = expansionOptions;
	  }

	  public List<ModelDirectoryTree> getModelDirectories()
	  {
	    return this.mModelDirectories;
	  }

	  public void setModelDirectories(List<ModelDirectoryTree> modelDirectories)
	  {
	    this.mModelDirectories = modelDirectories;
	  }

	  /**
	   * The id and a comma appear only when the id is non-zero. Id 0 gives
	   * ExpansionSettingsTree{'ref'} and id 7 gives ExpansionSettingsTree{7,'ref'}, where ref is
	   * the DataRef's toString. A null id throws here.
	   */
	  public String toString()
	  {
	    return "ExpansionSettingsTree{" + (this.mId.longValue() != 0L ? new StringBuilder().append(this.mId).append(",").toString() : "") + "'" + getDataRef().toString() + "'" + "}";
	  }
	}
