/*
 * Holds a task transaction type's id, name, description and option list as a serializable tree
 * projection, and exposes it as a DataRef that combines the current id and name with fixed
 * elements-package and TaskTransactionType labels.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * <p>Data Resource element for a Transaction of a Task</p>
 * <p>Generated Tree Projection of <i>TaskTransactionType</i></p>
 *
 * Fields: name, description, options, 
 *
 */
public class TaskTransactionTypeTree implements TreeProjection, Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Long mId;
	private String mName;
	private String mDescription;
	/**
	 * Collections.emptyList() is immutable, so options must be replaced through setOptions rather
	 * than added to in place.
	 */
	private List<OptionTree> options = Collections.emptyList();

	public TaskTransactionTypeTree() {	
    // An id of 0 is the default, and toString leaves the id out while it is 0.
    mId = new Long(0L);

		mName = "";
	
		mDescription = "";
	
	}

	@Override
	public DataRef getDataRef() {
		// A new DataRef is built on each call, so it reflects the current id and name.
		return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "TaskTransactionType");
	}

	/**
	 *  Id
	 *
	 */
	public Long getId() {
		return mId;
	}

	/**
	 *  Id
	 *
	 */
	public void setId(Long id) {
		this.mId = id;
	}	

	/**
	 *  Name (unique name)
	 *
	 */
	public String getName() {
		return mName;
	}

	/**
	 *  Name (unique name)
	 *
	 */
	public void setName(String name) {
		this.mName = name;
	}	

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}	

	public List<OptionTree> getOptions() {
		return options;
	}

	public void setOptions(List<OptionTree> options) {
		this.options = options;
	}	

	@Override
	public String toString() {
		// With id 5 this yields TaskTransactionTypeTree{5,'…'}; with id 0 only the quoted DataRef
		// text appears.
		return "TaskTransactionTypeTree{" +
			((this.mId != 0l) ? this.mId + "," : "")+			"'" + this.getDataRef().toString() + "'}";
	}
}
