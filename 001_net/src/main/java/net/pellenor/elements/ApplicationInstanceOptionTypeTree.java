/*
 * Holds an option type's id, name, description and option trees as a serializable tree projection;
 * getDataRef and toString derive their text from the current id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationInstanceOptionTypeTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mDescription;

    // dependencies
    private List<OptionTree> options = Collections.emptyList();

    /**
     * Id starts at zero, so toString on a new instance omits the id prefix.
     */
    public ApplicationInstanceOptionTypeTree() {
        mId = 0L;
        mName = "";
        mDescription = "";
    }

    public DataRef getDataRef() {
        // Builds a new DataRef on each call from the current id and name plus fixed strings.
        return new DataRef( mId, mName, "elements", "net.pellenor.elements", "ApplicationInstanceOptionType" );
    }

    public Long getId() {
        return this.mId;
    }
    public void setId(Long aValue) {
        this.mId = aValue;
    }

    public String getName() {
        return this.mName;
    }
    public void setName(String aValue) {
        this.mName = aValue;
    }

    public String getDescription() {
        return this.mDescription;
    }
    public void setDescription(String aValue) {
        this.mDescription = aValue;
    }

    /**
     * Returns the stored list itself, which starts as the immutable empty list, so adding to it
     * fails until setOptions supplies a mutable list.
     */
    public List<OptionTree> getOptions() {
        return this.options;
    }
    public void setOptions(List<OptionTree> aValue) {
        this.options = aValue;
    }

    public String toString()
    {
        // Adds the id and a comma only when it is nonzero; for example, id 5 gives
        // "ApplicationInstanceOptionTypeTree{5,'…'}".
        return "ApplicationInstanceOptionTypeTree{" + ( this.mId != 0 ? this.mId + "," : "" ) + "'" + getDataRef().toString() + "'}";
    }
}
