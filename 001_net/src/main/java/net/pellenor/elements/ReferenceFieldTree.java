/*
 * Flat, serializable form of a ReferenceField as read from or written to XML: plain values plus
 * DataRefs to the linked data projection, data element and field, with no resolved objects. Its
 * own identity is derived on demand from its id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//   Class: ReferenceFieldTree
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//

public class ReferenceFieldTree implements TreeProjection, Serializable
{
// // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// //   Data Ref Operations
// // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// //

    @Override
    public DataRef getDataRef()
    {
        // A new DataRef is built on every call from the current id and name with the fixed
        // elements/ReferenceField type coordinates, so changing the name or id changes the key
        // this tree registers under.
        return new DataRef(
            mId,
            mName,
            "elements",
            "net.pellenor.elements",
            "ReferenceField");
    }

// // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// //   Simple Getter/Setters
// // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// //

    public Long getId()
    {
        return mId;
    }

    public void setId(Long id)
    {
        mId = id;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public DataRef getDataProjection()
    {
        return mDataProjection;
    }

    public void setDataProjection(DataRef dataProjection)
    {
        mDataProjection = dataProjection;
    }

    public DataRef getDataElement()
    {
        return mDataElement;
    }

    public void setDataElement(DataRef dataElement)
    {
        mDataElement = dataElement;
    }

    public DataRef getField()
    {
        return mField;
    }

    public void setField(DataRef field)
    {
        mField = field;
    }

    public String getDisabled()
    {
        return mDisabled;
    }

    public void setDisabled(String disabled)
    {
        mDisabled = disabled;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Object Operations
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

      @Override
      public String toString()
      {
        // The id prefix is omitted when the id is 0: for id 7 the text starts
        // "ReferenceFieldTree{7," and for the default id 0 it goes straight to the quoted DataRef
        // text.
        return "ReferenceFieldTree{" +
            (mId != 0 ? (mId + ",") : "") +
            "'" + getDataRef().toString() + "'}";
      }


// // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// //   Variables
// // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// //

    private static final long serialVersionUID = 1L;

    /**
     * The defaults give a fresh tree id 0, an empty name and disabled value, and a blank DataRef
     * for each link, so the getters do not return null unless a setter stores one.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private DataRef mDataProjection = new DataRef();
    private DataRef mDataElement = new DataRef();
    private DataRef mField = new DataRef();
    private String mDisabled = "";
}
