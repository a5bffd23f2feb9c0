/*
 * Holds an ApplicationUserGroup's id and name plus a DataRef to its application. It is the form
 * that the converters map to and from the composite.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/** ApplicationUserGroup Tree holds the values of an ApplicationUserGroup, referencing related elements by DataRef.
 *
 */
public class ApplicationUserGroupTree implements TreeProjection,
    Serializable
{
    private static final long serialVersionUID = 1L;

     // Instance Fields
    private Long mId;
    private String mName;
    /**
     * Starts as a DataRef from the no-argument constructor, whereas the composite's application
     * field starts null.
     */
    private DataRef mApplication;

     /**
      *  Default constructor
      */
    public ApplicationUserGroupTree() {
        mId = new Long(0);
        mName = "";
        mApplication = new DataRef();
    }

    /**
     *  Returns a DataRef object identifying this instance.
     */
    @Override
    public DataRef getDataRef() {
        // Built anew from the id and name on each call; registerTree files the new composite under
        // this value.
        return new DataRef(
                    mId,
                    mName,
                    "elements",
                    "net.pellenor.elements",
                    "ApplicationUserGroup"
                );
     }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public DataRef getApplication() {
        return mApplication;
    }

    public void setApplication(DataRef application) {
        mApplication = application;
    }

    @Override
    public String toString() {
        // An id of 0 is omitted. Id 3 prints as ApplicationUserGroupTree{3,'…'} and id 0 as
        // ApplicationUserGroupTree{'…'}.
        return "ApplicationUserGroupTree{" +
               ((mId != 0) ? mId + "," : "") +
               "'" + getDataRef().toString() + "'" +
               "}";
    }
}
