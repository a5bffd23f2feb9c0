package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;

/**
 * <p>
 * ModelLoadingStepComposite objects are built by ModelLoadingStepTreeToComposite. The ModelLoadingStepTree object is a straightforward
 * mapping to the XML file.  The ModelLoadingStepComposite object is a full java object including element/instance dependencies.
 * <ul>
 *     <li>
 *         The elements contained in an ModelLoadingStepComposite are: id, name, implementation and previousStep.  The previousStep field
 *         provides another ModelLoadingStepComposite reference, which provides the ordering of the model loading steps.
 *     </li>
 * </ul>
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ModelLoadingStepComposite implements CompositeProjection, Serializable
{
    // Changing this value makes previously serialized composites unreadable.
    private static final long serialVersionUID = 1L;

//------------------------------------------------------------------------
// Members for CONTEXT
//------------------------------------------------------------------------
    
/**
*   The {@code id} property of the ModelLoadingStepComposite object.
*/
    private Long	 mId;

    // The name alone decides equals and hashCode, and it is also part of the DataRef.
    private String mName;
/**
*   The {@code implementation} property of the ModelLoadingStepComposite object.
*/
    private String mImplementation;
/**
*   The {@code previousStep} property of the ModelLoadingStepComposite object.
*/
    private ModelLoadingStepComposite mPreviousStep;


	/**
	 * Class Constructor; sets all member values to their initial default state.
	 */
	public ModelLoadingStepComposite()
	{	
		mId = new Long(0L);
		mName = "";
		mImplementation = "";
		// null means no previous step has been set.
		mPreviousStep = null;
	}
    @Override
    public ModelLoadingStepDataRef getDataRef() {
        // Built anew on every call from the current id and name.
        return new ModelLoadingStepDataRef( mId, mName );
    }
    //------------------------------------------------------------------------
    // Getter/Setter methods
    //------------------------------------------------------------------------


    /**
     *	Returns the {@code Long} value of {@code id} property.
     *
     *	@return the value of the {@code id} property.
     */
    public Long getId()
    {
        return mId;
    }
	
	/**
     *	Sets the {@code Long} {@code id} property of the ModelLoadingStepComposite object.
     *
     *	@param  setId  Value to which the {@code id} property is to be set.
	 */
    public void setId( final Long setId )
    {
        mId = setId;
    }
	
    /**
     *	Returns the {@code String} value of {@code name} property.
     *
     *	@return the value of the {@code name} property.
     */

	@Override
    public String getName()
    {
        return mName;
    }
	
	/**
     *	Sets the {@code String} {@code name} property of the ModelLoadingStepComposite object.
     *
     *	@param  setName  Value to which the {@code name} property is to be set.
	 */
	@Override
    public void setName( final String setName )
    {
        mName = setName;
    }
	
    /**
     *	Returns the {@code String} value of {@code implementation} property.
     *
     *	@return the value of the {@code implementation} property.
     */
    public String getImplementation()
    {
        return mImplementation;
    }
	
	/**
     *	Sets the {@code String} {@code implementation} property of the ModelLoadingStepComposite object.
     *
     *	@param  setImplementation  Value to which the {@code implementation} property is to be set.
	 */
    public void setImplementation( final String setImplementation )
    {
        mImplementation = setImplementation;
    }
	
    /**
     *	Returns the {@code ModelLoadingStepComposite} value of {@code previousStep} property.
     *
     *	@return the value of the {@code previousStep} property.
     */
    public ModelLoadingStepComposite getPreviousStep()
    {
        return mPreviousStep;
    }
	
	/**
     *	Sets the {@code ModelLoadingStepComposite} {@code previousStep} property of the ModelLoadingStepComposite object.
     *
     *	@param  setPreviousStep  Value to which the {@code previousStep} property is to be set.
	 */
    public void setPreviousStep( final ModelLoadingStepComposite setPreviousStep )
    {
        mPreviousStep = setPreviousStep;
    }
	



    /**
     *	Returns the contents of this ModelLoadingStepComposite object as a {@code String}.
     *
     *	@return {@code String} representation of the ModelLoadingStepComposite object
	 */
    @Override
    public String toString()
    {
        // Gives ModelLoadingStepComposite{<id>,'<dataRef>'}, leaving out the id and its comma when
        // the id is 0.
        StringBuffer outputSB = new StringBuffer( "ModelLoadingStepComposite{" );
		// Unboxes mId, so a null id throws NullPointerException here.
		outputSB.append( (mId != 0L ? mId + "," : "") );
		outputSB.append( "'" + getDataRef().toString() + "'" );
		outputSB.append( "}" );
		
		return outputSB.toString();
    }

	//------------------------------------------------------------------------
	// Special methods for hashing
	//------------------------------------------------------------------------

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the name. Two steps with the same name but a different id,
        // implementation or previous step compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModelLoadingStepComposite that = (ModelLoadingStepComposite) o;
        // Needs a non-null name on this side. Renaming a composite held in a hash set or map puts
        // it in the wrong bucket.
        return mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: same name, same hash.
        return Objects.hash(mName);
    }
}
