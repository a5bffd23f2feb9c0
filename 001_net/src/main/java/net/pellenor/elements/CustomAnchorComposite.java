/*
 * A serializable custom anchor node holding an id, a name and an optional parent expander, with
 * its identifying data ref derived from them on demand. equals and hashCode use only the expander
 * and the name. Two anchors with different ids but the same name under equal expanders are
 * therefore equal.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class CustomAnchorComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Zero by default; toString treats zero as having no id.
     */
    private Long mId = Long.valueOf(0L);
    private String mName = "";
    private ExpanderComposite mExpander;

    @Override
    public CustomAnchorDataRef getDataRef() {
        // A new ref is built on every call, so it matches the current fields; a missing expander
        // becomes NullDataRef.EMPTY_DATA_REF.
        return new CustomAnchorDataRef(
                mId,
                mName,
                mExpander == null ? NullDataRef.EMPTY_DATA_REF : mExpander.getDataRef());
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public ExpanderComposite getExpander() {
        return mExpander;
    }

    public void setExpander(ExpanderComposite expander) {
        mExpander = expander;
    }

    @Override
    public String toString() {
        return "CustomAnchorComposite{" +
                (mId != 0L ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomAnchorComposite that = (CustomAnchorComposite) o;
        // The id is excluded, and hashCode below hashes the same two fields so the two stay
        // consistent.
        return Objects.equals(mExpander, that.mExpander) && mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mExpander, mName);
    }
}
