/*
 * Serializable tree form of an element type, holding id, name, component, canonical name and a
 * list of option trees. A new tree starts with id 0, empty strings and an empty option list. Its
 * data ref is rebuilt from id, name and component on each call, so the canonical name and options
 * are not part of it.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;

public class ElementTypeTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1;

    private Long mId;
    private String mName;
    private String mComponent;
    private String mCanonicalName;
    /**
     * Collections.emptyList is immutable, so options must be replaced through setOptions, not
     * added to.
     */
    private List<OptionTree> options = Collections.emptyList();

    public ElementTypeTree() {
        mId = new Long(0);
        mName = "";
        mComponent = "";
        mCanonicalName = "";
    }

    @Override
    public ElementTypeDataRef getDataRef() {
        return new ElementTypeDataRef(mId, mName, mComponent);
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

    public String getComponent() {
        return mComponent;
    }

    public void setComponent(String component) {
        this.mComponent = component;
    }

    public String getCanonicalName() {
        return mCanonicalName;
    }

    public void setCanonicalName(String canonicalName) {
        this.mCanonicalName = canonicalName;
    }

    public List<OptionTree> getOptions() {
        return options;
    }

    public void setOptions(List<OptionTree> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // The id is shown only when it is non-zero: id 5 with key ui::Button gives
        // ElementTypeTree{5,'ui::Button'}.
        return "ElementTypeTree{" +
                (mId.longValue() != 0L ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }
}
