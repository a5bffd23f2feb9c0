/*
 * Holds one flow option in its serializable tree form: a plain id, name and value, with the owning
 * flow element and the option type kept as DataRefs instead of objects. Its DataRef is rebuilt
 * from the id and name on each call.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FlowOptionTree implements TreeProjection, Serializable {

    //-- Projection Operations --

    @Override
    public DataRef getDataRef() {
        return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "FlowOption");
    }

    public Long getId() { return this.mId; }
    public void setId(Long id) { this.mId = id; }

    public String getName() { return this.mName; }
    public void setName(String name) { this.mName = name; }

    //-- Tree Operations --

    public DataRef getFlowElement() { return this.mFlowElement; }
    public void setFlowElement(DataRef flowElement) { this.mFlowElement = flowElement; }

    public String getValue() { return this.mValue; }
    public void setValue(String value) { this.mValue = value; }

    public DataRef getFlowOptionType() { return this.mFlowOptionType; }
    public void setFlowOptionType(DataRef flowOptionType) { this.mFlowOptionType = flowOptionType; }

    //-- Object Operations --

    @Override
    public String toString() {
        // The layout matches the composite's: the id prefix appears only when the id is not 0.
        return "FlowOptionTree{" +
                (mId != 0 ? mId + "," : "") +
                "'" +
                this.getDataRef().toString() +
                "'}";
    }

    //-- Fields --

    private static final long serialVersionUID = 1;

    private Long mId = 0L;
    private String mName = "";
    /**
     * Both links start as new DataRef objects instead of null, so their getters return a reference
     * even before anything is set.
     */
    private DataRef mFlowElement = new DataRef();
    private String mValue = "";
    private DataRef mFlowOptionType = new DataRef();

}
