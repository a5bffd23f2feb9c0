/*
 * Holds a resolved link field type: id, name, data type text, description, and the link field
 * composites that use it. getDataRef derives the identifying reference from id and name. That
 * reference is the key under which LinkFieldTypeCompositeFactory and
 * LinkFieldTypeCompositeRegistrar store the composite in the mapping context.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class LinkFieldTypeComposite implements CompositeProjection, Serializable
{
  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mDataType;
  private String mDescription;
  private List<LinkFieldComposite> mLinkFields;

  public LinkFieldTypeComposite()
  {
    mId = new Long(0);
    mName = "";
    mDataType = "";
    mDescription = "";
    // This starts as the immutable empty list, so callers replace it with setLinkFields instead of
    // adding to it.
    mLinkFields = Collections.emptyList();
  }

  public DataRef getDataRef()
  {
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "LinkFieldType");
  }

  public Long getId()
  {
    return mId;
  }

  public void setId(Long id)
  {
    mId = id;
  }
  @Override
  public String getName()
  {
    return mName;
  }

  @Override
  public void setName(String name)
  {
    mName = name;
  }
  public String getDataType()
  {
    return mDataType;
  }

  public void setDataType(String dataType)
  {
    mDataType = dataType;
  }
  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription(String description)
  {
    mDescription = description;
  }
  public List<LinkFieldComposite> getLinkFields() { return mLinkFields; }

  public void setLinkFields(List<LinkFieldComposite> linkFields) { mLinkFields = linkFields; }

  public String toString()
  {
    return "LinkFieldTypeComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
  }

  public boolean getIsMultivalued() {
    // Only the exact text "DataRef" counts as single-valued. Example: "DataRef" gives false, while
    // "List" or the default "" gives true. The data type must not be null.
    return !getDataType().equals("DataRef");
  }
}
