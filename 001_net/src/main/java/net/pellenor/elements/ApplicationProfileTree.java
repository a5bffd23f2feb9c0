/*
 * Flat, serializable form of an application profile, with the application held as a DataRef rather
 * than an object. ApplicationProfileTreeToComposite resolves that ref, and
 * ApplicationProfileCompositeToTree produces it. getDataRef uses the same labels as the
 * composite's, so a tree and its composite yield refs with the same fields.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationProfileTree
    implements TreeProjection, Serializable {
    
    private static final long serialVersionUID = 1L;

    private Long mId = new Long( 0 );
    private String mName = "";
    private String mMainScreen = "";
        /**
         * Starts as a default DataRef, not null; DataRefValidation decides whether that value
         * counts as defined when the tree is mapped.
         */
        private DataRef mApplication = new DataRef();
    

    public ApplicationProfileTree() {
            }
    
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
    
        
    public DataRef getApplication() {
        return mApplication;
    }
        
    public void setApplication( DataRef application ) {
        mApplication = application;
    }
    
    
    /**
     * The id prefix is left out when the id is 0, just as in the composite's toString.
     */
    public String toString() {
        return "ApplicationProfileTree{" +
            (( mId == 0 ) ? "" : mId+",") + "'"+getDataRef().toString()+"'}";
    }
    

        
}
