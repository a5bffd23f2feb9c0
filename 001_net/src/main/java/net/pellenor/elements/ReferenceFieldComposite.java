/*
 * Holds a reference field in composite form, where linked elements are held as composite objects
 * instead of references. The id starts at 0 and the strings start empty, while the data
 * projection, data element and field links stay null until set.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ReferenceFieldComposite
  implements CompositeProjection,Serializable
{
  private static final long serialVersionUID = 1l;

  private Long mId = new Long( 0L );
  private String mName = "";
  private String mDisabled = "";
  private DataProjectionComposite mDataProjection;
  private DataElementComposite mDataElement;
  private FieldComposite mField;

  @Override
  public DataRef getDataRef()
  {
    // Built anew on each call from id and name plus fixed module, package and type names, so it
    // changes whenever the id or name changes.
    return new DataRef( mId , mName , 
      "elements" , "net.pellenor.elements" , "ReferenceField" );
  }

  public Long getId()
  {
    return mId;
  }

  public void setId( Long id )
  {
    mId = id;
  }

  public String getName()
  {
    return mName;
  }

  public void setName( String name )
  {
    mName = name;
  }

  public String getDisabled()
  {
    return mDisabled;
  }

  public void setDisabled( String disabled )
  {
    mDisabled = disabled;
  }

  public DataProjectionComposite getDataProjection()
  {
    return mDataProjection;
  }

  public void setDataProjection( DataProjectionComposite dataProjection )
  {
    mDataProjection = dataProjection;
  }

  public DataElementComposite getDataElement()
  {
    return mDataElement;
  }

  public void setDataElement( DataElementComposite dataElement )
  {
    mDataElement = dataElement;
  }

  public FieldComposite getField()
  {
    return mField;
  }

  public void setField( FieldComposite field )
  {
    mField = field;
  }

  public String toString()
  {
    // An id of 0 is left out of the text; any other id appears before the quoted data reference.
    return "ReferenceFieldComposite{" + (( mId != 0L ) ? mId + "," : "") + "\'" + getDataRef().toString() + "\'}";
  }

}
