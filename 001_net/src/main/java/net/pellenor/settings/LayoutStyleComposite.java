/*
 * Holds a layout style's id, name and description as a serializable composite and derives its
 * DataRef from the id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class LayoutStyleComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Defaults are id 0 and empty name and description, so a new composite reports no nulls until
     * a setter passes one.
     */
    private Long mId = Long.valueOf(0);
    private String mName = "";
    private String mDescription = "";

    public LayoutStyleComposite() {
    }

    @Override
    public DataRef getDataRef() {
        // Builds a new DataRef on each call with fixed module, package and type parts; only id and
        // name vary.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "LayoutStyle");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long pValue) {
        mId = pValue;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String pValue) {
        mName = pValue;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String pValue) {
        mDescription = pValue;
    }

    @Override
    public String toString() {
        // An id of 0 is left out of the text; for example id 7 gives the prefix 7, before the
        // quoted DataRef text.
        return "LayoutStyleComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
}
