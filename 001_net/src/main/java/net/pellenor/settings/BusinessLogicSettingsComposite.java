/*
 * Holds one business-logic settings entry in resolved form: four scalar values plus direct
 * references to five TechnologyComposite objects, each null until mapping sets it. getDataRef
 * builds the entry's own reference from the current id and name on each call, and toString reuses
 * that reference. BusinessLogicSettingsTreeToComposite fills instances from a tree, and
 * BusinessLogicSettingsCompositeToTree turns them back into trees.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class BusinessLogicSettingsComposite implements CompositeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The id starts at 0, and toString treats 0 as "no id" and leaves it out.
   */
  private Long mId = new Long(0);
  private String mName = "";
  private String mVersion = "";
  private String mDescription = "";
  /**
   * A null technology here means unset; the composite-to-tree mapper writes it as the empty data
   * ref.
   */
  private TechnologyComposite mTargetDatabase;
  private TechnologyComposite mPersistenceProvider;
  private TechnologyComposite mTransactionProvider;
  private TechnologyComposite mRemotingProvider;
  private TechnologyComposite mApplicationServer;

  @Override
  public DataRef getDataRef() {
    // A new DataRef is built on each call, so it reflects later setId or setName calls; the last
    // three strings are fixed for this type.
    return new DataRef(mId, mName, "elements", "net.pellenor.settings", "BusinessLogicSettings");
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

  public TechnologyComposite getTargetDatabase() {
    return mTargetDatabase;
  }

  public void setTargetDatabase(TechnologyComposite targetDatabase) {
    mTargetDatabase = targetDatabase;
  }

  public TechnologyComposite getPersistenceProvider() {
    return mPersistenceProvider;
  }

  public void setPersistenceProvider(TechnologyComposite persistenceProvider) {
    mPersistenceProvider = persistenceProvider;
  }

  public TechnologyComposite getTransactionProvider() {
    return mTransactionProvider;
  }

  public void setTransactionProvider(TechnologyComposite transactionProvider) {
    mTransactionProvider = transactionProvider;
  }

  public TechnologyComposite getRemotingProvider() {
    return mRemotingProvider;
  }

  public void setRemotingProvider(TechnologyComposite remotingProvider) {
    mRemotingProvider = remotingProvider;
  }

  public TechnologyComposite getApplicationServer() {
    return mApplicationServer;
  }

  public void setApplicationServer(TechnologyComposite applicationServer) {
    mApplicationServer = applicationServer;
  }

  @Override
  public String toString() {
    // mId == 0 unboxes the Long, so a null id set through setId makes toString throw
    // NullPointerException. Example: id 0 gives "BusinessLogicSettingsComposite{'ref'}", while id
    // 7 gives "BusinessLogicSettingsComposite{7,'ref'}".
    return "BusinessLogicSettingsComposite{"
        + (mId == 0 ? "" : mId + ",")
        + "'" + getDataRef().toString() + "'"
      + "}";
  }
}
