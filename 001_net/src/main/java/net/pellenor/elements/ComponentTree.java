/*
 * Holds one component's data: scalar text properties, an id, references to its model and custom
 * repositories, and lists of dependencies, options, data, task, flow and service elements and
 * value field types. It also keeps extra lists of projections keyed by extension name, plus a
 * Vector of application references. The constructor gives each scalar and repository a non-null
 * start value. Every list getter returns the stored list itself, not a copy.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.pellenor.composite.ExtendableTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ComponentTree implements TreeProjection, Serializable, ExtendableTree
{
   private static final long serialVersionUID = 1L;

	private Long

		mId;

	private String

		mName,
		mVersion,
		mFullName,

		mDescription,
		mMainScreen,
      mDisabled;

	// relationships

	private DataRef

		mModelRepository,
		mCustomRepository;

	/**
	 * Collections.emptyList is immutable. Adding to a list from a getter before its setter has
	 * stored a mutable list throws UnsupportedOperationException. The same holds for every list
	 * field below.
	 */
	private List<ComponentDependencyTree>
		mComponentDependencys = Collections.emptyList();

	private List<ComponentOptionTree>
		mComponentOptions = Collections.emptyList();

	private List<DataElementTree>
		mDataElements = Collections.emptyList();

	private List<TaskElementTree>
		mTaskElements = Collections.emptyList();

	private List<FlowElementTree>
		mFlowElements = Collections.emptyList();

	private List<ServiceElementTree>
		mServiceElements = Collections.emptyList();

	private List<ValueFieldTypeTree>
		mValueFieldTypes = Collections.emptyList();

	public ComponentTree()
	{
		super();
		// An id of zero counts as unset: toString leaves it out.
		mId = new Long( 0 );
		mName = "";
		mVersion = "";
		mFullName = "";
		mModelRepository = new DataRef();
		mCustomRepository = new DataRef();
		mDescription = "";
		mMainScreen = "";
      mDisabled = "";
	}

	@Override
	public ComponentDataRef getDataRef()
	{
		// Builds a new reference from the current id and name on each call, so later changes to
		// either show up in the next reference.
		return new ComponentDataRef( this.mId, this.mName );
	}

	public Long getId()
	{
		return this.mId;
	}

	public void setId( Long value )
	{
		this.mId = value;
	}

	public String getName()
	{
		return this.mName;
	}

	public void setName( String value )
	{
		this.mName = value;
	}

	public String getVersion()
	{
		return this.mVersion;
	}

	public void setVersion( String value )
	{
		this.mVersion = value;
	}

	public String getFullName()
	{
		return this.mFullName;
	}

	public void setFullName( String value )
	{
		this.mFullName = value;
	}

	public DataRef getModelRepository()
	{
		return this.mModelRepository;
	}

	public void setModelRepository( DataRef value )
	{
		this.mModelRepository = value;
	}

	public DataRef getCustomRepository()
	{
		return this.mCustomRepository;
	}

	public void setCustomRepository( DataRef value )
	{
		this.mCustomRepository = value;
	}

	public String getDescription()
	{
		return this.mDescription;
	}

	public void setDescription( String value )
	{
		this.mDescription = value;
	}

	public String getMainScreen()
	{
		return this.mMainScreen;
	}

	public void setMainScreen( String value )
	{
		this.mMainScreen = value;
	}

	public String getDisabled()
	{
		return this.mDisabled;
	}

	public void setDisabled( String value )
	{
		this.mDisabled = value;
	}

	public List<ComponentDependencyTree>getComponentDependencys()
	{
		// The caller gets the stored list, so changes made through it change this tree.
		return this.mComponentDependencys;
	}

	public void setComponentDependencys( List<ComponentDependencyTree> value )
	{
		this.mComponentDependencys = value;
	}

	public List<ComponentOptionTree>getComponentOptions()
	{
		return this.mComponentOptions;
	}

	public void setComponentOptions( List<ComponentOptionTree> value )
	{
		this.mComponentOptions = value;
	}

	public List<DataElementTree>getDataElements()
	{
		return this.mDataElements;
	}

	public void setDataElements( List<DataElementTree> value )
	{
		this.mDataElements = value;
	}

	public List<TaskElementTree>getTaskElements()
	{
		return this.mTaskElements;
	}

	public void setTaskElements( List<TaskElementTree> value )
	{
		this.mTaskElements = value;
	}

	public List<FlowElementTree>getFlowElements()
	{
		return this.mFlowElements;
	}

	public void setFlowElements( List<FlowElementTree> value )
	{
		this.mFlowElements = value;
	}

	public List<ServiceElementTree>getServiceElements()
	{
		return this.mServiceElements;
	}

	public void setServiceElements( List<ServiceElementTree> value )
	{
		this.mServiceElements = value;
	}

	public List<ValueFieldTypeTree>getValueFieldTypes()
	{
		return this.mValueFieldTypes;
	}

	public void setValueFieldTypes( List<ValueFieldTypeTree> value )
	{
		this.mValueFieldTypes = value;
	}

	@Override
	public String toString()
	{
		return "ComponentTree{" +
			( this.mId != 0 ? this.mId + "," : "" ) +
			"'" + getDataRef().toString() + "'" +
			"}";
	}

	/**
	 * Maps each extension name to the projections added under it.
	 */
	private Map<String,List<TreeProjection>> extensions = new HashMap<>();
	public void addExtension( String name, List<TreeProjection> extension )
	{
		// The first add under a name creates that name's own ArrayList. Later adds append to it:
		// two projections and then three under one name leave five. Because the elements are
		// copied in, the caller's list is never stored.
		if ( !extensions.containsKey( name ))
		{
			extensions.put( name, new ArrayList<TreeProjection>());
		}
		extensions.get( name ).addAll( extension );
	}
	public List<TreeProjection> getExtension( String name )
	{
		// Returns null for a name never added. Otherwise it returns the stored list itself.
		return extensions.get( name );
	}
	public Map<String,List<TreeProjection>> getExtensions()
	{
	   return extensions;
	}

   public void setExtensions( Map<String,List<TreeProjection>> extensions )
   {
			// Replaces the whole map. Later addExtension calls put entries into it and append to
			// its lists, so both must accept changes.
			this.extensions = extensions;
   }

	/**
	 * Starts as an empty Vector. The setter stores the given Vector itself, so changes made by the
	 * caller show through the getter.
	 */
	private Vector<DataRef> applicationsVector = new Vector<DataRef>();

	public void setApplication( Vector<DataRef> application )
	{
		applicationsVector = application;
	}

	public Vector<DataRef> getApplication()
	{
		return applicationsVector;
	}

}
