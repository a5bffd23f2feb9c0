/*
 * Holds one business-logic settings entry in its stored form, where the five technology fields are
 * DataRef values rather than objects. Scalars default to id 0 and empty strings, and each
 * reference starts as its own default DataRef. Like the composite, getDataRef derives the entry's
 * reference from id and name on every call, and the XML reader and writer and both mappers convert
 * to and from this form.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class BusinessLogicSettingsTree implements TreeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId = new Long(0);
  private String mName = "";
  private String mVersion = "";
  private String mDescription = "";
  /**
   * Each field gets its own new DataRef, so no two tree instances share a default reference
   * object.
   */
  private DataRef mTargetDatabase = new DataRef();
  private DataRef mPersistenceProvider = new DataRef();
  private DataRef mTransactionProvider = new DataRef();
  private DataRef mRemotingProvider = new DataRef();
  private DataRef mApplicationServer = new DataRef();

  @Override
  public DataRef getDataRef() {
    // Built from the same five parts as the composite's getDataRef, so a tree and the composite
    // mapped from it give refs with the same id and name.
    return new DataRef(mId, mName, "elements", "net.pellenor.settings", "BusinessLogicSettings");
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

  public String getVersion() {
    return mVersion;
  }

  public void setVersion(String version) {
    mVersion = version;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public DataRef getTargetDatabase() {
    return mTargetDatabase;
  }

  public void setTargetDatabase(DataRef targetDatabase) {
    // The setters accept null; the composite-to-tree mapper passes the empty data ref instead of
    // null for an unset technology.
    mTargetDatabase = targetDatabase;
  }

  public DataRef getPersistenceProvider() {
    return mPersistenceProvider;
  }

  public void setPersistenceProvider(DataRef persistenceProvider) {
    mPersistenceProvider = persistenceProvider;
  }

  public DataRef getTransactionProvider() {
    return mTransactionProvider;
  }

  public void setTransactionProvider(DataRef transactionProvider) {
    mTransactionProvider = transactionProvider;
  }

  public DataRef getRemotingProvider() {
    return mRemotingProvider;
  }

  public void setRemotingProvider(DataRef remotingProvider) {
    mRemotingProvider = remotingProvider;
  }

  public DataRef getApplicationServer() {
    return mApplicationServer;
  }

  public void setApplicationServer(DataRef applicationServer) {
    mApplicationServer = applicationServer;
  }

  @Override
  public String toString() {
    // mId == 0 unboxes the Long, so a null id makes this throw. Example: id 0 gives
    // "BusinessLogicSettingsTree{'ref'}", while id 3 gives "BusinessLogicSettingsTree{3,'ref'}".
    return "BusinessLogicSettingsTree{"
        + (mId == 0 ? "" : mId + ",")
        + "'" + getDataRef().toString() + "'"
      + "}";
  }
}
