/*
 * Holds a technology stack: an id and a name that form its data reference, the technologies it
 * contains, its raw option composites, and element options that stay null until something sets
 * them. getOption returns the first element option whose type name matches, or a none value.
 * setOption puts the new value at the front of the list, so it shadows older values of the same
 * type, and it fails until element options have been set.
 */
package net.pellenor.settings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.elements.OptionComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.DataRef;

public class TechnologyStackComposite
        implements CompositeProjection, CompositeWithOptions<TechnologyStackComposite>, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    /**
     * The defaults are immutable empty lists, so a new instance can be iterated without a null
     * check, but adding to them throws until a setter replaces them.
     */
    private List<TechnologyComposite> mTechnologies = Collections.emptyList();
    private List<OptionComposite> options = Collections.emptyList();

    /**
     * Null until set. getOption treats null as "no options yet", and setOption rejects it.
     */
    private List<ElementOption<TechnologyStackComposite>> elementOptions;

    public TechnologyStackComposite() {

        this.mId = new Long(0);
        this.mName = "";
    }

    @Override
    public DataRef getDataRef() {
        // A new reference is built on every call from the current id and name, so changing either
        // one changes the reference.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "TechnologyStack");
    }

    /**
     * Get the value of Id.
     *
     * @return Value of Id.
     */
    public Long getId() {
        return this.mId;
    }

    /**
     * Set the value of Id
     *
     * @param id new value of Id.
     */
    public void setId(Long id) {
        this.mId = id;
    }

    /**
     * Get the value of Name.
     *
     * @return Value of Name.
     */
    @Override
    public String getName() {
        return this.mName;
    }

    /**
     * Set the value of Name
     *
     * @param name new value of Name.
     */
    @Override
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Get the value of Technologies.
     *
     * @return Value of Technologies.
     */
    public List<TechnologyComposite> getTechnologies() {
        return this.mTechnologies;
    }

    /**
     * Set the value of Technologies
     *
     * @param technologies new value of Technologies.
     */
    public void setTechnologies(List<TechnologyComposite> technologies) {
        this.mTechnologies = technologies;
    }

    public List<OptionComposite> getOptions() {
        return this.options;
    }

    public void setOptions(List<OptionComposite> options) {
        this.options = options;
    }

    @Override
    public List<ElementOption<TechnologyStackComposite>> getElementOptions() {
        return this.elementOptions;
    }

    public void setElementOptions(List<ElementOption<TechnologyStackComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    @Override
    public ElementOption<TechnologyStackComposite> getOption(String optionTypeName) {

        if (null == this.elementOptions)
            return ElementOption.none(this, optionTypeName);

        // The first match wins. Because setOption inserts at index 0, the value set most recently
        // for a type is found first.
        for (ElementOption<TechnologyStackComposite> elementOption : this.elementOptions) {

            if (elementOption.getOptionTypeName().equals(optionTypeName))
                return elementOption;
        }

        return ElementOption.none(this, optionTypeName);
    }

    @Override
    public synchronized void setOption(String optionTypeName, Object value) {

        if (null == this.elementOptions)
            throw new IllegalStateException(String.format("<TechnologyStack %s>: Options are not available until after the enrichment step", getDataRef().toString()));

        // Inserting at the front keeps earlier values for the same type in the list, hidden behind
        // the new one. The list must accept insertion, so an unmodifiable list passed to
        // setElementOptions would make this call throw.
        this.elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {

        // The id is included only when it is non-zero. For example, id 5 gives
        // TechnologyStackComposite{5,'…'}, with the data reference's text between the quotes.
        return "TechnologyStackComposite{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }
}
