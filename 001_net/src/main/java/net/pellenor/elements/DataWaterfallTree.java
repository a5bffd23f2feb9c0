/*
 * Serializable tree projection of a data waterfall: id, name, a data-element ref, a target-element
 * ref and a list of tables. The constructor sets id to 0, name to "" and both refs to new DataRef
 * instances. getDataRef builds a new DataWaterfallDataRef from id, name and data element on each
 * call, so it always reflects the current fields.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataWaterfallTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;
	private DataRef mDataElement;
	private DataRef mTargetElement;
	/**
	 * Collections.emptyList is immutable, so adding to the returned list throws
	 * UnsupportedOperationException; replace it through setDataWaterfallTables instead.
	 */
	private List<DataWaterfallTableTree> mDataWaterfallTables = Collections.emptyList();

	public DataWaterfallTree() {
		mId = new Long(0);
		mName = "";
		mDataElement = new DataRef();
		mTargetElement = new DataRef();
	}

	@Override
	public DataWaterfallDataRef getDataRef() {
		return new DataWaterfallDataRef(mId, mName, mDataElement);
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

	public DataRef getDataElement() {
		return mDataElement;
	}

	public void setDataElement(DataRef dataElement) {
		mDataElement = dataElement;
	}

	public DataRef getTargetElement() {
		return mTargetElement;
	}

	public void setTargetElement(DataRef targetElement) {
		mTargetElement = targetElement;
	}

	public List<DataWaterfallTableTree> getDataWaterfallTables() {
		return mDataWaterfallTables;
	}

	public void setDataWaterfallTables(List<DataWaterfallTableTree> dataWaterfallTableTrees) {
		mDataWaterfallTables = dataWaterfallTableTrees;
	}

	@Override
	public String toString() {
		// The id prefix is printed only when it is non-zero; id 7 gives
		// "DataWaterfallTree{7,'<ref>'}", while id 0 gives "DataWaterfallTree{'<ref>'}".
		return (new StringBuilder())
				.append("DataWaterfallTree{")
				.append((mId.longValue() != 0 ? mId + "," : ""))
				.append("'")
				.append(getDataRef().toString())
				.append("'}")
				.toString();
	}
}
