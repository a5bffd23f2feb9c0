/*
 * Holds the linked, in-memory form of an expansion target expander: an id, a name and a direct
 * reference to its ExpansionGoalComposite, where the tree form keeps only a DataRef.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionTargetExpanderComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An id of 0 counts as unset, and toString leaves it out.
     */
    private Long mId = new Long(0);
    private String mName = "";

    private ExpansionGoalComposite mExpansionGoal;

    public ExpansionTargetExpanderComposite() {
    }

    @Override
    public DataRef getDataRef() {
        // The DataRef is built fresh on every call from the current id and name plus fixed
        // strings, so it reflects later setId or setName calls.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionTargetExpander");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public ExpansionGoalComposite getExpansionGoal() {
        return mExpansionGoal;
    }

    public void setExpansionGoal(ExpansionGoalComposite expansionGoal) {
        mExpansionGoal = expansionGoal;
    }


    @Override
    public String toString() {
        return "ExpansionTargetExpanderComposite{" +
            ((mId == 0) ? "" : mId + ",") +
            "'" + getDataRef().toString() + "'}";
    }

}
