/*
 * Holds an expansion target element type's id, name and expansion goal reference, and derives its
 * own data reference from id and name. Fields start as id 0, an empty name and a new DataRef
 * rather than null.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionTargetElementTypeTree
implements TreeProjection, Serializable
{
    private static final long serialVersionUID = 1L;


    private Long mId = new Long (0);
    private String mName = "";

    private DataRef mExpansionGoal = new DataRef ();

    @Override
    public DataRef getDataRef ()
    {
        // A new DataRef is built on every call from the current id and name plus fixed namespace,
        // package and type strings, so it reflects later setId or setName calls.
        return new DataRef (
            this.mId,
            this.mName,
            "solraTia",
            "net.pellenor.expansion",
            "ExpansionTargetElementType");
    }

    public Long getId ()
    {
        return this.mId;
    }

    public void setId (final Long id)
    {
        this.mId = id;
    }

    public String getName ()
    {
        return this.mName;
    }

    public void setName (final String name)
    {
        this.mName = name;
    }

    public DataRef getExpansionGoal ()
    {
        return this.mExpansionGoal;
    }

    public void setExpansionGoal (final DataRef expansionGoal)
    {
        this.mExpansionGoal = expansionGoal;
    }

    @Override
    public String toString ()
    {
        // The id and comma are left out when the id is 0, the default. Id 5 gives
        // "ExpansionTargetElementTypeTree{5,'" followed by the data reference text and "'}".
        return "ExpansionTargetElementTypeTree{" +
            (this.mId != 0 ? this.mId + "," : "") +
            "'" + this.getDataRef().toString() + "'" +
            "}";
    }
}
