/*
 * Holds one flow option in its linked form: a plain id, name and value, plus direct links to its
 * owning FlowElementComposite and its FlowOptionTypeComposite. FlowOptionTreeToComposite fills it
 * from a FlowOptionTree, and FlowOptionCompositeToTree turns the links back into DataRefs.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class FlowOptionComposite implements CompositeProjection, Serializable {

    //-- Projection Operations --

    @Override
    public DataRef getDataRef() {
        // The reference is rebuilt from the id and name on each call, so renaming the composite
        // changes the DataRef it reports.
        return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "FlowOption");
    }

    public Long getId() { return this.mId; }
    public void setId(Long id) { this.mId = id; }

    @Override
    public String getName() { return this.mName; }
    @Override
    public void setName(String name) { this.mName = name; }

    //-- Composite Operations --

    public String getValue() { return this.mValue; }
    public void setValue(String value) { this.mValue = value; }

    public FlowElementComposite getFlowElement() { return this.mFlowElement; }
    public void setFlowElement(FlowElementComposite flowElement) { this.mFlowElement = flowElement; }

    public FlowOptionTypeComposite getFlowOptionType() { return this.mFlowOptionType; }
    public void setFlowOptionType(FlowOptionTypeComposite flowOptionType) { this.mFlowOptionType = flowOptionType; }

    //-- Object Operations --

    @Override
    public String toString() {
        // With id 0 the id prefix is left out, giving FlowOptionComposite{'<ref>'}. With id 7 it
        // becomes FlowOptionComposite{7,'<ref>'}.
        return "FlowOptionComposite{" +
                (mId != 0 ? mId + "," : "") +
                "'" +
                this.getDataRef().toString() +
                "'}";
    }

    //-- Fields --

    private static final long serialVersionUID = 1;

    private Long mId = 0L;
    private String mName = "";
    private String mValue = "";
    /**
     * This stays null until mapped, and FlowOptionTreeToComposite leaves it null when the tree's
     * reference is undefined.
     */
    private FlowElementComposite mFlowElement;
    private FlowOptionTypeComposite mFlowOptionType;

}
