package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * ModelLoadingListenerTree represents the static data of a model loading listener as read from its XML file.
 * This is in contrast with the ModelLoadingListenerComposite, which is built from the ModelLoadingListenerTree
 * and holds resolved references instead of DataRefs.  The ModelLoadingListenerTreeToComposite instance performs the
 * mapping and enrichment of the static model data and provides the ModelLoadingListenerComposite.
 * <ul>
 *     <li>
 *         The approximate equivalent in XML is:
 * <pre>{@code
 *      <![CDATA[
 *      <modelLoadingListeners>
 *          <modelLoadingListener name="">
 *              <modelLoadingStep/>
 *              <implementation/>
 *          </ modelLoadingListener>
 *          ...
 *      </modelLoadingListeners >
 *
 *      <modelLoadingListener name="name">
 *          <modelLoadingStep/>
 *          <implementation/>
 *      </ modelLoadingListener >
 *      ]]>
 * }</pre>
 *      </li>
 *      <li>
 *          The name for the Model Loading Listener is specified by the individual instance data.  The name is not provided by the
 *          enclosing &lt;modelLoadingListeners&gt; tag, which can be absent.
 *      </li>
 *      <li>
 *          The id in combination with the name produces the ModelLoadingListenerDataRef
 *      </li>
 *      <li>
 *          The modelLoadingStep field contains a DataRef to the ModelLoadingStep of this listener
 *      </li>
 *      <li>
 *          The implementation field holds the implementation of the listener
 *      </li>
 * </ul>
 */
public class ModelLoadingListenerTree implements TreeProjection, Serializable
{
    /**
     * Changing this value makes previously serialized trees unreadable.
     */
    private static final long serialVersionUID = 1L;

//------------------------------------------------------------------------
// Fields for CONTEXT
//------------------------------------------------------------------------


//-- Scalar/Template fields
    private Long             mId;
    /**
     * Together with mId, this forms the DataRef. ModelLoadingListenerXmlWriter also uses it as the
     * file basename.
     */
    private String           mName;
    /**
     * Unresolved reference. ModelLoadingListenerTreeToComposite resolves it to a
     * ModelLoadingStepComposite, or to null when it is undefined.
     */
    private DataRef mModelLoadingStep;
    private String           mImplementation;


	/**
	 * Class Constructor; sets all field values to their initial default state.
	 */
    public ModelLoadingListenerTree()
    {
        // The defaults are id 0, empty strings and a fresh DataRef, so no getter returns null on a
        // new tree. toString treats id 0 as absent.
        mId = new Long(0L);
        mName = "";
		mModelLoadingStep = new DataRef();
        mImplementation = "";
    }

    @Override
    public ModelLoadingListenerDataRef getDataRef() {
        // Built anew on every call, so it uses the id and name current at that moment.
        return new ModelLoadingListenerDataRef( mId, mName );
    }
   
//------------------------------------------------------------------------
// Getter/Setter methods
//------------------------------------------------------------------------

//==============================================================
// getId()
//==============================================================

	/**
     *	Returns the {@code Long} value of {@code id} field.
	 *
     *	@return Long
	 */
    public Long getId()
    {
        return mId;
    }
	
//==============================================================
// setId( setId )
//==============================================================

	/**
     *	Sets the {@code Long} {@code id} field of the ModelLoadingListenerTree object.
	 *
     *	@param  setId  Value to which the {@code id} field is to be set.
	 */
    public void setId( final Long setId )
    {
        // toString compares the id with 0L, so it needs a non-null id.
        mId = setId;
    }
	
//==============================================================
// getName()
//==============================================================

	/**
     *	Returns the {@code String} value of {@code name} field.
	 *
     *	@return String
	 */
    public String getName()
    {
        return mName;
    }
	
//==============================================================
// setName( setName )
//==============================================================

	/**
     *	Sets the {@code String} {@code name} field of the ModelLoadingListenerTree object.
	 *
     *	@param  setName  Value to which the {@code name} field is to be set.
	 */
    public void setName( final String setName )
    {
        // Renaming changes both the DataRef and the name of the file this tree is exported to.
        mName = setName;
    }
	
//==============================================================
// getModelLoadingStep()
//==============================================================

	/**
     *	Returns the {@code DataRef} value of {@code modelLoadingStep} field.
	 *
     *	@return DataRef
	 */
    public DataRef getModelLoadingStep()
    {
        return mModelLoadingStep;
    }


//==============================================================
// setModelLoadingStep( setModelLoadingStep )
//==============================================================

	/**
     *	Sets the {@code DataRef} {@code modelLoadingStep} field of the ModelLoadingListenerTree object.
	 *
     *	@param  setModelLoadingStep  Value to which the {@code modelLoadingStep} field is to be set.
	 */
    public void setModelLoadingStep( final DataRef setModelLoadingStep )
    {
        mModelLoadingStep = setModelLoadingStep;
    }
	
//==============================================================
// getImplementation()
//==============================================================

	/**
     *	Returns the {@code String} value of {@code implementation} field.
	 *
     *	@return String
	 */
    public String getImplementation()
    {
        return mImplementation;
    }
	
//==============================================================
// setImplementation( setImplementation )
//==============================================================

	/**
     *	Sets the {@code String} {@code implementation} field of the ModelLoadingListenerTree object.
	 *
     *	@param  setImplementation  Value to which the {@code implementation} field is to be set.
	 */
    public void setImplementation( final String setImplementation )
    {
        mImplementation = setImplementation;
    }
	


//==============================================================
// toString()
//==============================================================

	/**
     *	Returns the contents of this ModelLoadingListenerTree object as a {@code String}.
	 *
     *	@return {@code String} representation of the ModelLoadingListenerTree object
	 */
    @Override
    public String toString()
    {	
		// Gives ModelLoadingListenerTree{<id>,'<dataRef>'}. For example, id 7 gives
		// ModelLoadingListenerTree{7,'...'}, while id 0 drops the "7," part.
		StringBuffer outputSB = new StringBuffer( "ModelLoadingListenerTree{" );
		// Unboxes mId, so a null id throws NullPointerException here.
		outputSB.append( (mId != 0L ? mId + "," : "") );
		outputSB.append( "'" + getDataRef().toString() + "'" );
		outputSB.append( "}" );
		
		return outputSB.toString();
    }


}
