/*
 * Holds the values of one MappingTest as a mutable, serializable composite. The expander feature
 * test is kept as a linked ExpanderFeatureTestComposite rather than as a reference. A new instance
 * has id 0, empty strings and no expander feature test.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class MappingTestComposite implements CompositeProjection, Serializable {


	private static final long serialVersionUID = 1L;
	private Long mId;
	private String mName;
	private String mModel;
	private String mMapping;
	private ExpanderFeatureTestComposite mExpanderFeatureTest;

	public MappingTestComposite() {
		mId = new Long(0);
		mName = "";
		mModel = "";
		mMapping = "";
	}

	@Override
	public DataRef getDataRef() {
		// Built fresh on each call from the current id and name, with the same fixed remaining
		// parts used by MappingTestTree and by the MappingTest converter and XML reader.
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "MappingTest");
	}

	public Long getId() { return mId; }

	public void setId(Long id) { mId = id; }

	@Override
	public String getName() { return mName; }

	@Override
	public void setName(String name) { mName = name; }

	public String getModel() { return mModel; }

	public void setModel(String model) { mModel = model; }

	public String getMapping() { return mMapping; }

	public void setMapping(String mapping) { mMapping = mapping; }

	public ExpanderFeatureTestComposite getExpanderFeatureTest() { return mExpanderFeatureTest; }

	public void setExpanderFeatureTest(ExpanderFeatureTestComposite expanderFeatureTest) { mExpanderFeatureTest = expanderFeatureTest; }

	@Override
	public String toString() {
		// The id prefix appears only when the id is nonzero: id 7 gives MappingTestComposite{7,
		// followed by the quoted data ref, while id 0 gives just the quoted data ref inside the
		// braces.
		return "MappingTestComposite{" + (mId != 0 ? (mId+",") : "") +  "\'" + getDataRef().toString() + "\'" + "}";
	}

}
