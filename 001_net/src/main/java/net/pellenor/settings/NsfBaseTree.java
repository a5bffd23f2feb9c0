package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/******
 * NsfBaseTree is a tree diagram that stores the names of the global variables associated with this 
 * Server in the NoSqlFlows middleware.
 ******/

public class NsfBaseTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * toString prints the id only when it is non-zero.
   */
  private Long	mId = new Long(0);

  /**
   * The name becomes the XML "name" attribute and the basename of the exported file.
   */
  private String mName = "";
  // the full name of this global namespace
  private String mFullName = "";
  // version of this data model
  private String mVersion = "";
  // names the variable that contains this Server's NoSqlFlows installation
  // directory
  // e.g., KDS_HOME
  private String mNsfRoot = "";
  // names the variable that contains this Server's NoSqlFlows data set
  // e.g., NSFBASE
  private String mNsfRepos = "";
  // names the variable that contains this Server's NoSqlFlows class expanders directories list
  // e.g., NSFEXPANDERS
  private String mExpanders = "";

  // names the variable that contains this Server's NoSqlFlows basic components directories list
  // e.g., NSFBASECOMPS
  private String mBasecomps = "";

  // names the variable that contains this Server's NoSqlFlows web styles directories list
  // e.g., NSFWEBSTYLES
  private String mWebstyles = "";

  // reference to the PrimeBase of this NsfBase
  private DataRef mPrimeBase = new DataRef();

  // a brief description of the meaning and content of this model
  private String mDescription = "";
  // a flag that if set indicates this entity as currently disabled
  private String mDisabled = "";


  @Override
  public DataRef getDataRef() {
    // Rebuilt on every call from id and name, so it follows later setter calls. The last three
    // parts are fixed for this type.
    return new DataRef( mId, mName, "elements", "net.pellenor.settings", "NsfBase" );
  }

  public Long getId() {
    return mId;
  }

  public void setId( Long id ) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName( String name ) {
    mName = name;
  }

  public String getFullName() {
    return mFullName;
  }

  public void setFullName( String fullName ) {
    mFullName = fullName;
  }

  public String getVersion() {
    return mVersion;
  }

  public void setVersion( String version ) {
    mVersion = version;
  }

  public String getNsfRoot() {
    return mNsfRoot;
  }

  public void setNsfRoot( String nsfRoot ) {
    mNsfRoot = nsfRoot;
  }

  public String getNsfRepos() {
    return mNsfRepos;
  }

  public void setNsfRepos( String nsfRepos ) {
    mNsfRepos = nsfRepos;
  }

  public String getExpanders() {
    return mExpanders;
  }

  public void setExpanders( String expanders ) {
    mExpanders = expanders;
  }

  public String getBasecomps() {
    return mBasecomps;
  }

  public void setBasecomps( String basecomps ) {
    mBasecomps = basecomps;
  }

  public String getWebstyles() {
    return mWebstyles;
  }

  public void setWebstyles( String webstyles ) {
    mWebstyles = webstyles;
  }

  public DataRef getPrimeBase() {
    return mPrimeBase;
  }

  /**
   * primeBase starts as an empty DataRef. It is resolved to a PrimeBaseComposite only during
   * mapping, and stays null there when undefined.
   */
  public void setPrimeBase( DataRef primeBase ) {
    mPrimeBase = primeBase;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription( String description ) {
    mDescription = description;
  }

  public String getDisabled() {
    return mDisabled;
  }

  public void setDisabled( String disabled ) {
    mDisabled = disabled;
  }


  @Override
  public String toString() {
    // Example: id 5 gives NsfBaseTree{5,'<dataRef>'}, and id 0 gives NsfBaseTree{'<dataRef>'}.
    return "NsfBaseTree{" +
      ( (mId != 0L) ?
        (mId + ",")
        :
        "" ) + "'"
      + getDataRef().toString() + "'" +
      "}";
  }
}
