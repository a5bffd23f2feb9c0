/*
 * A mutable, serializable model object for a custom extension. It holds name, content and
 * extension-file strings plus references to its expansion, element instance, layer type,
 * technology, source type and custom feature composites. Its identity for the registrar, factory
 * and tree converter is the DataRef that getDataRef builds from the id and name.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.elements.LayerTypeComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.settings.SourceTypeComposite;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;

public class CustomExtensionComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The id starts at 0, and toString leaves the id out while it is 0.
     */
    private Long mId = new Long( 0 );
    /**
     * The string fields start empty rather than null, so converters that copy them see null only
     * if a setter stored one.
     */
    private String mName = "";
    private String mContent = "";
    private String mExtensionFile = "";
    /**
     * Related composites start null, and CustomExtensionCompositeToTree maps each null to the
     * empty DataRef.
     */
    private ExpansionComposite mExpansion;
    private ElementInstanceComposite mElementInstance;
    private LayerTypeComposite mLayerType;
    private TechnologyComposite mTechnology;
    private SourceTypeComposite mSourceType;
    private CustomFeatureComposite mCustomFeature;

    public CustomExtensionComposite() {
    }

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on each call from the current id and name, with the remaining
        // parts fixed. A reference obtained earlier does not follow later setId or setName calls.
        return new DataRef( mId, mName, "solraTia", "net.pellenor.expansion", "CustomExtension" );
    }

    public Long getId() {
        return this.mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getExtensionFile() {
        return mExtensionFile;
    }

    public void setExtensionFile(String extensionFile) {
        this.mExtensionFile = extensionFile;
    }

    public ExpansionComposite getExpansion() {
        return mExpansion;
    }

    public void setExpansion(ExpansionComposite expansion) {
        this.mExpansion = expansion;
    }

    public ElementInstanceComposite getElementInstance() {
        return mElementInstance;
    }

    public void setElementInstance(ElementInstanceComposite elementInstance) {
        this.mElementInstance = elementInstance;
    }

    public LayerTypeComposite getLayerType() {
        return mLayerType;
    }

    public void setLayerType(LayerTypeComposite layerType) {
        this.mLayerType = layerType;
    }

    public TechnologyComposite getTechnology() {
        return mTechnology;
    }

    public void setTechnology(TechnologyComposite technology) {
        this.mTechnology = technology;
    }

    public SourceTypeComposite getSourceType() {
        return mSourceType;
    }

    public void setSourceType(SourceTypeComposite sourceType) {
        this.mSourceType = sourceType;
    }

    public CustomFeatureComposite getCustomFeature() {
        return mCustomFeature;
    }

    public void setCustomFeature(CustomFeatureComposite customFeature) {
        this.mCustomFeature = customFeature;
    }

    @Override
    public String toString() {
        // Example: id 5 gives CustomExtensionComposite{5,'<dataRef>'}, and id 0 drops the "5,"
        // part. The comparison unboxes mId, so a null id stored through setId makes this throw
        // NullPointerException.
        return "CustomExtensionComposite{" +
            ( mId != 0 ? mId + "," : "" ) +
            "'" + getDataRef().toString() + "'" +
            '}';
    }
}
