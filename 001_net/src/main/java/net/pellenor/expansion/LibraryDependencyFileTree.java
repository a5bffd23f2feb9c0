/*
 * Holds the tree form of a library dependency file: id, name, directory, and a DataRef to its
 * installation rather than the installation object. Its DataRef is rebuilt from id and name on
 * each call and has the same fixed parts as the composite's. That shared form is how a tree and
 * its composite meet under one key in the mapping context.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class LibraryDependencyFileTree implements TreeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    //region Private fields implementation
	private Long mId;
    private String mName;
	private String mDirectory;
	private DataRef mNsfInstallation;
    //endregion

    //region Constructors implementation
    public LibraryDependencyFileTree()
    {
		this.mId = new Long(0);
        this.mName = "";
		this.mDirectory = "";
		// The installation reference starts as a new DataRef instead of null.
		this.mNsfInstallation = new DataRef();
    }
    //endregion

    //region Public properties implementation
    public DataRef getDataRef()
    {
		// Only id and name vary, so changing them after registration changes the key this returns.
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "LibraryDependencyFile");
    }

	public Long getId() 
	{
		return mId;
	}

	public void setId(Long id) 
	{
		this.mId = id;
	}

    public String getName() 
	{
        return mName;
    }

    public void setName(String name) 
	{
        this.mName = name;
    }

	public String getDirectory() 
	{
		return mDirectory;
	}

	public void setDirectory(String directory) 
	{
		this.mDirectory = directory;
	}

	public DataRef getNsfInstallation() 
	{
		return mNsfInstallation;
	}

	public void setNsfInstallation(DataRef nsfInstallation) 
	{
		this.mNsfInstallation = nsfInstallation;
	}
    //endregion

    //region Utility methods implementation
    public String toString() 
	{
        // The id prefix appears only for a non-zero id.
        return "LibraryDependencyFileTree{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
    //endregion
}
