/*
 * Holds an application option type as a serializable tree node with an id, a name, a description
 * and a list of option subtrees, all set through plain accessors. Its data reference and string
 * form are built from the current id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationOptionTypeTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1;

    private Long mId;

    private String mName;

    private String mDescription;

    /**
     * Starts as the shared empty list, which rejects additions, so callers must supply a list
     * through setOptions.
     */
    private List<OptionTree> options = Collections.emptyList();

    public ApplicationOptionTypeTree() {
        mId = Long.valueOf(0);
        mName = "";
        mDescription = "";
    }

    public DataRef getDataRef() {
        return new DataRef(mId,mName,"elements","net.pellenor.elements","ApplicationOptionType");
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
        return options;
    }

    public void setOptions(List<OptionTree> options) {
        this.options = options;
    }

    public String toString() {
        // The id prefix is dropped when the id is zero; for example, id 7 gives "7," before the
        // quoted reference.
        return "ApplicationOptionTypeTree{" +
                ((mId != 0) ? mId + "," : "") +
                "'" + this.getDataRef().toString() + "'}";
    }
}
