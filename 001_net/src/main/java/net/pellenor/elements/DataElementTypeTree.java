/*
 * Holds the serializable id, name, description and option list of a data element type, with
 * defaults of zero, empty strings and an empty list. getDataRef builds a reference from the id and
 * name plus fixed module, package and type strings, and toString embeds that reference.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * The DataElementTypeTree is a TreeProjection that supports mapping of a persisted or transferred
 * representation of the DataElementType.
 */
public class DataElementTypeTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mDescription;
    private List<OptionTree> options;

    public DataElementTypeTree() {
        // Collections.emptyList is immutable, so callers must call setOptions before they can add
        // options.
        options = Collections.emptyList();
        mId = Long.valueOf(0);
        mName = "";
        mDescription = "";
    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "DataElementType");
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
        // The id prefix is left out for id 0, while id 7 gives "DataElementTypeTree{7,'" followed
        // by the reference.
        return "DataElementTypeTree{" +
                (mId != 0 ? mId + "," : "") +
                "'" + this.getDataRef().toString() + "'" +
                '}';
    }
}
