/*
 * Flat, serializable form of an expand base. It has the same scalar fields as ExpandBaseComposite
 * but holds its NsfBase and Subspace links as DataRefs instead of objects. Trees are written to
 * XML by ExpandBaseTreeToXml, and the two mapper classes convert them to and from composites.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpandBaseTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;
    private Long mId = 0L;
    private String mName = "";

    private String mShortName = "";
    /**
     * Holds only a reference; ExpandBaseTreeToComposite looks the target up in the mapping
     * context, and an undefined DataRef maps to a null link.
     */
    private DataRef mNsfBase = new DataRef();
    private DataRef mSubspace = new DataRef();
    private String mBaseRoot = "";
    private Boolean mUseAppId = false;
    private String mDescription = "";

    @Override
    public DataRef getDataRef () {
        // Uses the same fixed strings as ExpandBaseComposite, so a tree and its composite produce
        // equal-looking DataRefs when the id and name match.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "ExpandBase");
    }

    public Long getId () {
        return mId;
    }

    public void setId (Long id) {
        mId = id;
    }

    public String getName () {
        return mName;
    }

    public void setName (String name) {
        mName = name;
    }

    public String getShortName () {
        return mShortName;
    }

    public void setShortName (String shortName) {
        mShortName = shortName;
    }

    public DataRef getNsfBase () {
        return mNsfBase;
    }

    public void setNsfBase (DataRef nsfBase) {
        mNsfBase = nsfBase;
    }

    public DataRef getSubspace () {
        return mSubspace;
    }

    public void setSubspace (DataRef subspace) {
        mSubspace = subspace;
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

    @Override
    public String toString () {
        String id = "", dataRef = getDataRef().toString();
        // As in the composite, a zero id is left out of the text.
        if (mId != 0L) {
            id = mId + ",";
        }
        return "ExpandBaseTree" + "{" + id + "'" + dataRef + "'}";
    }
}
