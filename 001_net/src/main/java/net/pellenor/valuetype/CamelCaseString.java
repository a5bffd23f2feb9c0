/*
 * Wraps one string as a serializable value object whose equality and hash code follow only that
 * string, so two instances holding "primeRadiant" are equal and hash alike.
 */
package net.pellenor.valuetype;

import java.io.Serializable;
import java.util.Objects;

public class CamelCaseString
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String camelCaseString;

    public CamelCaseString()
    {
    }

    /**
     * A null argument is stored as "", whereas the no-argument constructor leaves the field null
     * and setValue stores null as given.
     */
    public CamelCaseString(String camelCaseString)
    {
        this.camelCaseString = camelCaseString;
        if (camelCaseString == null) {
            this.camelCaseString = "";
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // TODO: Should we make subclasses non comparable to this?
        if (!(obj instanceof CamelCaseString)) {
            return false;
        }
        CamelCaseString other = (CamelCaseString) obj;
        return Objects.equals(camelCaseString, other.camelCaseString);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(camelCaseString);
    }

    public String getValue()
    {
        return camelCaseString;
    }

    public void setValue(String value)
    {
        this.camelCaseString = value;
    }

}
