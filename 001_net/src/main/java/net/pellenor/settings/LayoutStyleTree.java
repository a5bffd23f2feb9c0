/*
 * Holds a serializable layout style with its id, name, description and option trees, exposed as a
 * tree projection whose data reference comes from the current id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/** A collection of options for a particular GUI layout */
//// @ec: Tree
public class LayoutStyleTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mDescription;
    /**
     * Starts as the immutable shared empty list, so getOptions returns a list, not null, until
     * setOptions is called; adding options needs a mutable list supplied through setOptions.
     */
    private List<OptionTree> options = Collections.emptyList();

    public LayoutStyleTree() {
        this.mId = new Long(0);
        this.mName = "";
        this.mDescription = "";
    }

    @Override
    public DataRef getDataRef() {
        // A new reference is built on each call, so it reflects the id and name at that moment.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "LayoutStyle");
    }

    public Long getId() { return mId; }
    public void setId(Long id) { this.mId = id; }

    /** The name of this design */
    public String getName() { return mName; }
    public void setName(String name) { this.mName = name; }

    public String getDescription() { return mDescription; }
    public void setDescription(String description) { this.mDescription = description; }

    public List<OptionTree> getOptions() { return options; }
    public void setOptions(List<OptionTree> options) { this.options = options; }


    @Override
    public String toString() {
        // The id prefix appears only for a nonzero id: id 5 gives LayoutStyleTree{5,'<ref>'},
        // while id 0 gives LayoutStyleTree{'<ref>'}.
        return "LayoutStyleTree{" + (this.mId != 0 ? this.mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }



}
