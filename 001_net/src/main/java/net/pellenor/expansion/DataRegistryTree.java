/*
 * Holds a serializable tree projection of a data registry: an id, a name and a list of option
 * trees, with the id and name used to build its DataRef.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataRegistryTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;
    private Long mId;
    private String mName;
    /**
     * Starts as the shared immutable empty list, so options must be replaced through setOptions
     * rather than added to.
     */
    private List<OptionTree> options = Collections.emptyList();

    public DataRegistryTree() {
        mId = new Long(0);
        mName = "";
    }

    @Override
    public DataRef getDataRef() {
        // Built anew on each call, so it reflects the current id and name.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "DataRegistry");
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

    public List<OptionTree> getOptions() {
        return options;
    }

    public void setOptions(List<OptionTree> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // Omits the id when it is 0; id 5 gives a "5," prefix. The comparison unboxes mId, so a
        // null id throws.
        return "DataRegistryTree{" +
                ((mId != 0 ? mId + "," : "") +
                 "'" + getDataRef().toString() + "'") +
               '}';
    }
}
