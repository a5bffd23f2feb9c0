/*
 * Holds one program type in tree form: plain string settings, a reference to its root expandable
 * element, and lists of references to concern and layer types, all kept as DataRef values that are
 * not yet resolved. Every field starts non-null (id 0, empty strings, an empty DataRef, empty
 * lists), so a tree that was only partly filled can still be written or mapped without null checks
 * on the unset fields. The XML reader, writer and composite converter move data in and out through
 * the getters and setters.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ProgramTypeTree
  implements TreeProjection, Serializable
{
  private static final long serialVersionUID = 1l;

  private Long mId = new Long( 0L );
  private String mName = "";
  private String mComponent = "";
  private DataRef mRootExpandableElement = new DataRef();
  private String mProgramFactory = "";
  private String mModelDirectory = "";
  private String mSourceDirectory = "";
  private String mExpansionDirectory = "";
  private List<DataRef> mConcernTypes = new ArrayList<DataRef>();
  private List<DataRef> mLayerTypes = new ArrayList<DataRef>();

  @Override
  public ProgramTypeDataRef getDataRef()
  {
    // The reference is built from id, name and component on each call, so it reflects any later
    // setter call rather than a stored value.
    return new ProgramTypeDataRef( mId , mName , mComponent );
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

  public String getComponent()
  {
    return mComponent;
  }

  public void setComponent( String component )
  {
    mComponent = component;
  }

  public DataRef getRootExpandableElement()
  {
    return mRootExpandableElement;
  }

  public void setRootExpandableElement( DataRef rootExpandableElement )
  {
    mRootExpandableElement = rootExpandableElement;
  }

  public String getProgramFactory()
  {
    return mProgramFactory;
  }

  public void setProgramFactory( String programFactory )
  {
    mProgramFactory = programFactory;
  }

  public String getModelDirectory()
  {
    return mModelDirectory;
  }

  public void setModelDirectory( String modelDirectory )
  {
    mModelDirectory = modelDirectory;
  }

  public String getSourceDirectory()
  {
    return mSourceDirectory;
  }

  public void setSourceDirectory( String sourceDirectory )
  {
    mSourceDirectory = sourceDirectory;
  }

  public String getExpansionDirectory()
  {
    return mExpansionDirectory;
  }

  public void setExpansionDirectory( String expansionDirectory )
  {
    mExpansionDirectory = expansionDirectory;
  }

  /**
   * Returns the live list, not a copy, so adding to it changes this tree.
   */
  public List<DataRef> getConcernTypes()
  {
    return mConcernTypes;
  }

  public void setConcernTypes( List<DataRef> concernTypes )
  {
    mConcernTypes = concernTypes;
  }

  public List<DataRef> getLayerTypes()
  {
    return mLayerTypes;
  }

  public void setLayerTypes( List<DataRef> layerTypes )
  {
    mLayerTypes = layerTypes;
  }

  public String toString()
  {
    // An id of 0 is left out: id 0 gives "ProgramTypeTree{'…'}" and id 7 gives
    // "ProgramTypeTree{7,'…'}", where the quoted part is getDataRef().toString().
    return "ProgramTypeTree{" + (( mId != 0L ) ? mId + "," : "") + "\'" + getDataRef().toString() + "\'}";
  }

}
