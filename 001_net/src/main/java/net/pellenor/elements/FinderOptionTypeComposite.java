/*
 * Holds an option type's id, name and description. Finder options link to it, and
 * FinderOptionConverter uses its name as the key to pick a converter.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class FinderOptionTypeComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    
    private Long mId = new Long(0);
    private String mName = "";
    private String mDescription = "";

    /**
     * Built on each call from the id and name under the type string FinderOptionType; a type that
     * FinderOptionTreeToComposite creates on the fly has id 0 here.
     */
    @Override
    public DataRef getDataRef() {
        return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "FinderOptionType");
    }


    public Long getId() {
        return this.mId;
    }

     public void setId(Long id) {
        this.mId = id;
    }
     

    @Override
    public String getName() {
        return this.mName;
    }

     @Override
     public void setName(String name) {
        this.mName = name;
    }
     

    public String getDescription() {
        return this.mDescription;
    }

     public void setDescription(String description) {
        this.mDescription = description;
    }
     

    @Override
    public String toString(){
        return "FinderOptionTypeComposite{"+(this.mId.longValue() != 0L ? this.mId+",":"")
            + "'"+getDataRef().toString()+"'}";
    }
}
