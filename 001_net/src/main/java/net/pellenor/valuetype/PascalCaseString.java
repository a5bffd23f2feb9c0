/*
 * Wraps one Pascal-case string as a serializable value object whose equals and hashCode depend on
 * that string alone, compared through Objects so a null field is tolerated.
 */
package net.pellenor.valuetype;

import java.io.Serializable;
import java.util.Objects;

public class PascalCaseString
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String pascalCaseString;

    public PascalCaseString()
    {
    }

    /**
     * Null is stored as "", but the no-argument constructor and setValue can still leave the field
     * null.
     */
    public PascalCaseString(String pascalCaseString)
    {
        this.pascalCaseString = pascalCaseString;
        if (pascalCaseString == null) {
            this.pascalCaseString = "";
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // TODO: Should we make subclasses non comparable to this?
        if (!(obj instanceof PascalCaseString)) {
            return false;
        }
        PascalCaseString other = (PascalCaseString) obj;
        return Objects.equals(pascalCaseString, other.pascalCaseString);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(pascalCaseString);
    }

    public String getValue()
    {
        return pascalCaseString;
    }

    public void setValue(String value)
    {
        this.pascalCaseString = value;
    }

}
