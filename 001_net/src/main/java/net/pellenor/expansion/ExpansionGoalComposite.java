/*
 * Holds a serializable expansion goal: an id, a name and lists of target elements, element types
 * and expanders. Its identity is a DataRef built on each call from the current id and name, so
 * changing either changes that key.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionGoalComposite implements CompositeProjection, Serializable {

	// standard serial UID
	private static final long serialVersionUID = 1;

	private Long mId;

	private String mName;

	/**
	 * Each list starts as the immutable empty list, so adding to it throws
	 * UnsupportedOperationException; replace lists through the setters, which store the given list
	 * reference itself.
	 */
	private List<ExpansionTargetElementComposite> mExpansionTargetElements = Collections.emptyList();

	private List<ExpansionTargetElementTypeComposite> mExpansionTargetElementTypes = Collections.emptyList();

	private List<ExpansionTargetExpanderComposite> mExpansionTargetExpanders = Collections.emptyList();

	/**
	 * A new goal has id 0 and an empty name.
	 */
	public ExpansionGoalComposite() {

	    mId = new Long(0);

		mName = "";
	}

	public DataRef getDataRef() {

		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionGoal");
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

    public List<ExpansionTargetElementComposite> getExpansionTargetElements() {
        return mExpansionTargetElements;
    }

    public void setExpansionTargetElements(List<ExpansionTargetElementComposite> expansionTargetElements) {
        mExpansionTargetElements = expansionTargetElements;
    }

    public List<ExpansionTargetElementTypeComposite> getExpansionTargetElementTypes() {
        return mExpansionTargetElementTypes;
    }

    public void setExpansionTargetElementTypes(List<ExpansionTargetElementTypeComposite> expansionTargetElementTypes) {
        mExpansionTargetElementTypes = expansionTargetElementTypes;
    }

    public List<ExpansionTargetExpanderComposite> getExpansionTargetExpanders() {
        return mExpansionTargetExpanders;
    }

    public void setExpansionTargetExpanders(List<ExpansionTargetExpanderComposite> expansionTargetExpanders) {
        mExpansionTargetExpanders = expansionTargetExpanders;
    }

    public String toString() {

		// An id of 0 is left out: id 0 gives ExpansionGoalComposite{'<ref>'} and id 7 gives
		// ExpansionGoalComposite{7,'<ref>'}, where <ref> is the DataRef's own string form.
		return "ExpansionGoalComposite{" +
				(mId != 0L ? mId + "," : "") +
				"'" + getDataRef().toString() + "'" + 
				"}";
	}

}
