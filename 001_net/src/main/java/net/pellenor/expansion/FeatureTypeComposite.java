/*
 * Holds the resolved form of a feature type, an id and a name, and derives its DataRef from them
 * under the FeatureType kind. That reference is the key FeatureTypeCompositeFactory.addToMapping
 * registers the composite under.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class FeatureTypeComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;


	// ID

    private Long mId;

    private String mName;

    public FeatureTypeComposite() {
        mId = new Long(0);
        mName = "";
    }

    // DataRef interface

    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "FeatureType");
    }

    // ID interface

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

    public String toString() {
        // An id of 0 is omitted from the text.
        return "FeatureTypeComposite{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                "}";
    }

}
