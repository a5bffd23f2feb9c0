/*
 * Holds a data resource in the form that is read from and written to XML. It has the same id,
 * name, path and element type as DataResourceComposite, but keeps the expansion resource as a
 * DataRef instead of an object. DataResourceLoader uses the path and element type to find and
 * parse the resource's contents.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataResourceTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0L);
    private String mName = "";
    private String mPath = "";
    private String mElementTypeCanonicalName = "";
    /**
     * Starts as a new DataRef() instead of null, so a fresh tree does not return null from
     * getExpansionResource.
     */
    private DataRef mExpansionResource = new DataRef();

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "DataResource");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getElementTypeCanonicalName() {
        return mElementTypeCanonicalName;
    }

    public void setElementTypeCanonicalName(String elementTypeCanonicalName) {
        this.mElementTypeCanonicalName = elementTypeCanonicalName;
    }

    public DataRef getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(DataRef expansionResource) {
        this.mExpansionResource = expansionResource;
    }
    @Override
    public String toString() {
        // As in the composite, an id of 0 is left out of the text: id 5 gives
        // DataResourceTree{5,'…'}.
        return "DataResourceTree{" + (this.mId != 0L ? (this.mId + ",") : "") + "'" + this.getDataRef().toString() + "'}";
    }
}
