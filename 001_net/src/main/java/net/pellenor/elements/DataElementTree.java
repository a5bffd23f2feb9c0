/*
 * Holds one data element as a mutable tree: scalar attributes, references to its component and
 * type, lists of child trees for fields, finders, commands, projections, options, children, states
 * and waterfalls, and named lists of extension projections. The no-argument constructor gives
 * every instance field a non-null default, so readers can use a fresh tree without null checks.
 * getDataRef and toString derive the element's reference from id, name and component each time
 * they are called.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pellenor.composite.ExtendableTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataElementTree implements TreeProjection, Serializable, ExtendableTree {
    private static final long serialVersionUID = 1L;

    /**
     * Id 0 is the default, and toString treats it as having no id.
     */
    private Long mId;
    private String mName;
    private String mPackageName;
    private String mDescription;
    private String mDisabled;
    private DataRef mComponent;
    private DataRef mType;
    private String mStatus;
    private List<FieldTree> mFields;
    private List<FinderTree> mFinders;
    private List<DataCommandTree> mDataCommands;
    private List<DataProjectionTree> mDataProjections;
    private List<DataOptionTree> mDataOptions;
    private List<DataChildTree> mDataChilds;
    private List<DataStateTree> mDataStates;
    private List<DataWaterfallTree> mDataWaterfalls;
    private Map<String, List<TreeProjection>> extensions;

    public DataElementTree() {

        // Collections.emptyList is immutable, so the child lists on a fresh tree cannot be
        // appended to; callers supply their own lists through the setters.
        mFields = Collections.emptyList();
        mFinders = Collections.emptyList();
        mDataCommands = Collections.emptyList();
        mDataProjections = Collections.emptyList();
        mDataOptions = Collections.emptyList();
        mDataChilds = Collections.emptyList();
        mDataStates = Collections.emptyList();
        mDataWaterfalls = Collections.emptyList();

        mId = new Long(0L);
        mName = "";
        mPackageName = "";
        mDescription = "";
        mDisabled = "";
        mComponent = new DataRef();
        mType = new DataRef();
        mStatus = "";

        // Extensions start as a mutable map so addExtension works on a fresh tree.
        extensions = new HashMap<String, List<TreeProjection>>();
    }

    @Override
    public DataElementDataRef getDataRef() {
        return new DataElementDataRef(mId, mName, mComponent);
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

    
    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    
    public String getDisabled() {
        return mDisabled;
    }

    public void setDisabled(String disabled) {
        this.mDisabled = disabled;
    }

    
    public DataRef getComponent() {
        return mComponent;
    }

    public void setComponent(DataRef component) {
        this.mComponent = component;
    }

    
    public DataRef getType() {
        return mType;
    }

    public void setType(DataRef type) {
        this.mType = type;
    }

    
    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    
    public List<FieldTree> getFields() {
        return mFields;
    }

    /**
     * The given list is stored as is, not copied, so changes the caller makes to it show in the
     * tree.
     */
    public void setFields(List<FieldTree> fields) {
        this.mFields = fields;
    }

    
    public List<FinderTree> getFinders() {
        return mFinders;
    }

    public void setFinders(List<FinderTree> finders) {
        this.mFinders = finders;
    }

    
    public List<DataCommandTree> getDataCommands() {
        return mDataCommands;
    }

    public void setDataCommands(List<DataCommandTree> dataCommands) {
        this.mDataCommands = dataCommands;
    }

    
    public List<DataProjectionTree> getDataProjections() {
        return mDataProjections;
    }

    public void setDataProjections(List<DataProjectionTree> dataProjections) {
        this.mDataProjections = dataProjections;
    }

    
    public List<DataOptionTree> getDataOptions() {
        return mDataOptions;
    }

    public void setDataOptions(List<DataOptionTree> dataOptions) {
        this.mDataOptions = dataOptions;
    }

    
    public List<DataChildTree> getDataChilds() {
        return mDataChilds;
    }

    public void setDataChilds(List<DataChildTree> dataChilds) {
        this.mDataChilds = dataChilds;
    }

    
    public List<DataStateTree> getDataStates() {
        return mDataStates;
    }

    public void setDataStates(List<DataStateTree> dataStates) {
        this.mDataStates = dataStates;
    }

    
    public List<DataWaterfallTree> getDataWaterfalls() {
        return mDataWaterfalls;
    }

    public void setDataWaterfalls(List<DataWaterfallTree> dataWaterfalls) {
        this.mDataWaterfalls = dataWaterfalls;
    }

    @Override
    public String toString() {
        // With id 0 the id and its comma are left out, giving DataElementTree{'key'}, where key is
        // the reference's functional key string; with id 7 it reads DataElementTree{7,'key'}.
        return "DataElementTree{" +
                ((mId.longValue() != 0L) ? mId + "," : "") +
                "'" + this.getDataRef().toString() + "'" +
                "}";
    }

    public void addExtension(String name, List<TreeProjection> extension) {
        // The list for a name is created on first use and later calls append to it, so the same
        // projection added twice appears twice.
        if (!extensions.containsKey(name)) {
            extensions.put(name, new ArrayList<TreeProjection>());
        }
        extensions.get(name).addAll(extension);
    }

    public List<TreeProjection> getExtension(String name) {
        // Returns null for a name that was never added.
        return extensions.get(name);
    }

    public Map<String, List<TreeProjection>> getExtensions() {
        return extensions;
    }

    public void setExtensions(Map<String, List<TreeProjection>> extensions) {
        // The given map is kept as is, and later addExtension calls modify it.
        this.extensions = extensions;
    }
}
