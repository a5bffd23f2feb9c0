package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/*****************************************************************************
 * Special subtype of DataRef if defined for Application objects
 * having the fixed String functional key fields (shortName + "::" + version)
 * 
 *****************************************************************************/
public class ApplicationDataRef extends DataRef implements DataRefWithFunctionalKey 
{
	/**
	 * Key fields in key order, matching the "shortName::version" text form. The same array
	 * instance is returned to every caller.
	 */
	private static final String[] functionalKeyFields = new String[] { "shortName", "version" };
	
	private String shortName;
	private String version;

	public ApplicationDataRef() 
	{
		// Id 0 and empty name, with both key fields null until set. The XML reader fills them in
		// afterwards.
		super(0L, "", "elements", "net.pellenor.elements", "Application");
	}
	
	/*************************************************************************
	 * Functional key constructor initializes all fields
	 * including name ref that is not a part of the key 
	 *************************************************************************/
	public ApplicationDataRef(Long id, String name, String shortName, String version) 
	{
		super(id, name, "elements", "net.pellenor.elements", "Application");
		this.shortName = shortName;
		this.version = version;
	}
	
	/*************************************************************************
	 * Utility method provided for purely functional id key generation
	 *************************************************************************/
	public static ApplicationDataRef withFunctionalKey(String shortName, String version) 
	{
		// Id 0 and an empty name, so this ref is identified only by shortName and version.
		return new ApplicationDataRef(0L, "", shortName, version);
	}
	
	/*************************************************************************
	 * Provide access to metadata needed for automatic ref generation
	 * by ApplicationDataRefConverter by getFunctionalKeyAsString()
	 *************************************************************************/

	@Override
	public String[] getFunctionalKeyFields() 
	{
		return functionalKeyFields;
	}
	
	@Override
	public String getFunctionalKeyAsString() 
	{
		// Built by the converter: shortName "crm" and version "1.2" give "crm::1.2". A conversion
		// error yields "" instead of an exception.
		Result<String> result = new ApplicationDataRefConverter().asString(this);
		if(result.isError()) return "";
		return result.getValue();
	}
	
	/*************************************************************************
	 * Implement default methods for key fields accessors
	 *************************************************************************/

    public String getShortName() { return shortName; }
    public String getVersion() { return version; }

    public void setShortName(String shortName) { this.shortName = shortName; } 
    public void setVersion(String version) { this.version = version; } 
    
    /**
     * Prints the functional key, not the id or name.
     */
    @Override
    public String toString() 
    {
    	return getFunctionalKeyAsString();
    }

}
