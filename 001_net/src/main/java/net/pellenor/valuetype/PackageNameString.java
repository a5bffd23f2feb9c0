/*
 * Wraps one package-name string as a serializable value object; equals and hashCode compare only
 * that string.
 */
package net.pellenor.valuetype;

import java.io.Serializable;
import java.util.Objects;

public class PackageNameString
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String packageNameString;

    public PackageNameString()
    {
    }

    /**
     * Null becomes "" here, while the no-argument constructor leaves the field null and setValue
     * stores whatever it gets, null included; equals and hashCode handle a null field through
     * Objects.
     */
    public PackageNameString(String packageNameString)
    {
        this.packageNameString = packageNameString;
        if (packageNameString == null) {
            this.packageNameString = "";
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // TODO: Should we make subclasses non comparable to this?
        if (!(obj instanceof PackageNameString)) {
            return false;
        }
        PackageNameString other = (PackageNameString) obj;
        return Objects.equals(packageNameString, other.packageNameString);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(packageNameString);
    }

    public String getValue()
    {
        return packageNameString;
    }

    public void setValue(String value)
    {
        this.packageNameString = value;
    }

}
