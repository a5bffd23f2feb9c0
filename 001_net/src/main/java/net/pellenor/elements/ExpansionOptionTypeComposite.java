/*
 * Serializable value holder for an option type with id, name and description, whose DataRef is
 * derived from the id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionOptionTypeComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);

    private String mName = "";

    private String mDescription = "";

    public ExpansionOptionTypeComposite() {
    }


    /*
     * -- Interface: CompositeProjection
     */

    public DataRef getDataRef() {
        // A new DataRef is built on each call, so changing the id or name also changes the key
        // this composite is found under.
        return new DataRef( mId, mName, "solraTia", "net.pellenor.elements", "ExpansionOptionType" );
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }


    @Override
    public String toString()
    {
        // The id prefix appears only when the id is nonzero: an id of 7 gives
        // ExpansionOptionTypeComposite{7,'...'}, and the default id of 0 leaves the prefix out.
        return "ExpansionOptionTypeComposite{"
               + (mId != 0 ? (mId+",") : "")
               + "'" + getDataRef().toString() + "'"
               + "}";
    }
}
