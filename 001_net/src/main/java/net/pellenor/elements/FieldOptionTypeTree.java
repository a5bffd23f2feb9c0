/*
 * Holds a serializable tree view of a field option type, with an id, name, description and list of
 * option trees, plus a data reference built from the id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FieldOptionTypeTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mDescription;

    /**
     * Starts as the shared immutable empty list, so options cannot be added until setOptions
     * supplies a mutable list.
     */
    private List<OptionTree> options = Collections.emptyList();

    public FieldOptionTypeTree() {
        // Defaults are id 0 and empty strings, so a new tree has no null fields.
        mId = new Long(0);
        mName = "";
        mDescription = "";
    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "FieldOptionType");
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

    @Override
    public String toString() {
        // An id of 0 is left out, so id 7 gives FieldOptionTypeTree{7,'…'} and id 0 gives
        // FieldOptionTypeTree{'…'}.
        return "FieldOptionTypeTree{" +
                ((mId != 0) ? mId + "," : "") +
                "'" + getDataRef().toString() + "'}";
    }
}
