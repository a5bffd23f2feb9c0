/*
 * Serializable tree projection holding a source type's id, name, subdirectory, description and
 * option trees, identified by a DataRef built from the id and name.
 */
package net.pellenor.settings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class SourceTypeTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    
	
    private Long mId;
    private String mName;
    private String mSubdir;
    private String mDescription;
    /**
     * Immutable empty list, so adding to what getOptions returns fails until setOptions supplies a
     * mutable list.
     */
    private List<OptionTree> options = Collections.emptyList();


    public SourceTypeTree() {
    	// A zero id and empty strings mean a fresh instance yields a DataRef and toString without
    	// nulls.
    	mId = new Long(0);
    	mName = "";
    	mSubdir = "";
    	mDescription = "";
    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "SourceType");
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

    public String getSubdir() {
        return mSubdir;
    }

    public void setSubdir(String subdir) {
        mSubdir = subdir;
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
    
    @Override
    public String toString() {
        // A zero id is omitted: id 5 yields SourceTypeTree{5,'ref'} and id 0 yields
        // SourceTypeTree{'ref'}, where ref is the DataRef text.
        return "SourceTypeTree{" +
	(mId != 0 ? mId + "," : "") + "'" +
	getDataRef().toString() + "'" +
            "}";
    }
}
