/*
 * Holds the flat, serializable form of an expansion target expander that is read from or written
 * to XML: an id, a name, and the expansion goal as a DataRef rather than an object link. Its
 * DataRef uses the same fixed strings as the composite's, so a tree and the composite built from
 * it produce DataRefs from identical arguments.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionTargetExpanderTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";

    /**
     * Starts as a no-argument DataRef, so getExpansionGoal returns an object rather than null
     * until it is set.
     */
    private DataRef mExpansionGoal = new DataRef();

    public ExpansionTargetExpanderTree() {
    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionTargetExpander");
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

    public DataRef getExpansionGoal() {
        return mExpansionGoal;
    }

    public void setExpansionGoal(DataRef expansionGoal) {
        mExpansionGoal = expansionGoal;
    }


    @Override
    public String toString() {
        return "ExpansionTargetExpanderTree{" +
            ((mId == 0) ? "" : mId + ",") +
            "'" + getDataRef().toString() + "'}";
    }

}
