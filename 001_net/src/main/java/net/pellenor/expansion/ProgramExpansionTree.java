/*
 * Holds one program expansion's id, name, settings and type references, target, variant and option
 * list as a serializable bean, with non-null defaults set by the constructor. getDataRef projects
 * only id, name, type, target and variant into a new ProgramExpansionDataRef, and toString builds
 * its text from that projection.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ProgramExpansionTree implements TreeProjection, Serializable{
    
    /**
     * Changing this value stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;
        
    private Long mId;
    private String mName;
    private DataRef mExpansionSettings;
    private DataRef mType;
    private String mTarget;
    private String mVariant;
    private List<OptionTree> options;
    
    public ProgramExpansionTree()
    {
        mId = new Long (0);
        mName = "";
        mExpansionSettings= new DataRef();
        mType= new DataRef();
        mTarget = "";
        mVariant = "";
        // The default list is immutable, so adding to getOptions() fails until setOptions supplies
        // a modifiable list.
        options = Collections.emptyList();
    }
    
    
    /**
     * A fresh object is built on every call, and the settings reference and options are left out
     * of it.
     */
    @Override
    public ProgramExpansionDataRef getDataRef() {
        return new ProgramExpansionDataRef(
                mId,
                mName,
                mType,
                mTarget, 
                mVariant);
     }    
    
    public Long getId()
    {
        return mId;
    }

    public void setId(Long id)
    {
        this.mId = id;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        this.mName = name;
    }
    
    public DataRef getExpansionSettings()
    {
        return mExpansionSettings;
    }

    public void setExpansionSettings(DataRef expansionSettings)
    {
        this.mExpansionSettings = expansionSettings;
    }

    public DataRef getType()
    {
        return mType;
    }

    public void setType(DataRef type)
    {
        this.mType = type;
    }
    
    public String getTarget()
    {
        return mTarget;
    }

    public void setTarget(String target)
    {
        this.mTarget = target;
    }
    
    public String getVariant()
    {
        return mVariant;
    }

    public void setVariant(String variant)
    {
        this.mVariant = variant;
    }
    
    public List<OptionTree> getOptions()
    {
        return options;
    }

    /**
     * The given list is stored as is, not copied, so later changes to it show through getOptions.
     */
    public void setOptions(List<OptionTree> options)
    {
        this.options = options;
    }
    

    /**
     * An id of 5 gives ProgramExpansionTree{5,'...'}, while an id of 0 drops both the id and the
     * comma.
     */
    @Override
    public String toString() {
        return "ProgramExpansionTree{" + 
                (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString()  +  "'}";
    }    
}
