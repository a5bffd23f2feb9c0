/*
 * Serializable, mutable holder for one component option. It carries an id, a name, a string value,
 * a link to its owning ComponentComposite and a link to its option type. Its DataRef is built
 * fresh on each call from the current id and name, plus fixed module, package and type values.
 * Because of that, the reference follows later setter calls.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ComponentOptionComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id defaults to 0 and the strings to empty text, while the two links stay null until set.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private String mValue = "";
    private ComponentComposite mComponent;
    private ComponentOptionTypeComposite mComponentOptionType;

    public ComponentOptionComposite() {
    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ComponentOption");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;;
    }

    public ComponentComposite getComponent() {
        return this.mComponent;
    }

    public void setComponent(ComponentComposite component) {
        this.mComponent = component;
    }

    public ComponentOptionTypeComposite getComponentOptionType() {
        return this.mComponentOptionType;
    }

    public void setComponentOptionType(ComponentOptionTypeComposite componentOptionType) {
        this.mComponentOptionType = componentOptionType;
    }

    @Override
    public String toString() {
        // The id is shown only when it is not 0: an id of 0 gives
        // "ComponentOptionComposite{'<dataRef>'}", and an id of 5 gives
        // "ComponentOptionComposite{5,'<dataRef>'}". The comparison unboxes the id, so a null id
        // set through setId throws NullPointerException here.
        return "ComponentOptionComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }

}
