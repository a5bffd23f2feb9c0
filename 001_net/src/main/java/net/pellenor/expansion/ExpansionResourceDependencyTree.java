/*
 * Holds the serializable, reference-based form of an expansion resource dependency: an id, a name,
 * and DataRefs to the resource and to the resource it depends on.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionResourceDependencyTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    /**
     * These defaults are new DataRef() instances, not null, so the getters never return null
     * unless a setter is passed null.
     */
    private DataRef mExpansionResource = new DataRef();
    private DataRef mDependsOn = new DataRef();
    private String mName = "";

    public ExpansionResourceDependencyTree() { }

    /**
     * Built again on each call from id and name;
     * ExpansionResourceDependencyTreeToComposite.registerTree uses it as the registration key.
     */
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionResourceDependency");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public DataRef getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(DataRef expansionResource) {
        mExpansionResource = expansionResource;
    }
    public DataRef getDependsOn() {
        return mDependsOn;
    }

    public void setDependsOn(DataRef dependsOn) {
        mDependsOn = dependsOn;
    }
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * With id 0 the id is left out; with id 7 the output starts
     * ExpansionResourceDependencyTree{7,.
     */
    public String toString() {
        return "ExpansionResourceDependencyTree{" + 
                (mId != 0 ? mId + ","  : "") + 
                "'" + getDataRef().toString() + "'" + 
                "}";
    }
}
