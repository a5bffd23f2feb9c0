/*
 * Holds the resolved, in-memory form of a TemplateTest: an id, a name, the model, mapping and
 * template texts, and a direct link to an ExpanderFeatureTestComposite object rather than a
 * reference to one. getDataRef builds a new DataRef from the current id and name on each call, so
 * the result reflects whatever those fields hold at that moment.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class TemplateTestComposite implements CompositeProjection, Serializable {

	/**
	* The serial version identifier for this class.
	*/
	private static final long serialVersionUID = 1L;

	/**
	 * Zero means no id has been assigned, and toString leaves the id out in that case.
	 */
	private Long mId = new Long(0L);
	private String mName = "";
	
	/**
	 * Null until set; TemplateTestCompositeToTree turns a null link into
	 * NullDataRef.EMPTY_DATA_REF on the tree side.
	 */
	private ExpanderFeatureTestComposite mExpanderFeatureTest;
	private String mModel = "";
    private String mMapping = "";
    private String mTemplate = "";

	public DataRef getDataRef() {
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "TemplateTest");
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
	
	public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public String getMapping() {
        return mMapping;
    }

    public void setMapping(String mapping) {
        mMapping = mapping;
    }

    public String getTemplate() {
        return mTemplate;
    }

    public void setTemplate(String template) {
        mTemplate = template;
    }
    
    public ExpanderFeatureTestComposite getExpanderFeatureTest() {
        return mExpanderFeatureTest;
    }

    public void setExpanderFeatureTest(ExpanderFeatureTestComposite expanderFeatureTest) {
        mExpanderFeatureTest = expanderFeatureTest;
    }

	@Override
	public String toString() {
		// Example: id 0 gives TemplateTestComposite{'<dataRef>'}, while id 7 gives
		// TemplateTestComposite{7,'<dataRef>'}.
		return "TemplateTestComposite{" +
				((mId != 0L) ? mId + "," : "") +
				"'" + getDataRef().toString() + "'" +
				"}";
	}
}
