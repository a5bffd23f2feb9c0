/*
 * Holds the serializable, file-facing form of a TemplateTest: the id, the name, the model, mapping
 * and template texts, and the linked ExpanderFeatureTest as a DataRef rather than an object.
 * TemplateTestXmlToTree fills it from XML, TemplateTestTreeToComposite turns it into a composite,
 * and TemplateTestCompositeToTree builds it back from one.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class TemplateTestTree implements TreeProjection, Serializable {

	/**
	* The serial version identifier for this class.
	*/
	private static final long serialVersionUID = 1L;

	private Long mId = new Long(0L);
	private String mName = "";
	
	/**
	 * Starts as a default DataRef rather than null; TemplateTestXmlToTree overwrites it with the
	 * parent reference it was given.
	 */
	private DataRef mExpanderFeatureTest = new DataRef();
    private String mModel = "";
    private String mMapping = "";
    private String mTemplate = "";
	
	public TemplateTestTree() {
		super();
	}

	public DataRef getDataRef() {
		// Built from the id and name on each call; registerTree uses this value as the key for the
		// composite.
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
	
    public DataRef getExpanderFeatureTest() {
        return mExpanderFeatureTest;
    }

    public void setExpanderFeatureTest(DataRef expanderFeatureTest) {
        mExpanderFeatureTest = expanderFeatureTest;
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

    @Override
	public String toString() {
		// The format matches TemplateTestComposite.toString apart from the class name; id 0 is
		// left out.
		return "TemplateTestTree{" +
				((mId != 0L) ? mId + "," : "") +
				"'" + getDataRef().toString() + "'" +
				"}";
	}
}
