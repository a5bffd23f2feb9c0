/*
 * Holds the id, name and description of a flow option type. Its data reference is derived from the
 * id and name, with the model "elements", the package "net.pellenor.elements" and the type
 * "FlowOptionType" fixed.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Composite projection of a FlowOptionType.
 */
public class FlowOptionTypeComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0, which toString treats as having no id.
     */
    private Long mId = new Long(0);

    private String mName = "";
    private String mDescription = "";

    /**
     * Default constructor.
     */
    public FlowOptionTypeComposite() {
    }

    @Override
    public DataRef getDataRef() {

        // A new reference is built on every call from the current id and name, so a later setId or
        // setName changes what is returned afterwards.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "FlowOptionType");
    }

    public Long getId() {
        return mId;
    }

    public void setId(final Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return this.mName;
    }

    @Override
    public void setName(final String name) {
        this.mName = name;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public void setDescription(final String description) {
        this.mDescription = description;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("FlowOptionTypeComposite{");
        // With id 7 the text reads FlowOptionTypeComposite{7,'...'}; with id 0 the id and its
        // comma are left out.
        sb.append((mId != 0) ? mId + "," : "");
        sb.append("'").append(getDataRef().toString()).append("'");
        sb.append("}");
        return sb.toString();
    }
}
