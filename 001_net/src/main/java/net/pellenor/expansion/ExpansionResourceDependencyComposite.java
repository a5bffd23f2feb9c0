/*
 * Holds a dependency between two expansion resource composites as live object links, together with
 * the id and name that identify the dependency itself.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionResourceDependencyComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An id of 0 is the default, and toString leaves it out.
     */
    private Long mId = new Long(0);

    private String mName= "";

    /**
     * Both links are set by ExpansionResourceDependencyTreeToComposite.mapTree and stay null when
     * the tree's reference is undefined.
     */
    private ExpansionResourceComposite mExpansionResource;
    private ExpansionResourceComposite mDependsOn;

    public ExpansionResourceDependencyComposite()  {}

    /**
     * Builds a new DataRef on each call from the current id and name, with fixed namespace
     * strings, so it reflects later setId or setName calls.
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

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ExpansionResourceComposite getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(ExpansionResourceComposite expansionResource) {
        mExpansionResource = expansionResource;
    }
    public ExpansionResourceComposite getDependsOn() {
        return mDependsOn;
    }

    public void setDependsOn(ExpansionResourceComposite dependsOn) {
        mDependsOn = dependsOn;
    }

    /**
     * With id 0 the result is ExpansionResourceDependencyComposite{'<dataRef>'}, and with id 5 it
     * is ExpansionResourceDependencyComposite{5,'<dataRef>'}.
     */
    public String toString() {
        return "ExpansionResourceDependencyComposite{" + 
                (mId != 0 ? mId + ","  : "") + 
                "'" + getDataRef().toString() + "'" + 
                "}";
    }
}
