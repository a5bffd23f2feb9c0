/*
 * Holds a concern type's id, name, description, a plain option list and a list of element options
 * looked up by type name. getOption returns the first entry whose type name matches, or a no-value
 * option if none matches or the list is unset. setOption needs the list set first through
 * setElementOptions, and it inserts at the front, so the newest value for a type name shadows
 * older ones. Equality and hashing use the name only.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;

/**
 * Models a type of concern.
 *
 */

public class ConcernTypeComposite implements
        CompositeProjection,
        CompositeWithOptions<ConcernTypeComposite>,
        Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;

    private String mDescription;

    /**
     * Starts as an empty list, so getOptions returns a list rather than null until setOptions is
     * called.
     */
    private List<OptionComposite> options = Collections.emptyList();

    /**
     * Stays null until setElementOptions is called; getOption and setOption both check for that
     * state.
     */
    private List<ElementOption<ConcernTypeComposite>> elementOptions;

    /**
     * Defaults of id 0 and empty strings let getDataRef and toString build a value before any
     * setter runs.
     */
    public ConcernTypeComposite() {
        mId = new Long(0);
        mName = "";
        mDescription = "";
    }

    @Override
    public ConcernTypeDataRef getDataRef() {
        return new ConcernTypeDataRef(mId, mName);
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long aId) {
        mId = aId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String aName) {
        mName = aName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String aDescription) {
        mDescription = aDescription;
    }

    public List<OptionComposite> getOptions() {
        return options;
    }

    public void setOptions(List<OptionComposite> options) {
        this.options = options;
    }

    public List<ElementOption<ConcernTypeComposite>> getElementOptions() {
        return elementOptions;
    }

    public void setElementOptions(List<ElementOption<ConcernTypeComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    public ElementOption<ConcernTypeComposite> getOption(String optionTypeName) {
        if (elementOptions == null) {
            // Options are not set before enrichment; report the no-value option.
            return ElementOption.none(this, optionTypeName);
        }

        // The first match wins. After setOption("x", 1) and then setOption("x", 2), the list
        // starts with the entry for 2, so it is returned.
        for (ElementOption<ConcernTypeComposite> option : elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName)) {
                return option;
            }
        }
        //nothing found - no-value option
        return ElementOption.none(this, optionTypeName);
    }

    /**
     * Adds the specified option with the given value, ahead of any earlier entries. The option and its value
     * are not validated.
     */
    public synchronized void setOption(String optionTypeName, Object value) {
        if (elementOptions == null) {
            // Invalid state; should not have to use this until after enrichment has occurred
            throw new IllegalStateException(String.format(
                    "<ConcernType %s>: Options are not available until after the enrichment step",
                    this.getDataRef().toString()));
        }

        // Inserting at index 0 is what makes the latest value shadow earlier entries of the same
        // type name.
        elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
        // The id is shown only when it is non-zero. Id 5 gives "ConcernTypeComposite{5,'…'}", and
        // id 0 leaves out "5,".
        return "ConcernTypeComposite{"
                + (mId != 0 ? (mId + ",") : "")
                + "'" + getDataRef().toString() + "'}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ConcernTypeComposite that = (ConcernTypeComposite) o;

        // The id is ignored, so two composites with the same name but different ids are equal.
        // This matches hashCode.
        return mName.equals(that.mName);

    }

    @Override
    public int hashCode() {
        return Objects.hash(mName);
    }
}
