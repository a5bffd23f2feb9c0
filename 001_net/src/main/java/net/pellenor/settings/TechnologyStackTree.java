/*
 * Serializable tree form of a technology stack, holding an id, a name and child technology trees.
 * getDataRef builds a new DataRef from the current id and name on each call, so changing either
 * one changes the reference it returns.
 */
package net.pellenor.settings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class TechnologyStackTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;

    private String mName;

    private List<TechnologyTree> mTechnologies;

    public TechnologyStackTree () {
        // Defaults are id 0, an empty name and the immutable list from Collections.emptyList,
        // which throws on add; children must be supplied through setTechnologies.
        mId = new Long(0);        
        mName = "";        
        mTechnologies = Collections.emptyList();   

    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "TechnologyStack");
    }

    public Long getId() {
        return mId;
    }
    
    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }
    
    public void setName(String name) {
        this.mName = name;
    }

    public List<TechnologyTree> getTechnologies() {
        return mTechnologies;
    }
    
    public void setTechnologies(List<TechnologyTree> technologies) {
        this.mTechnologies = technologies;
    }
    
    @Override
    public String toString () {
        // The id appears only when it is non-zero: id 7 prints as TechnologyStackTree{7,'…'},
        // while id 0 prints only the quoted DataRef.
        return  "TechnologyStackTree{" +
                (mId  != 0 ? mId  + "," : "") +
                "'" + getDataRef().toString() + "'}";
    }
}
