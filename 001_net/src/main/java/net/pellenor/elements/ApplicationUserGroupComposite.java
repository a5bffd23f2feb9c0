/*
 * Holds an ApplicationUserGroup's id and name plus a direct link to its ApplicationComposite, and
 * derives the group's DataRef from the id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/** ApplicationUserGroup Composite provides a subset of the data defined by the ApplicationUserGroup tree.
 *
 */
public class ApplicationUserGroupComposite implements CompositeProjection,
    Serializable
{
    private static final long serialVersionUID = 1L;

     // Instance Fields
    private Long mId;
    private String mName;
    /**
     * Stays null until set, unlike the tree's application field.
     * ApplicationUserGroupCompositeToTree turns a null here into the shared empty DataRef.
     */
    private ApplicationComposite mApplication;

     /**
      *  Default constructor
      */
    public ApplicationUserGroupComposite() {
        mId = new Long(0);
        mName = "";
    }

    /**
     *  Returns a DataRef object identifying this instance.
     */
    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on each call from the current id and name, so setId or setName
        // changes the reference that later lookups use.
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

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public ApplicationComposite getApplication() {
        return mApplication;
    }

    public void setApplication(ApplicationComposite application) {
        mApplication = application;
    }

    @Override
    public String toString() {
        // An id of 0 is left out. Id 7 gives ApplicationUserGroupComposite{7,'…'} and id 0 gives
        // ApplicationUserGroupComposite{'…'}, with the DataRef's own text between the quotes.
        return "ApplicationUserGroupComposite{" +
               ((mId != 0) ? mId + "," : "") +
               "'" + getDataRef().toString() + "'" +
               "}";
    }
}
