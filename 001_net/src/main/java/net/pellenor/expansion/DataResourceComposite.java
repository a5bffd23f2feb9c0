/*
 * Holds a data resource in memory: an id, a name, the path of its contents, the canonical name of
 * the element type those contents hold, and a direct link to the owning
 * ExpansionResourceComposite. Lookups identify it by the DataRef built from id and name, with
 * fixed module, package and type parts. DataResourceCompositeToTree converts it back into the tree
 * form.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class DataResourceComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Fields start at 0 and empty strings instead of null, so a fresh object can already build a
     * DataRef and a toString.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private String mPath = "";
    private String mElementTypeCanonicalName = "";
    private ExpansionResourceComposite mExpansionResource;

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on every call from the current id and name, so it reflects the
        // latest setter values.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "DataResource");
    }

    public Long getId() {
        return mId;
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

    public ExpansionResourceComposite getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(ExpansionResourceComposite expansionResource) {
        this.mExpansionResource = expansionResource;
    }
    @Override
    public String toString() {
        // An id of 0 is left out: id 5 gives DataResourceComposite{5,'…'}, while id 0 gives
        // DataResourceComposite{'…'}.
        return "DataResourceComposite{" + (this.mId != 0L ? (this.mId + ",") : "") + "'" + this.getDataRef().toString() + "'}";
    }
}
