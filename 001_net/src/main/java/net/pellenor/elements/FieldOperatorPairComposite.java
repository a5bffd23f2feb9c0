/*
 * Resolved form of a field-operator pair. It holds an id, a name, an operator code and direct
 * links to a field composite and a finder composite. It also turns the operator code into a JPQL
 * comparison keyword, choosing LIKE forms for string-like value fields.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class FieldOperatorPairComposite implements CompositeProjection, Serializable
{
    private static final long serialVersionUID = 1;

    
    /**
     * The id starts at 0, which toString treats as "no id" and leaves out.
     */
    private Long mId = new Long(0);
    private String mName = "";    private String mOperator = "";    private FieldComposite mField;    private FinderComposite mFinder;

    /**
     * The ref is rebuilt from the current id and name on each call, so it changes after setId or
     * setName.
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

    public FieldComposite getField()
    {
        return mField;
    }
    
    public void setField(FieldComposite field)
    {
        mField = field;
    }

    public FinderComposite getFinder()
    {
        return mFinder;
    }
    
    public void setFinder(FinderComposite finder)
    {
        mFinder = finder;
    }

    @Override
    public String toString() {
        // An id of 0 is omitted; id 5 gives FieldOperatorPairComposite{5,'<dataRef>'}.
        return "FieldOperatorPairComposite{" +
               ((mId == 0) ? "" : (mId + ",")) + 
               "'" + getDataRef().toString() + "'" + "}";
    }

    public String getJpqlOperator()
    {
        // getField() must be non-null here. String-like value fields map "Eq" and "Lk" to "LIKE"
        // and "Ne" to "NOT LIKE"; any other code falls through to the general table.
        if (getField().getValueField() != null && getField().getValueField().getValueFieldType().isStringLike())
        {
            switch (mOperator)
            {
                case "Eq":
                case "Lk":
                    return "LIKE";
                case "Ne":
                    return "NOT LIKE";
            }
        }
        // In the general table "Se" matches "Eq" and gives "="; "Gte" gives ">=".
        switch (mOperator)
        {
            case "Se" :
            case "Eq" :
                return "=";
            case "Ne" :
                return "<>";
            case "Gt":
                return ">";
            case "Lt":
                return "<";
            case "Gte":
                return ">=";
            case "Lte":
                return "<=";
            case "In":
                return "IN";
            case "Nin":
                return "NOT IN";
        }
        // Any code not listed returns "", including "Lk" on a field that is not string-like.
        return "";
    }
}
