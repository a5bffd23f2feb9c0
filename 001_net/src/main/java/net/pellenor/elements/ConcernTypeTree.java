/*
 * Holds a concern type's id, name, description and option trees as a serializable tree projection
 * whose data reference is built from the id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;

/**
 * DTO tree element representing a ConcernType.
 */
public class ConcernTypeTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mDescription;
    /**
     * Starts as an immutable empty list, so getOptions returns an empty list rather than null
     * until setOptions is called.
     */
    private List<OptionTree> options = Collections.emptyList();

    /**
     * A zero id marks an unset id, which toString leaves out.
     */
    public ConcernTypeTree() {
        // default internal object initialization
        this.mId = new Long(0);
        this.mName = "";
        this.mDescription = "";
    }

    @Override
    public ConcernTypeDataRef getDataRef() {
        return new ConcernTypeDataRef(mId, mName);
    }

    public Long getId() { return this.mId; }
    public void setId(Long id) { this.mId = id; }

    public String getName() { return this.mName; }
    public void setName(String name) { this.mName = name; }

    public String getDescription() { return this.mDescription; }
    public void setDescription(String description) { this.mDescription = description; }

    public List<OptionTree> getOptions() { return options; }
    public void setOptions(List<OptionTree> options) { this.options = options; }

    @Override
    public String toString() {
        // For example, id 0 gives only the quoted data reference, while id 7 adds the prefix "7,".
        return "ConcernTypeTree{" +
                ((this.mId != 0) ? mId + "," : "") +
                "'" + getDataRef().toString() + "'}";
    }
}
