/*
 * Serializable data holder for one technology, read and written by the XML and composite
 * converters; its data ref is derived from the id and name rather than stored.
 */
package net.pellenor.settings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class TechnologyTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults keep every field non-null: id 0, empty strings, and fresh DataRef objects for the
     * stack and concern type references.
     */
    private Long mId = new Long(0);
    private DataRef mTechnologyStack = new DataRef();
    private String mName = "";
    private String mVersion = "";
    private String mSubdir = "";
    private DataRef mConcernType = new DataRef();
    private String mDescription = "";
    /**
     * Collections.emptyList is immutable, so callers must set a new list before adding options.
     */
    private List<OptionTree> options = Collections.emptyList();

    @Override
    public TechnologyDataRef getDataRef() {
        // A new reference is built on every call, so it always reflects the current id and name.
        return new TechnologyDataRef(mId, mName);
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public DataRef getTechnologyStack() {
        return mTechnologyStack;
    }

    public void setTechnologyStack(DataRef technologyStack) {
        this.mTechnologyStack = technologyStack;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public String getSubdir() {
        return mSubdir;
    }

    public void setSubdir(String subdir) {
        this.mSubdir = subdir;
    }

    public DataRef getConcernType() {
        return mConcernType;
    }

    public void setConcernType(DataRef concernType) {
        this.mConcernType = concernType;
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
        // An id of 0 is left out: id 7 gives "TechnologyTree{7,'…'}", while the default id gives
        // "TechnologyTree{'…'}"; the comparison unboxes mId, so it must not be null here.
        return "TechnologyTree{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }
}
