/*
 * Holds a component option type's id, name, description and option list as a serializable tree
 * projection, and builds a DataRef from the id and name for retrieval. The defaults are a zero id,
 * empty strings and an empty option list.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree representation of a ComponentOptionType.
 */
public class ComponentOptionTypeTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    // TODO: rename to componentTypeName, componentTypeDescription
    private String mName;
    private String mDescription;
    private List<OptionTree> options;

    /**
     * Required empty constructor.
     */
    public ComponentOptionTypeTree() {
        // The default list is immutable, so options must be supplied through setOptions rather
        // than added to this list.
        options = Collections.emptyList();
        mId = new Long(0);
        mName = "";
        mDescription = "";
    }

    /**
     * Provide a DataRef for retrieval.
     *
     * @return the DataRef for this object
     */
    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on each call, so it reflects the current id and name.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ComponentOptionType");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public List<OptionTree> getOptions() {
        return options;
    }

    public void setOptions(List<OptionTree> options) {
        this.options = options;
    }

    /**
     * The id prefix is left out when the id is zero; comparing mId with 0 unboxes it, so a null id
     * throws NullPointerException here.
     */
    @Override
    public String toString() {
        // TODO: add revision info, archive info
        return "ComponentOptionTypeTree{" + ((mId != 0) ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }

}
