/*
 * Serializable holder for one expansion: an id, a name, a creation timestamp, a reference to an
 * application instance and five lists of child trees. As a TreeProjection it exposes a DataRef
 * built from the current id and name plus fixed type strings, and toString prints that DataRef as
 * well.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.pellenor.elements.ArtifactTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;

    private String mName;

    private java.util.Date mTimestamp;

    private DataRef mApplicationInstance;
    /**
     * Each list starts as Collections.emptyList(), which is immutable. Adding to a list obtained
     * from a getter throws UnsupportedOperationException until a setter puts in a mutable list.
     */
    private List<ElementInstanceTree> mElementInstances = Collections.emptyList();

    private List<CustomFeatureTree> mCustomFeatures = Collections.emptyList();

    private List<ArtifactTree> mArtifacts = Collections.emptyList();

    private List<CustomExtensionTree> mCustomExtensions = Collections.emptyList();

    private List<ExpandedExpansionResourceTree> mExpandedExpansionResources = Collections.emptyList();

    /**
     * The defaults are id 0, an empty name, the time of construction and a fresh DataRef, so a
     * newly built tree has no null field.
     */
    public ExpansionTree() {
        this.mId = new Long( 0L );
        this.mName = "";
        this.mTimestamp = new java.util.Date();
        this.mApplicationInstance = new DataRef();
    }

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on each call, so it reflects later setId or setName changes
        // instead of a cached value.
        return new DataRef( this.mId, this.mName, "solraTia", "net.pellenor.expansion", "Expansion" );
    }

    public Long getId() {
        return this.mId;
    }

    public void setId( Long id ) {
        this.mId = id;
    }

    public String getName() {
        return this.mName;
    }

    public void setName( String name ) {
        this.mName = name;
    }

    public java.util.Date getTimestamp() {
        return this.mTimestamp;
    }

    public void setTimestamp( java.util.Date timestamp ) {
        this.mTimestamp = timestamp;
    }

    public DataRef getApplicationInstance() {
        return this.mApplicationInstance;
    }

    public void setApplicationInstance( DataRef applicationInstance ) {
        this.mApplicationInstance = applicationInstance;
    }

    public List<ElementInstanceTree> getElementInstances() {
        return this.mElementInstances;
    }

    /**
     * The setters keep the list reference they are given, so later changes to that list show
     * through the getter.
     */
    public void setElementInstances( List<ElementInstanceTree> elementInstances ) {
        this.mElementInstances = elementInstances;
    }

    public List<CustomFeatureTree> getCustomFeatures() {
        return this.mCustomFeatures;
    }

    public void setCustomFeatures( List<CustomFeatureTree> customFeatures ) {
        this.mCustomFeatures = customFeatures;
    }

    public List<ArtifactTree> getArtifacts() {
        return this.mArtifacts;
    }

    public void setArtifacts( List<ArtifactTree> artifacts ) {
        this.mArtifacts = artifacts;
    }

    public List<CustomExtensionTree> getCustomExtensions() {
        return this.mCustomExtensions;
    }

    public void setCustomExtensions( List<CustomExtensionTree> customExtensions ) {
        this.mCustomExtensions = customExtensions;
    }

    public List<ExpandedExpansionResourceTree> getExpandedExpansionResources() {
        return this.mExpandedExpansionResources;
    }

    public void setExpandedExpansionResources( List<ExpandedExpansionResourceTree> expandedExpansionResources ) {
        this.mExpandedExpansionResources = expandedExpansionResources;
    }

    @Override
    public String toString() {
        // An id of 0 is left out: id 7 prints ExpansionTree{7,'…'} while id 0 prints
        // ExpansionTree{'…'}. A null id throws NullPointerException when it is unboxed.
        return "ExpansionTree{" + ( ( this.mId != 0 ) ? this.mId + "," : "" ) + "'" + getDataRef().toString() + "'" + "}";
    }
}
