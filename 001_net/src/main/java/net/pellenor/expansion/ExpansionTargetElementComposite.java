/*
 * Holds an ExpansionTargetElement composite: an id, a name and a link to its
 * ExpansionGoalComposite. Each getDataRef call builds a new data ref from the id and name.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionTargetElementComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Zero means no id is assigned; toString then leaves the id out.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private ExpansionGoalComposite mExpansionGoal;

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionTargetElement");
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
        // Id 7 gives ExpansionTargetElementComposite{7,'…'} with the data ref's text between the
        // quotes; id 0 drops the leading 7, part.
        return "ExpansionTargetElementComposite{" + ((mId.longValue() != 0) ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }

}
