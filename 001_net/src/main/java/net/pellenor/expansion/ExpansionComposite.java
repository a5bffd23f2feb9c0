/*
 * Holds the data of one expansion as a serializable composite: its id, name and creation time, the
 * application instance, and lists of element instances, custom features, artifacts, custom
 * extensions and expanded expansion resources. Its identity as a DataRef is derived from the id
 * and name on each call together with fixed model strings, so it follows any later setId or
 * setName.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ArtifactComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionComposite implements CompositeProjection, Serializable {
    
    private static final long serialVersionUID = 1L;

    private Long                    mId;
    private String                  mName;
    private Date                    mTimestamp;
    private ApplicationInstanceComposite   mApplicationInstance;
    /**
     * The list defaults come from Collections.emptyList(), which is immutable, so callers must set
     * a new list rather than add to the default; the same holds for the other list fields.
     */
    private List<ElementInstanceComposite> mElementInstances = Collections.emptyList();
    private List<CustomFeatureComposite > mCustomFeatures    = Collections.emptyList();
    private List<ArtifactComposite>       mArtifacts         = Collections.emptyList();
    private List<CustomExtensionComposite>mCustomExtensions  = Collections.emptyList();
    private List<ExpandedExpansionResourceComposite> mExpandedExpansionResources = Collections.emptyList();
    
    //---
    
    public ExpansionComposite() {
        // A new composite starts with id 0, an empty name and its time of construction as the
        // timestamp.
        mId = new Long(0);
        mName = "";
        mTimestamp = new Date();
    }

    //---
    
    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on every call rather than cached, so two calls return distinct
        // objects describing the same id and name.
        return new DataRef(mId, mName, 
                           "solraTia", 
                           "net.pellenor.expansion", 
                           "Expansion");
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

    public Date getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(Date timestamp) {
        mTimestamp = timestamp;
    }

    public ApplicationInstanceComposite getApplicationInstance() {
        return mApplicationInstance;
    }

    public void setApplicationInstance(ApplicationInstanceComposite applicationInstance) {
        mApplicationInstance = applicationInstance;
    }

    public List<ElementInstanceComposite> getElementInstances() {
        // The getters return the stored list itself, so changes a caller makes to it are seen by
        // this composite.
        return mElementInstances;
    }

    public void setElementInstances(List<ElementInstanceComposite> elementInstances) {
        mElementInstances = elementInstances;
    }

    public List<CustomFeatureComposite> getCustomFeatures() {
        return mCustomFeatures;
    }

    public void setCustomFeatures(List<CustomFeatureComposite> customFeatures) {
        mCustomFeatures = customFeatures;
    }

    public List<ArtifactComposite> getArtifacts() {
        return mArtifacts;
    }

    public void setArtifacts(List<ArtifactComposite> artifacts) {
        mArtifacts = artifacts;
    }

    public List<CustomExtensionComposite> getCustomExtensions() {
        return mCustomExtensions;
    }

    public void setCustomExtensions(List<CustomExtensionComposite> customExtensions) {
        mCustomExtensions = customExtensions;
    }

    public List<ExpandedExpansionResourceComposite> getExpandedExpansionResources() {
        return mExpandedExpansionResources;
    }

    public void setExpandedExpansionResources(List<ExpandedExpansionResourceComposite> expandedExpansionResources) {
        mExpandedExpansionResources = expandedExpansionResources;
    }

    @Override
    public String toString() {
        // An id of 0 is left out, so id 5 prints as ExpansionComposite{5,'dataRef'} while id 0
        // prints only the quoted DataRef.
        return "ExpansionComposite{"+
               (mId != 0 ? mId + "," : "") +
               "'"+getDataRef().toString()+"'}";
    }

}
