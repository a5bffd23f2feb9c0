/*
 * Mutable, serializable settings object for an expand base. It holds scalar fields plus direct
 * object references to an NsfBaseComposite and a SubspaceComposite. The tree-to-composite mapper
 * fills it, and the composite-to-tree mapper flattens it back. getDataRef derives its identity
 * from the current id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpandBaseComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0, and toString leaves the id out while it is 0.
     */
    private Long mId = 0L;
    private String mName = "";

    private String mShortName = "";
    private String mBaseRoot = "";
    private Boolean mUseAppId = false;
    private String mDescription = "";


    /**
     * Null means no NsfBase is linked; the composite-to-tree mapper turns null into the empty
     * DataRef.
     */
    private NsfBaseComposite mNsfBase;

    private SubspaceComposite mSubspace;

    @Override
    public DataRef getDataRef () {
        // Built fresh on every call from the current id and name, so renaming changes the
        // reference. The three fixed strings must match those used by ExpandBaseTree, the
        // converter and the XML reader so that references compare alike.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "ExpandBase");
    }

    public Long getId () {
        return mId;
    }

    public void setId (Long id) {
        mId = id;
    }

    @Override
    public String getName () {
        return mName;
    }

    @Override
    public void setName (String name) {
        mName = name;
    }

    public String getShortName () {
        return mShortName;
    }

    public void setShortName (String shortName) {
        mShortName = shortName;
    }

    public String getBaseRoot () {
        return mBaseRoot;
    }

    public void setBaseRoot (String baseRoot) {
        mBaseRoot = baseRoot;
    }

    public Boolean getUseAppId () {
        return mUseAppId;
    }

    public void setUseAppId (Boolean useAppId) {
        mUseAppId = useAppId;
    }

    public String getDescription () {
        return mDescription;
    }

    public void setDescription (String description) {
        mDescription = description;
    }

    /**
     * Returns NsfBase reference
     *
     * @return
     */
    public NsfBaseComposite getNsfBase () {
        return mNsfBase;
    }

    /**
     * Sets NsfBase reference
     *
     * @param nsfBase
     */
    public void setNsfBase (NsfBaseComposite nsfBase) {
        mNsfBase = nsfBase;
    }

    /**
     * Returns Subspace reference
     *
     * @return
     */
    public SubspaceComposite getSubspace () {
        return mSubspace;
    }

    /**
     * Sets Subspace reference
     *
     * @param subspace
     */
    public void setSubspace (SubspaceComposite subspace) {
        mSubspace = subspace;
    }


    @Override
    public String toString () {
        String id = "", dataRef = getDataRef().toString();
        // Only a nonzero id is prefixed. For example, id 5 gives
        // "ExpandBaseComposite{5,'<dataRef>'}", while id 0 gives
        // "ExpandBaseComposite{'<dataRef>'}".
        if (mId != 0L) {
            id = mId + ",";
        }
        return "ExpandBaseComposite" + "{" + id + "'" + dataRef + "'}";
    }
}
