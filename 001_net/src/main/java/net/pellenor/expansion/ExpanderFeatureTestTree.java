/*
 * Serializable tree form of a feature test and the counterpart of the composite. It holds the same
 * id, name and base model, but the linked feature is held as a DataRef instead of a composite
 * object. Nested mapping tests and template tests are kept as lists of their tree forms.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpanderFeatureTestTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;


    private Long mId;

    private String mName;

    private DataRef mExpanderFeature;

    private String mBaseModel;

    private List<MappingTestTree> mMappingTests;

    private List<TemplateTestTree> mTemplateTests;

    public ExpanderFeatureTestTree() {

        // The feature reference defaults to a new DataRef rather than null. The lists default to
        // immutable empty lists, so they must be replaced through the setters instead of appended
        // to.
        mExpanderFeature = new DataRef();


        mMappingTests = Collections.emptyList();
        mTemplateTests = Collections.emptyList();




        mId = new Long(0);
        mName = "";
        mBaseModel = "";
    }

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on each call from the current id and name. Its fields match the
        // composite's DataRef for the same values.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpanderFeatureTest");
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

    public DataRef getExpanderFeature() {
        return mExpanderFeature;
    }

    public void setExpanderFeature(DataRef expanderFeature) {
        mExpanderFeature = expanderFeature;
    }

    public String getBaseModel() {
        return mBaseModel;
    }

    public void setBaseModel(String baseModel) {
        mBaseModel = baseModel;
    }

    public List<MappingTestTree> getMappingTests() {
        return mMappingTests;
    }

    public void setMappingTests(List<MappingTestTree> mappingTests) {
        mMappingTests = mappingTests;
    }

    public List<TemplateTestTree> getTemplateTests() {
        return mTemplateTests;
    }

    public void setTemplateTests(List<TemplateTestTree> templateTests) {
        mTemplateTests = templateTests;
    }

    @Override
    public String toString() {
        // The id prefix appears only when the id is non-zero, for example
        // "ExpanderFeatureTestTree{7,'". Unboxing mId here requires the id to be non-null.
        return "ExpanderFeatureTestTree{" + ((mId != 0) ? mId + "," : "") + "'" + this.getDataRef().toString() + "'}";
    }
}
