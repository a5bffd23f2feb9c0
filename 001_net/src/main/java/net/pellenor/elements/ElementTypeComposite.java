/*
 * Holds one element type's id, component, name and canonical name, along with two option lists.
 * The first list holds the raw option composites as loaded. The second holds element options,
 * which stay null until an enrichment step fills them in. equals and hashCode use only component
 * and name. toString is built from the data ref of id, name and component. Reading an option
 * before enrichment gives a "none" option, while setting one throws.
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
 * An ElementType describes the type of an ElementField.
 *
 */
public class ElementTypeComposite implements CompositeProjection, CompositeWithOptions<ElementTypeComposite>, Serializable {

    private static final long serialVersionUID = 1L;

    // id
    private Long mId;

    // component
    private String mComponent;

    // name
    private String mName;

    // canonicalName
    private String mCanonicalName;

    /**
     * Starts as an immutable empty list, so enrichment can stream it even when setOptions was
     * never called.
     */
    private List<OptionComposite> options = Collections.emptyList();
    /**
     * Null means enrichment has not run yet; getOption and setOption both check for this.
     */
    private List<ElementOption<ElementTypeComposite>> elementOptions;


    /**
     * Non-null defaults let equals and hashCode work on a fresh instance without a null
     * dereference.
     */
    public ElementTypeComposite() {
        mId = new Long(0L);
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



    public String getComponent() {
        return mComponent;
    }

    public void setComponent(String component) {
        mComponent = component;
    }



    public String getCanonicalName() {
        return mCanonicalName;
    }

    public void setCanonicalName(String canonicalName) {
        mCanonicalName = canonicalName;
    }


    public List<OptionComposite> getOptions() {
        return options;
    }

    public void setOptions(List<OptionComposite> options) {
        this.options = options;
    }


    // Enrichment
    public List<ElementOption<ElementTypeComposite>> getElementOptions() {
        return elementOptions;
    }

    public void setElementOptions(List<ElementOption<ElementTypeComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    /**
     * Linear scan where the first match wins. Because setOption inserts at index 0, the latest
     * value shadows older ones. For example, [a=1] after setOption("a", 2) becomes [a=2, a=1], and
     * getOption("a") returns 2.
     */
    public ElementOption<ElementTypeComposite> getOption(String optionTypeName) {
        if (elementOptions == null) {
            return ElementOption.none(this, optionTypeName);
        }

        for (ElementOption<ElementTypeComposite> option : elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName)) {
                return option;
            }
        }
        return ElementOption.none(this, optionTypeName);
    }

    /**
     * Needs a list that supports add, such as the ArrayList the enricher supplies. Older entries
     * with the same name are kept but shadowed.
     */
    public synchronized void setOption(String optionTypeName, Object value) {
        if (elementOptions == null) {
            throw new IllegalStateException(
                String.format("<ElementType %s>: Options are not available until after the enrichment step", this.getDataRef().toString())
            );
        }

        elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
        // The id prefix appears only when the id is not 0, so id 5 gives
        // "ElementTypeComposite{5,'<dataref>'}".
        return "ElementTypeComposite{" + (mId != 0 ? mId + ","  : "") +
                "'" + this.getDataRef().toString() + "'}";
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ElementTypeComposite that = (ElementTypeComposite) o;

        // Id, canonical name and options are ignored, so two composites with the same component
        // and name are equal even when their ids differ.
        if (!mComponent.equals(that.mComponent)) return false;
        return mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mComponent, mName);
    }
}
