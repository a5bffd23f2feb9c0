/*
 * Holds the resolved form of a presentation settings entry: plain name, version and description,
 * plus links to three technology composites for view styling, view control and the remoting
 * target. Its data reference is rebuilt from the id and name on every call, under the elements
 * model and the PresentationSettings type.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class PresentationSettingsComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  private Long		mId = new Long(0);

  private String mName = "";
  // version of this data model
  private String mVersion = "";
  // a brief description of the meaning and content of this model
  private String mDescription = "";

  /**
   * Unlike the string fields, which start empty, these links start as null, so callers must allow
   * for an unset technology.
   */
  private TechnologyComposite mViewStyler;
  private TechnologyComposite mViewController;
  private TechnologyComposite mRemotingTarget;


  @Override
  public DataRef getDataRef() {
    return new DataRef( mId, mName, "elements", "net.pellenor.settings", "PresentationSettings" );
  }

  public Long getId() {
    return mId;
  }

  public void setId( Long id ) {
    mId = id;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public void setName( String name ) {
    mName = name;
  }

  public String getVersion() {
    return mVersion;
  }

  public void setVersion( String version ) {
    mVersion = version;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription( String description ) {
    mDescription = description;
  }

  public TechnologyComposite getViewStyler() {
    return mViewStyler;
  }

  public void setViewStyler( TechnologyComposite viewStyler ) {
    mViewStyler = viewStyler;
  }

  public TechnologyComposite getViewController() {
    return mViewController;
  }

  public void setViewController( TechnologyComposite viewController ) {
    mViewController = viewController;
  }

  public TechnologyComposite getRemotingTarget() {
    return mRemotingTarget;
  }

  public void setRemotingTarget( TechnologyComposite remotingTarget ) {
    mRemotingTarget = remotingTarget;
  }


  @Override
  public String toString() {
    // The id prefix appears only for a nonzero id. A default instance therefore prints just the
    // quoted data reference.
    return "PresentationSettingsComposite{" +
      ( (mId != 0L) ?
        (mId + ",")
        :
        "" ) + "'"
      + getDataRef().toString() + "'" +
      "}";
  }
}
