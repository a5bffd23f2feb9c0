package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * A SourceBaseComposite specifies a source base by its root in a repository and a version.
 */
public class SourceBaseComposite implements CompositeProjection, Serializable {
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                         Serial
    private static final long serialVersionUID = 1L;

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                         State
    private Long mId = new Long(0);
    /**
     * The id starts at 0, which toString treats as unset. Text fields start as empty strings, not
     * null.
     */
    private String mName = "";
    private String mShortName = "";
    private String mBaseRoot = "";
    private String mVersion = "";
    private String mDescription = "";
    /**
     * Both links start as null. The tree mapping turns null into the empty data ref.
     */
    private NsfBaseComposite mNsfBase;
    private SubspaceComposite mSubspace;


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                       Abstract Implementation

    /** {@inheritDoc} */
    public DataRef getDataRef() {
        // The reference is built on every call from the current id and name, so it follows later
        // setId and setName calls.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "SourceBase");
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                       Gateway

    public Long getId() {
        return mId;
    }

    /**
     * Return the name of this sourceBase.
     *
     * @return The name.
     */
    public String getName() {
        return mName;
    }

    public void setId(Long pId) {
        // toString unboxes the id, so the id must not be null when toString runs.
        mId = pId;
    }

    /** {@inheritDoc} */
    public void setName(String pName) {
        // The name is part of the data ref under which the registrar and factory add this
        // composite to the mapping context.
        mName = pName;
    }

    /**
     * Return the short name.
     *
     * @return A short name for this sourceBase.
     */
    public String getShortName() {
        return mShortName;
    }

    /**
     * Set the short name of this sourceBase.
     *
     * @param pShortName A name.
     */
    public void setShortName(String pShortName) {
        mShortName = pShortName;
    }

    /**
     * The repository root.
     * @return A base item in a repository, such as the master branch of a git repository.
     */
    public String getBaseRoot() {
        return mBaseRoot;
    }

    /**
     * Set the BaseRoot.
     * @param pBaseRoot A base item in a repository, such as the master branch of a git repository.
     */
    public void setBaseRoot(String pBaseRoot) {
        mBaseRoot = pBaseRoot;
    }

    /**
     * The version with modifiers if it is ever necessary.
     * @return A version and modifier string.
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * The version for this sourceBase.
     * @param pVersion The version string.
     */
    public void setVersion(String pVersion) {
        mVersion = pVersion;
    }

    /**
     * Return a description of the sourceBase.
     *
     * @return The description of the sourceBase.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Set the description.
     *
     * @param pDescription A description of the sourceBase.
     */
    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    public NsfBaseComposite getNsfBase() {
        return mNsfBase;
    }

    public void setNsfBase(NsfBaseComposite pNsfBase) {
        mNsfBase = pNsfBase;
    }

    public SubspaceComposite getSubspace() {
        return mSubspace;
    }

    public void setSubspace(SubspaceComposite pSubspace) {
        mSubspace = pSubspace;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                         Object

    /** {@inheritDoc} */
    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SourceBaseComposite{");
        // The id is printed only when it is non-zero. For example, id 7 gives
        // "SourceBaseComposite{7,'...'}" and id 0 gives "SourceBaseComposite{'...'}".
        stringBuilder.append(mId.longValue() != 0 ? mId + "," : "");
        stringBuilder.append("'").append(getDataRef().toString()).append("'");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

}
