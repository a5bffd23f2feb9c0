/*
 * Holds one finder option in composite form: a name, a string value, and object links to its
 * owning FinderComposite and its FinderOptionTypeComposite. FinderOptionTreeToComposite fills
 * these links from tree references, and FinderOptionCompositeToTree turns them back into DataRefs.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class FinderOptionComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    
    private Long mId = new Long(0);
    private String mName = "";
    private String mValue = "";
    private FinderComposite mFinder;
    private FinderOptionTypeComposite mFinderOptionType;

    /**
     * Builds a new DataRef on each call from the current id and name, with fixed module, package
     * and type strings, so changing the name changes the reference.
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
     

    @Override
    public String getName() {
        return this.mName;
    }

     @Override
     public void setName(String name) {
        this.mName = name;
    }
     

    public String getValue() {
        return this.mValue;
    }

     public void setValue(String value) {
        this.mValue = value;
    }
     

    public FinderComposite getFinder() {
        return this.mFinder;
    }

     public void setFinder(FinderComposite finder) {
        this.mFinder = finder;
    }
     

    public FinderOptionTypeComposite getFinderOptionType() {
        return this.mFinderOptionType;
    }

     public void setFinderOptionType(FinderOptionTypeComposite finderOptionType) {
        this.mFinderOptionType = finderOptionType;
    }
     

    /**
     * The id is printed only when it is non-zero. Id 7 gives FinderOptionComposite{7,'r'} and id 0
     * gives FinderOptionComposite{'r'}, where r is the DataRef's toString. A null id makes this
     * throw NullPointerException.
     */
    @Override
    public String toString(){
        return "FinderOptionComposite{"+(this.mId.longValue() != 0L ? this.mId+",":"")
            + "'"+getDataRef().toString()+"'}";
    }
}
