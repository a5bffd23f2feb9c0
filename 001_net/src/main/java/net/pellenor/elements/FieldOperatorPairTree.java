/*
 * Unresolved, serializable form of a field-operator pair. It holds the same id, name and operator
 * as the composite, but keeps the field and finder as data refs instead of links. Its data ref and
 * toString follow the same rules as the composite's.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FieldOperatorPairTree implements TreeProjection, Serializable
{
    private static final long serialVersionUID = 1;

    
    private Long mId = new Long(0);
    /**
     * Field and finder start as new DataRef() rather than null, but their setters accept null.
     */
    private String mName = "";    private String mOperator = "";    private DataRef mField = new DataRef();    private DataRef mFinder = new DataRef();

    /**
     * The ref is rebuilt from the current id and name on each call, so it is the same key the
     * composite uses for equal values.
     */
    public DataRef getDataRef()
    {
        return new DataRef(mId, mName,  "elements", "net.pellenor.elements", "FieldOperatorPair");
    }
    

    
    public Long getId()
    {
        return mId;
    }
    
    public void setId(Long id)
    {
        mId = id;
    }

    public String getName()
    {
        return mName;
    }
    
    public void setName(String name)
    {
        mName = name;
    }

    public String getOperator()
    {
        return mOperator;
    }
    
    public void setOperator(String operator)
    {
        mOperator = operator;
    }

    public DataRef getField()
    {
        return mField;
    }
    
    public void setField(DataRef field)
    {
        mField = field;
    }

    public DataRef getFinder()
    {
        return mFinder;
    }
    
    public void setFinder(DataRef finder)
    {
        mFinder = finder;
    }

    @Override
    public String toString() {
        // An id of 0 is left out of the text.
        return "FieldOperatorPairTree{" +
               ((mId == 0) ? "" : (mId + ",")) + 
               "'" + getDataRef().toString() + "'" + "}";
    }
}
