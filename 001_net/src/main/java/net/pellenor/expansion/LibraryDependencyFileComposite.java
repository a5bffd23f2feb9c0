/*
 * Holds the composite form of a library dependency file: a numeric id, a name, a directory and a
 * direct link to its NsfInstallationComposite, where the tree form keeps only a DataRef. The key
 * used for lookups comes from getDataRef, which is rebuilt from id and name on every call, so
 * changing either after the composite is registered changes the key it would produce.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class LibraryDependencyFileComposite implements CompositeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    //region Private fields implementation
    private Long mId;
    private String mName;
    private String mDirectory;
    private NsfInstallationComposite mNsfInstallation;
    //endregion

    //region Constructors implementation
    public LibraryDependencyFileComposite()
    {
        // Defaults are id 0 and empty strings. The installation link starts null, which the
        // composite-to-tree conversion turns into the empty DataRef.
        this.mId = new Long(0);
        this.mName = "";
        this.mDirectory = "";
    }
    //endregion

    //region Public properties implementation
    public DataRef getDataRef()
    {
        // Only id and name vary. The other three parts are fixed and match the DataRef built by
        // the tree, the converter and the XML reader.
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

    public NsfInstallationComposite getNsfInstallation()
    {
        return mNsfInstallation;
    }

    public void setNsfInstallation(NsfInstallationComposite nsfInstallation)
    {
        this.mNsfInstallation = nsfInstallation;
    }

    //endregion

    //region Utility methods implementation
    public String toString()
    {
        // The id prefix is shown only for a non-zero id. For example, id 5 gives a leading "5,"
        // and id 0 gives none.
        return "LibraryDependencyFileComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
    //endregion
}
