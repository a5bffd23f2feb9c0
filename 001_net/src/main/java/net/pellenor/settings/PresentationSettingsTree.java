/*
 * Holds one PresentationSettings record as plain values: id, name, version and description, plus
 * DataRefs to three technologies. Its identity is derived on demand from the id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * POJO for PresentationSettings Tree projection.
 *
 */
public class PresentationSettingsTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults are id 0, empty strings, and a fresh no-argument DataRef for each link, so a new
     * tree exposes no null fields.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private String mVersion = "";
    private String mDescription = "";
    private DataRef mViewStyler = new DataRef();
    private DataRef mViewController = new DataRef();
    private DataRef mRemotingTarget = new DataRef();

    /**
     * A new DataRef is built on every call from the current id and name, so calling setName
     * changes the identity of later refs.
     */
    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "PresentationSettings");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long pId) {
        mId = pId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String pVersion) {
        mVersion = pVersion;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    public DataRef getViewStyler() {
        return mViewStyler;
    }

    public void setViewStyler(DataRef pViewStyler) {
        mViewStyler = pViewStyler;
    }

    public DataRef getViewController() {
        return mViewController;
    }

    public void setViewController(DataRef pViewController) {
        mViewController = pViewController;
    }

    public DataRef getRemotingTarget() {
        return mRemotingTarget;
    }

    public void setRemotingTarget(DataRef pRemotingTarget) {
        mRemotingTarget = pRemotingTarget;
    }

    /**
     * A nonzero id is printed before the quoted data ref. For example, id 5 gives
     * "PresentationSettingsTree{5,'<ref>'}", while id 0 leaves the id out.
     */
    @Override
    public String toString() {
        return "PresentationSettingsTree{" + (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" + "}";
    }
}
