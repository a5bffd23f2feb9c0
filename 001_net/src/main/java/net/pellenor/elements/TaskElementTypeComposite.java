/*
 * Holds one TaskElementType in resolved form: id, name, description, the option composites copied
 * from the tree, and the typed element options that the enricher builds from them. elementOptions
 * stays null until enrichment sets it. Until then getOption falls back to a none value and
 * setOption throws. getDataRef and toString both build the reference from the current id and name,
 * so changing either changes the reference.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.DataRef;

public class TaskElementTypeComposite implements CompositeProjection, CompositeWithOptions<TaskElementTypeComposite>, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;

    private String mName;

    private String mDescription;

    /**
     * Empty by default, so getOptions returns an empty list rather than null before mapTree
     * assigns the tree's options.
     */
    private List<OptionComposite> options = Collections.emptyList();

    /**
     * Null means the composite has not been enriched yet; getOption and setOption both test for
     * it.
     */
    private List<ElementOption<TaskElementTypeComposite>> elementOptions;

    public List<ElementOption<TaskElementTypeComposite>> getElementOptions() {
        return this.elementOptions;
    }

    public void setElementOptions(List<ElementOption<TaskElementTypeComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    //******************************************************************************************************************
    //Initialization
    //******************************************************************************************************************
    public TaskElementTypeComposite() {
        // The defaults are id 0 with an empty name and description, so getDataRef and toString
        // work before any field is set.
        mId = Long.valueOf(0);
        mName = "";
        mDescription = "";
    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "TaskElementType");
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

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public List<OptionComposite> getOptions() {
        return this.options;
    }

    public void setOptions(List<OptionComposite> options) {
        this.options = options;
    }

    /**
     * Scans elementOptions in list order and returns the first option whose type name equals the
     * argument. An entry that setOption placed at the front therefore shadows an older entry with
     * the same name. With no match, or before enrichment, it returns a none option bound to this
     * composite.
     */
    public ElementOption<TaskElementTypeComposite> getOption(String optionTypeName) {
        if (elementOptions == null)
            return ElementOption.none(this, optionTypeName);

        for (ElementOption<TaskElementTypeComposite> option: elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName))
                return option;
        }
        return ElementOption.none(this, optionTypeName);
    }

    public synchronized void setOption(String optionTypeName, Object value) {
        if (this.elementOptions == null)
            throw new IllegalStateException(String.format("<TaskElementType %s>: Options are not available until after the enrichment step", this.getDataRef().toString()));

        // Inserting at index 0 instead of appending makes the newest value the one getOption finds
        // first.
        this.elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
        // The id and its comma are left out when the id is 0, the constructor default; id 5 gives
        // TaskElementTypeComposite{5,'<ref>'} and id 0 gives TaskElementTypeComposite{'<ref>'}.
        return "TaskElementTypeComposite{"+((mId != 0) ? (mId+",") : "")+"'"+this.getDataRef().toString()+"'}";
    }
}
