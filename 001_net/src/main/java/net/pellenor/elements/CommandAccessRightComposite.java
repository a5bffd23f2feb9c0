/*
 * Holds the resolved form of a command access right: an id and name, a mayExecute flag, and
 * references to the application, scope command, profile, user, user group and component composites
 * it applies to. Its identity is the DataRef built on demand from the id and name, which is also
 * what toString prints.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class CommandAccessRightComposite implements CompositeProjection, Serializable
{

  private static final long serialVersionUID = 1L;

  /**
   * Defaults are id 0, an empty name and mayExecute false, and every reference starts null until
   * it is set.
   */
  private Long mId = new Long(0);
  private String mName = "";
  private Boolean mMayExecute = Boolean.FALSE;
  private ApplicationComposite mApplication;
  private DataCommandComposite mScope;
  private ApplicationProfileComposite mProfile;
  private ApplicationUserComposite mUser;
  private ApplicationUserGroupComposite mUserGroup;
  private ComponentComposite mComponent;

  public CommandAccessRightComposite()
  {

  }

  @Override
  public DataRef getDataRef()
  {
    // A new DataRef on each call, so it reflects the current id and name, while the other three
    // parts are fixed for this type.
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "CommandAccessRight");
  }

  public Long getId()
  {
    return mId;
  }

  public void setId(Long id)
  {
    this.mId = id;
  }
  
  @Override
  public String getName()
  {
    return mName;
  }

  @Override
  public void setName(String name)
  {
    this.mName = name;
  }

  public Boolean getMayExecute()
  {
    return mMayExecute;
  }

  public void setMayExecute(Boolean mayExecute)
  {
    this.mMayExecute = mayExecute;
  }

  public ApplicationComposite getApplication()
  {
    return mApplication;
  }

  public void setApplication(ApplicationComposite application)
  {
    this.mApplication = application;
  }

  public DataCommandComposite getScope()
  {
    return mScope;
  }

  public void setScope(DataCommandComposite scope)
  {
    this.mScope = scope;
  }

  public ApplicationProfileComposite getProfile()
  {
    return mProfile;
  }

  public void setProfile(ApplicationProfileComposite profile)
  {
    this.mProfile = profile;
  }

  public ApplicationUserComposite getUser()
  {
    return mUser;
  }

  public void setUser(ApplicationUserComposite user)
  {
    this.mUser = user;
  }

  public ApplicationUserGroupComposite getUserGroup()
  {
    return mUserGroup;
  }

  public void setUserGroup(ApplicationUserGroupComposite userGroup)
  {
    this.mUserGroup = userGroup;
  }

  public ComponentComposite getComponent()
  {
    return mComponent;
  }

  public void setComponent(ComponentComposite component)
  {
    this.mComponent = component;
  }

  @Override
  public String toString() {
    // The id prefix appears only for a non-zero id, e.g. id 7 gives
    // CommandAccessRightComposite{7,'…'}, while id 0 leaves out the "7," part.
    return "CommandAccessRightComposite{" + (mId != 0 ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
  }

}
