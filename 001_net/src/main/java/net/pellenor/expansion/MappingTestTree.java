/*
 * Holds the values of one MappingTest as a mutable, serializable tree, with the expander feature
 * test stored as a DataRef rather than a linked composite. getDataRef and toString follow the same
 * rules as in MappingTestComposite.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class MappingTestTree implements TreeProjection, Serializable {


	private static final long serialVersionUID = 1L;
	private Long mId;
	private String mName;
	private DataRef mExpanderFeatureTest;
	private String mModel;
	private String mMapping;

	public MappingTestTree() {
		mId = new Long(0);
		mName = "";
		// Defaults to a DataRef from its no-argument constructor. MappingTestCompositeToTree
		// instead puts NullDataRef.EMPTY_DATA_REF here when the composite has no expander feature
		// test.
		mExpanderFeatureTest = new DataRef();
		mModel = "";
		mMapping = "";
	}

	@Override
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "MappingTest");
	}

	public Long getId() { return mId; }

	public void setId(Long id) { mId = id; }

	public String getName() { return mName; }

	public void setName(String name) { mName = name; }

	public DataRef getExpanderFeatureTest() { return mExpanderFeatureTest; }

	public void setExpanderFeatureTest(DataRef expanderFeatureTest) { mExpanderFeatureTest = expanderFeatureTest; }

	public String getModel() { return mModel; }

	public void setModel(String model) { mModel = model; }

	public String getMapping() { return mMapping; }

	public void setMapping(String mapping) { mMapping = mapping; }

	@Override
	public String toString() {
		return "MappingTestTree{" + (mId != 0 ? (mId+",") : "") +  "\'" + getDataRef().toString() + "\'" + "}";
	}

}
