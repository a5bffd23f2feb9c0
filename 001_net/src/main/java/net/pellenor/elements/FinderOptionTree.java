/*
 * Holds one finder option in tree form, where the owning finder and the option type are DataRefs
 * rather than object links. FinderOptionTreeToComposite resolves these references against the
 * mapping context, and FinderOptionCompositeToTree produces them.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FinderOptionTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    
    private Long mId = new Long(0);
    private String mName = "";
    /**
     * Reference fields start as a fresh default DataRef rather than null, so the getters return an
     * object before any setter runs.
     */
    private DataRef mFinder = new DataRef();
    private String mValue = "";
    private DataRef mFinderOptionType = new DataRef();

    /**
     * The reference is rebuilt on each call from the id and name; with id 0 and name "x" it is
     * DataRef(0, "x", "elements", "net.pellenor.elements", "FinderOption").
     */
    @Override
    public DataRef getDataRef() {
        return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "FinderOption");
    }


    public Long getId() {
        return this.mId;
    }

     public void setId(Long id) {
        this.mId = id;
    }
     

    public String getName() {
        return this.mName;
    }

     public void setName(String name) {
        this.mName = name;
    }
     

    public DataRef getFinder() {
        return this.mFinder;
    }

     public void setFinder(DataRef finder) {
        this.mFinder = finder;
    }
     

    public String getValue() {
        return this.mValue;
    }

     public void setValue(String value) {
        this.mValue = value;
    }
     

    public DataRef getFinderOptionType() {
        return this.mFinderOptionType;
    }

     public void setFinderOptionType(DataRef finderOptionType) {
        this.mFinderOptionType = finderOptionType;
    }
     

    @Override
    public String toString(){
        return "FinderOptionTree{"+(this.mId.longValue() != 0L ? this.mId+",":"")
            + "'"+getDataRef().toString()+"'}";
    }
}
