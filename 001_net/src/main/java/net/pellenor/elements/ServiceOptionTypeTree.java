/*
 * Holds a serializable tree view of a service option type, made of an id, name, description and a
 * list of option trees, with plain getters and setters. Its data reference and string form are
 * rebuilt on each call from the current id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ServiceOptionTypeTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1;

    private Long mId;
    private String mName;
    private String mDescription;

    private List<OptionTree> options;

    public ServiceOptionTypeTree() {
        // Collections.emptyList is immutable, so options must be replaced through setOptions
        // rather than added to in place.
        this.options = Collections.emptyList();
        // Id zero, with an empty name and description, marks a fresh instance; toString treats id
        // zero as absent.
        this.mId = new Long(0);
        this.mName = "";
        this.mDescription = "";
    }

    @Override
    public DataRef getDataRef() {
        // A new reference is built on every call, so it reflects whatever id and name are set at
        // that moment.
        return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "ServiceOptionType");
    }

    public Long getId() {
        return this.mId;
    }

    public void setId(final Long mId) {
        this.mId = mId;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(final String mName) {
        this.mName = mName;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public void setDescription(final String mDescription) {
        this.mDescription = mDescription;
    }

    public List<OptionTree> getOptions() {
        return this.options;
    }

    public void setOptions(final List<OptionTree> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // With id 5 the result is ServiceOptionTypeTree{5,'…'}, while the default id 0 gives
        // ServiceOptionTypeTree{'…'}.
        return "ServiceOptionTypeTree{" + (mId != 0 ? mId + "," : "")
            + "'" + this.getDataRef().toString() + "'"
            + "}";
    }
}
