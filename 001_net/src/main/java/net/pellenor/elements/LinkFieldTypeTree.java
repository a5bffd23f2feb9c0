package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree projection of a LinkFieldType.
 *
 * A Type for a Link-Field (Possibly 1 to 1 or 1 to Many)
 *
 **/
public class LinkFieldTypeTree implements TreeProjection, Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * The identifier of the link-field type
     */
    private Long     mId;

    /**
     * The common name of the link-field type
     */
    private String   mName;

    /**
     * The name of the DataType
     */
    private String   mDataType;

    /**
     * A description of the link-field type
     */
    private String   mDescription;

    /**
     * Defaults to an immutable empty list, so getOptions does not return null unless setOptions is
     * given null.
     */
    private List<OptionTree> options = Collections.emptyList();

    /**
     * Constructor
     */
    public LinkFieldTypeTree()
    {
        // A new tree has id 0 and an empty name, and getDataRef is built from exactly these two
        // values.
        mId = new Long(0L);
        mName = "";
        mDataType = "";
        mDescription = "";

    }

    /**
     * Uses the same fixed parts as LinkFieldTypeComposite, so a tree and a composite with equal id
     * and name give equal references.
     */
    public DataRef getDataRef()
    {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "LinkFieldType");
    }

    //region Accessors and Mutators
    public Long getId()
    {
        return this.mId;
    }

    public void setId(Long id)
    {
        this.mId = id;
    }

    public String getName()
    {
        return this.mName;
    }

    public void setName(String name)
    {
        this.mName = name;
    }

    public String getDataType()
    {
        return this.mDataType;
    }

    public void setDataType(String dataType)
    {
        this.mDataType = dataType;
    }

    public String getDescription()
    {
        return this.mDescription;
    }

    public void setDescription(String description)
    {
        this.mDescription = description;
    }

    public List<OptionTree> getOptions() {
        return options;
    }

    public void setOptions(List<OptionTree> options) {
        this.options = options;
    }

    @Override
    public String toString(){
        // The id prefix appears only when the id is non-zero, as in LinkFieldTypeComposite.
        return "LinkFieldTypeTree{" + ((mId != 0) ? (mId + ",") : "") + "'" + this.getDataRef().toString() + "'}";
    }

    //endregion

}  // LinkFieldTypeTree class definition
