/*
 * Holds one application deployment as a serializable, mutable bean of plain getters and setters.
 * Text fields start as empty strings and the two reference fields as default DataRefs, so a fresh
 * tree has no null fields. Its own identity reference is not stored but rebuilt on each getDataRef
 * call from the id and name, using the same fixed arguments as the reference reader and converter.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationDeploymentTree implements TreeProjection, Serializable
{
  private static final long serialVersionUID = 1L;

  private Long mId = new Long(0L);
  private String mName = "";
  private String mFullName = "";
  private String mVersion = "";
  private DataRef mApplicationInstance = new DataRef();
  private String mDescription = "";
  private String mDisabled = "";
  private String mStatus = "";
  private DataRef mDeployBase = new DataRef();

  /**
   * Returns a new DataRef on each call, so changing the name or id later does not alter references
   * already handed out.
   */
  public DataRef getDataRef ()
  { 
    return new DataRef ( mId, mName, "elements", "net.pellenor.elements", "ApplicationDeployment" ); 
  }

  public Long getId ()
  { 
    return this.mId; 
  }

  public void setId ( final Long pId )
  { 
    this.mId = pId; 
  }

  public String getName ()
  { 
    return this.mName; 
  }

  public void setName ( final String pName )
  { 
    this.mName = pName; 
  }

  public String getFullName ()
  { 
    return this.mFullName; 
  }

  public void setFullName ( final String pFullName )
  { 
    this.mFullName = pFullName; 
  }

  public String getVersion ()
  { 
    return this.mVersion; 
  }

  public void setVersion ( final String pVersion )
  { 
    this.mVersion = pVersion; 
  }

  public DataRef getApplicationInstance ()
  { 
    return this.mApplicationInstance; 
  }

  public void setApplicationInstance ( final DataRef pApplicationInstance )
  { 
    this.mApplicationInstance = pApplicationInstance; 
  }

  public String getDescription ()
  { 
    return this.mDescription; 
  }

  public void setDescription ( final String pDescription )
  { 
    this.mDescription = pDescription; 
  }

  public String getDisabled ()
  { 
    return this.mDisabled; 
  }

  public void setDisabled ( final String pDisabled )
  { 
    this.mDisabled = pDisabled; 
  }

  public String getStatus ()
  { 
    return this.mStatus; 
  }

  public void setStatus ( final String pStatus )
  { 
    this.mStatus = pStatus; 
  }

  public DataRef getDeployBase ()
  { 
    return this.mDeployBase; 
  }

  public void setDeployBase ( final DataRef pDeployBase )
  { 
    this.mDeployBase = pDeployBase; 
  }

  public String toString ()
  {
    // The id and a comma are only included when the id is nonzero, e.g. id 7 gives a prefix of 7,
    // while id 0 leaves just the quoted reference.
    return "ApplicationDeploymentTree{"+ (mId!=0?(mId+","):"")+"'"+getDataRef().toString()+"'}";
  }
}
