/*
 * Serializable tree form of an ExpandedExpansionResource: an id, a name and two DataRef links, one
 * to an expansion and one to an expansion resource. Its own DataRef is rebuilt on each getDataRef
 * call from the current id and name, so it follows later setter calls.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

@SuppressWarnings("unused")
public class ExpandedExpansionResourceTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * The defaults of 0 and "" give a new tree a value in every field; a zero id is also what
     * toString leaves out.
     */
    private Long mId = 0L;

    private String mName = "";

    private DataRef mExpansion = new DataRef();
    private DataRef mExpansionResource = new DataRef();


    public ExpandedExpansionResourceTree() {
    }

    @Override
    public DataRef getDataRef() {

        // Each call returns a new DataRef, so changing the returned object does not affect the
        // tree.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpandedExpansionResource");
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


    public DataRef getExpansion() {
        return mExpansion;
    }

    public void setExpansion(DataRef expansion) {
        mExpansion = expansion;
    }

    public DataRef getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(DataRef expansionResource) {
        mExpansionResource = expansionResource;
    }


    /**
     * @return String representation
     */
    @Override
    public String toString() {
        // For id 7 the output starts with "ExpandedExpansionResourceTree{7," followed by the
        // quoted DataRef; for id 0 the id part is omitted.
        return "ExpandedExpansionResourceTree{" +
                ((mId != 0L) ? mId + "," : "") +
                "'" + getDataRef().toString() + "'}";
    }


}
