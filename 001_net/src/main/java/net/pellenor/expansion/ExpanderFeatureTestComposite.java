/*
 * Mutable, serializable composite for a feature test. It holds an id, a name, a base model, the
 * linked feature composite, and lists of mapping-test and template-test composites. Other code
 * identifies it by the DataRef that getDataRef builds from the id and the name.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpanderFeatureTestComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;


    private Long mId;

    private String mName;

    private String mBaseModel;

    private ExpanderFeatureComposite mExpanderFeature;

    private List<MappingTestComposite> mMappingTests;

    private List<TemplateTestComposite> mTemplateTests;

    /**
     * The constructor gives non-null defaults: id 0, empty name and base model, and empty lists,
     * while the feature stays null. Collections.emptyList cannot be added to, so callers must
     * replace the lists through the setters instead of appending.
     */
    public ExpanderFeatureTestComposite() {


        mMappingTests = Collections.emptyList();
        mTemplateTests = Collections.emptyList();






        mId = new Long(0);
        mName = "";
        mBaseModel = "";
    }

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on every call, so later changes to the id or the name show up in
        // later references. The last three arguments are fixed for this type.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpanderFeatureTest");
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

    public String getBaseModel() {
        return mBaseModel;
    }

    public void setBaseModel(String baseModel) {
        mBaseModel = baseModel;
    }

    public ExpanderFeatureComposite getExpanderFeature() {
        return mExpanderFeature;
    }

    public void setExpanderFeature(ExpanderFeatureComposite expanderFeature) {
        mExpanderFeature = expanderFeature;
    }

    public List<MappingTestComposite> getMappingTests() {
        return mMappingTests;
    }

    public void setMappingTests(List<MappingTestComposite> mappingTests) {
        mMappingTests = mappingTests;
    }

    public List<TemplateTestComposite> getTemplateTests() {
        return mTemplateTests;
    }

    public void setTemplateTests(List<TemplateTestComposite> templateTests) {
        mTemplateTests = templateTests;
    }

    @Override
    public String toString() {
        // The id prefix appears only when the id is non-zero. With id 7 the text begins
        // "ExpanderFeatureTestComposite{7,'" and then the DataRef text follows. The comparison
        // unboxes mId, so the id must not be set to null before this is called.
        return "ExpanderFeatureTestComposite{" + ((mId != 0) ? mId + "," : "") + "'" + this.getDataRef().toString() + "'}";
    }
}
