/*
 * Serializable tree form of an option type, holding an id, a name, a description, a value
 * constraint tree and element types kept only as DataRef. getDataRef rebuilds the reference from
 * id and name on every call, so changing either one changes the reference.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class OptionTypeTree implements TreeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";
    private String mDescription = "";
    /**
     * getElementTypes returns this live list and setElementTypes replaces it, so edits made
     * through the getter change this tree.
     */
    private List<DataRef> mElementTypes = new ArrayList<>();
    private OptionTypeValueContraintTree mValueConstraint;

    @Override
    public OptionTypeDataRef getDataRef()
    {
        return new OptionTypeDataRef(this.mId, this.mName);
    }

    public Long getId() {
        return this.mId;
    } 

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return this.mName;
    } 

    public void setName(String name) {
        this.mName = name;
    }

    public String getDescription() {
        return this.mDescription;
    } 

    public void setDescription(String description) {
        this.mDescription = description;
    }



    public List<DataRef> getElementTypes() {
        return this.mElementTypes;
    } 

    public void setElementTypes(List<DataRef> elementTypes) {
        this.mElementTypes = elementTypes;
    }

    public OptionTypeValueContraintTree getValueConstraint() {
        return this.mValueConstraint;
    } 

    public void setValueConstraint(OptionTypeValueContraintTree valueConstraint) {
        this.mValueConstraint = valueConstraint;
    }


    @Override
    public String toString() {
        // The id is shown only when it is nonzero. For example, id 5 named "Color" prints
        // OptionTypeTree{5,'Color'}, while id 0 prints OptionTypeTree{'Color'}.
        return "OptionTypeTree{" + ((mId != 0L) ? mId + "," : "") + "'" + getDataRef().toString() + "'" + "}";
    }
}
