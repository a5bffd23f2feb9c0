/*
 * Holds the state of an Application deployment as a serializable composite: string fields with an
 * id and a name, plus direct links to its ApplicationInstanceComposite and DeployBaseComposite.
 * getDataRef derives a reference from the id and name, and toString builds on that reference.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.settings.DeployBaseComposite;
import net.pellenor.sys.DataRef;

/********************************************************************
 * Model object composite class
 *
 * Contains composite fields representing object state data,
 * with linked objects held as composites
 *
 ********************************************************************/
public class ApplicationDeploymentComposite implements CompositeProjection, Serializable 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Scalar fields start as 0 and empty strings rather than null, while the two links stay null
	 * until set.
	 */
	private Long mId = Long.valueOf(0);
	private String mName = "";
	private String mFullName = ""; 
	private String mVersion = "";
	private String mDescription = "";
	private String mDisabled = "";
	private String mStatus = "";

	private ApplicationInstanceComposite mApplicationInstance; 
	private DeployBaseComposite mDeployBase; 
	

	@Override
	public DataRef getDataRef() 
	{
		// A new DataRef is built on each call from the current id and name, so it reflects later
		// setId or setName calls, and two calls return different objects.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ApplicationDeployment");
	}

	
	/*****************************************************************
	 * Implement accessor methods
	 *****************************************************************/
	
	public Long getId() {
		return mId;
	}
	public void setId(Long id) {
		this.mId = id;
	}

	@Override
	public String getName() {
		return mName;
	}
	@Override
	public void setName(String name) {
		this.mName = name;
	}

	/*****************************************************************
	 * Here we place simple field values
	 *****************************************************************/
	public String getFullName() {
		return mFullName;
	}
	public void setFullName(String fullName) {
		this.mFullName = fullName;
	}

	
	public String getVersion() {
		return mVersion;
	}
	public void setVersion(String version) {
		this.mVersion = version;
	}

	public String getDescription() {
		return mDescription;
	}
	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getDisabled() {
		return mDisabled;
	}
	public void setDisabled(String disabled) {
		this.mDisabled = disabled;
	}

	public String getStatus() {
		return mStatus;
	}
	public void setStatus(String status) {
		this.mStatus = status;
	}

	/*****************************************************************
	 * Here we place linked object references
	 *****************************************************************/
	public ApplicationInstanceComposite getApplicationInstance() {
		// Returns the linked composite itself, or null when none was set; getDataRef does not
		// include either link.
		return mApplicationInstance;
	}
	public void setApplicationInstance(ApplicationInstanceComposite applicationInstance) {
		this.mApplicationInstance = applicationInstance;
	}

	public DeployBaseComposite getDeployBase() {
		return mDeployBase;
	}
	public void setDeployBase(DeployBaseComposite deployBase) {
		this.mDeployBase = deployBase;
	}

	
	/*****************************************************************
	 * Redefine toString method to output unique object reference
	 *****************************************************************/
    @Override
    public String toString() 
    {
    	// The id prefix is left out for 0, so id 5 gives 'ApplicationDeploymentComposite{5,'...'}'
    	// with the DataRef's text between the quotes, while id 0 gives only the quoted text; a
    	// null id makes the comparison with 0 throw NullPointerException when it is unboxed.
    	return "ApplicationDeploymentComposite" 
         + "{" + (mId != 0 ? mId + "," : "") 
         + "'" + this.getDataRef().toString() + "'}";
    }

}
