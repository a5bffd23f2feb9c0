/*
 * Holds the TaskElementType as read from or written to XML: id, name, description and a list of
 * option trees, with no resolved state. Its data reference is built the same way as the
 * composite's, from the current id and name plus a fixed module, package and type name.
 * registerTree relies on this to file a composite under the reference of the tree it came from.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * <p>A tree model for the entity type TaskElementType</p>
 */
public class TaskElementTypeTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    //******************************************************************************************************************
    //Fields
    //******************************************************************************************************************
    private Long mId;
    private String mName;

    private String mDescription;

    /**
     * Empty by default, so a tree read from XML without an options element converts with no
     * options instead of a null list.
     */
    private List<OptionTree> options = Collections.emptyList();

    //******************************************************************************************************************
    //Initialization
    //******************************************************************************************************************

    public TaskElementTypeTree() {
        // Id 0 is the unset value, and toString leaves it out.
        mId = Long.valueOf(0);
        mName = "";
        mDescription = "";
    }


    @Override
    public DataRef getDataRef() {
        // Builds a new DataRef on every call, reflecting the id and name at that moment.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "TaskElementType");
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

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public List<OptionTree> getOptions() {
        return this.options;
    }

    public void setOptions(List<OptionTree> options) {
        this.options = options;
    }


    @Override
    public String toString() {
        return "TaskElementTypeTree{"+((mId != 0) ? (mId+",") : "")+"'"+this.getDataRef().toString()+"'}";
    }
}
