/*
 * In-memory, linked form of an application profile: it holds a direct reference to its
 * ApplicationComposite, where ApplicationProfileTree holds only a DataRef. Its identity for
 * registration and lookup comes from getDataRef, which is built from id and name with fixed
 * domain, package and type labels.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationProfileComposite
    implements CompositeProjection, Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * A fresh instance has id 0 and empty strings, never null ones; mApplication stays null until
     * setApplication is called.
     */
    private Long mId = new Long( 0 );
    private String mName = "";
    private String mMainScreen = "";
        private ApplicationComposite mApplication;
    

    public ApplicationProfileComposite() {
            }
    
    /**
     * A new DataRef is built on every call from the current id and name, so it reflects any later
     * setId or setName.
     */
    public DataRef getDataRef() {
        return new DataRef( mId, mName, "elements", "net.pellenor.elements", "ApplicationProfile" );
    }
    

    public Long getId() {
        return mId;
    }
        
    public void setId( Long id ) {
        mId = id;
    }
    
        
    public String getName() {
        return mName;
    }
        
    public void setName( String name ) {
        mName = name;
    }
    
        
    public String getMainScreen() {
        return mMainScreen;
    }
        
    public void setMainScreen( String mainScreen ) {
        mMainScreen = mainScreen;
    }
    
        
    public ApplicationComposite getApplication() {
        return mApplication;
    }
        
    public void setApplication( ApplicationComposite application ) {
        mApplication = application;
    }
    
    
    /**
     * The id prefix is left out when the id is 0; for example, id 5 gives
     * ApplicationProfileComposite{5,'<ref text>'}.
     */
    public String toString() {
        return "ApplicationProfileComposite{" +
            (( mId == 0 ) ? "" : mId+",") + "'"+getDataRef().toString()+"'}";
    }
    

        
}
