package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.composite.ExtendableComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.NullDataRef;
import net.pellenor.valuetype.JavaClassName;

/**
 * DataElementComposite is a composite at the DataElement/Entity level in the
 * Component/DataElement/Field hierarchy. It contains references to other domain
 * objects that are part of a DataElement: Component, DataElementType, Field,
 * ElementOption etc. It also contains the DataElement attributes: name, package
 * name etc.
 */
public class DataElementComposite implements CompositeProjection, CompositeWithOptions<DataElementComposite>, Serializable, ExtendableComposite {
	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;
	private String mPackageName;
	private String mDescription;
	private String mDisabled;
	private String mStatus;

	private ComponentComposite mComponent;
	private DataElementTypeComposite mType;

	/**
	 * These lists default to immutable empty lists, so the getters never return null before the
	 * setters run. Adding to these defaults throws UnsupportedOperationException.
	 */
	private List<FieldComposite> mFields = Collections.emptyList();
	private List<FinderComposite> mFinders = Collections.emptyList();
	private List<DataCommandComposite> mDataCommands = Collections.emptyList();
	private List<DataProjectionComposite> mDataProjections = Collections.emptyList();
	private List<DataOptionComposite> mDataOptions = Collections.emptyList();
	private List<DataChildComposite> mDataChilds = Collections.emptyList();
	private List<DataStateComposite> mDataStates = Collections.emptyList();
	private List<DataWaterfallComposite> mDataWaterfalls = Collections.emptyList();
	/**
	 * This stays null until setElementOptions is called. Until then getOption and setOption throw
	 * IllegalStateException.
	 */
	private List<ElementOption<DataElementComposite>> elementOptions;
	/**
	 * A mutable map that getExtensions returns directly, so callers can change it.
	 */
	private Map<String, List<CompositeProjection>> extensions = new HashMap<>();
	private List<DirectedRelationshipComposite> relationships = Collections.emptyList();
	private DirectedRelationshipComposite primaryRelationship;

	/**
	 * Strings start empty rather than null, so equals and toString work on a fresh instance. The
	 * id starts at 0.
	 */
	public DataElementComposite() {
		mId = new Long(0);
		mName = "";
		mPackageName = "";
		mDescription = "";
		mDisabled = "";
		mStatus = "";
	}

	@Override
	public DataElementDataRef getDataRef() {
		// A new data ref is built on every call. With no component, the parent ref is
		// NullDataRef.EMPTY_DATA_REF.
		return new DataElementDataRef(mId, mName, mComponent == null ? NullDataRef.EMPTY_DATA_REF : mComponent.getDataRef());
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return mId;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.mId = id;
	}

	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return mName;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	@Override
	public void setName(String name) {
		this.mName = name;
	}

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return mPackageName;
	}

	/**
	 * @param packageName
	 *            the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @param description
	 *            the description to set
	 */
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
	
	public ComponentComposite getComponent() {
		return mComponent;
	}

	public void setComponent(ComponentComposite component) {
		this.mComponent = component;
	}

	public DataElementTypeComposite getType() {
		return mType;
	}

	public void setType(DataElementTypeComposite type) {
		this.mType = type;
	}

	public List<FieldComposite> getFields() {
		return mFields;
	}

	public void setFields(List<FieldComposite> fields) {
		this.mFields = fields;
	}
	

	public List<FinderComposite> getFinders() {
		return mFinders;
	}

	/**
	 * @param finders
	 *            the finders to set
	 */
	public void setFinders(List<FinderComposite> finders) {
		this.mFinders = finders;
	}
	
	public List<DataCommandComposite> getDataCommands() {
		return mDataCommands;
	}

	/**
	 * @param dataCommands
	 *            the dataCommands to set
	 */
	public void setDataCommands(List<DataCommandComposite> dataCommands) {
		this.mDataCommands = dataCommands;
	}
	

	
	public List<DataProjectionComposite> getDataProjections() {
		return mDataProjections;
	}

	/**
	 * @param dataProjections
	 *            the dataProjections to set
	 */
	public void setDataProjections(List<DataProjectionComposite> dataProjections) {
		this.mDataProjections = dataProjections;
	}
	

	public List<DataOptionComposite> getDataOptions() {
		return mDataOptions;
	}

	/**
	 * @param dataOptions
	 *            the dataOptions to set
	 */
	public void setDataOptions(List<DataOptionComposite> dataOptions) {
		this.mDataOptions = dataOptions;
	}


	public List<DataChildComposite> getDataChilds() {
		return mDataChilds;
	}

	/**
	 * @param dataChilds
	 *            the dataChilds to set
	 */
	public void setDataChilds(List<DataChildComposite> dataChilds) {
		this.mDataChilds = dataChilds;
	}
	

	public List<DataStateComposite> getDataStates() {
		return mDataStates;
	}

	/**
	 * @param dataStates
	 *            the dataStates to set
	 */
	public void setDataStates(List<DataStateComposite> dataStates) {
		this.mDataStates = dataStates;
	}

	public List<DataWaterfallComposite> getDataWaterfalls() {
		return mDataWaterfalls;
	}

	/**
	 * @param dataWaterfalls
	 *            the dataWaterfalls to set
	 */
	public void setDataWaterfalls(List<DataWaterfallComposite> dataWaterfalls) {
		this.mDataWaterfalls = dataWaterfalls;
	}

	public List<ElementOption<DataElementComposite>> getElementOptions() {
		return elementOptions;
	}

	public void setElementOptions(List<ElementOption<DataElementComposite>> elementOptions) {
		this.elementOptions = elementOptions;
	}

	/**
	 * Provides read-only access to element options
	 * @param optionTypeName the option type ref
	 * @return the option or an ElementOption with a null value
	 */
	public ElementOption<DataElementComposite> getOption(String optionTypeName) {
		// Options exist only after DataOption entries have been converted, which
		// DataElementCompositeEnricher.convertOptions does.
		if(this.elementOptions == null) {
			throw new IllegalStateException(String.format("<DataElement %s>: DataOptions should have been transformed into ElementOptions", this.getDataRef().toString()));
		}
		// The first match wins, so options that setOption placed at the front shadow earlier ones
		// with the same type name.
		for (ElementOption<DataElementComposite> option : this.elementOptions) {
			if(option.getOptionTypeName().equals(optionTypeName)) {
				return option;
			}
		}
		// An unknown type name never yields null; it returns an empty option.
		return ElementOption.none(this, optionTypeName);
	}

	/**
	 * Adds the option in front of the existing options, so it takes precedence
	 * over any existing option with the same option type ref.
	 * This is for use by extensions.
	 * @param optionTypeName option type ref
	 * @param value the new value of the option
	 */
	public synchronized void setOption(String optionTypeName, Object value) {

		if(this.elementOptions == null) {
			throw new IllegalStateException(String.format("<DataElement %s>: DataOptions should have been transformed into ElementOptions", this.getDataRef().toString()));
		}
		// Inserting at index 0 requires the list passed to setElementOptions to be mutable.
		this.elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
	}

	/**
	 * For logging
	 */
	@Override
	public String toString() {
		// The id is printed only when it is not 0. For example, id 5 gives
		// "DataElementComposite{5,'<ref>'}", and id 0 gives "DataElementComposite{'<ref>'}".
		return String
				.format(
						"DataElementComposite{%s'%s'}",
						mId.longValue() != 0 ? mId + "," : "",
						getDataRef().toString());
	}

	/**
	 * Two data elements are equal when they have the same component and name.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DataElementComposite that = (DataElementComposite) o;
		// The id, package, type and lists are ignored, so two instances with different ids can be
		// equal. The component is compared with its own equals.
		return Objects.equals(mComponent, that.mComponent)
				&& mName.equals(that.mName);
	}

	/**
	 * Required for overwriting equals()
	 */
	@Override
	public int hashCode() {
		// This hashes the same two fields as equals. Changing the name or component after adding
		// the instance to a hash set or map makes it unfindable there.
		return Objects.hash(mComponent, mName);
	}

	public synchronized void addExtension(String name, List<CompositeProjection> extension) {
		// Any list already stored under this name is replaced.
		extensions.put(name, extension);
	}

	public synchronized void addExtension(String name, CompositeProjection extensionItem) {
		// The list is created on the first item for a name, and later items are appended in order.
		if(!extensions.containsKey(name)) {
			extensions.put(name, new ArrayList<>());
		}
		extensions.get(name).add(extensionItem);
	}

	public List<CompositeProjection> getExtension(String name) {
		// A missing name gives an immutable empty list. A present name gives the stored list
		// itself.
		if(!extensions.containsKey(name)) {
			return Collections.emptyList();
		}
		return extensions.get(name);
	}

	public Map<String, List<CompositeProjection>> getExtensions() {
		return extensions;
	}
	
	public JavaClassName getQualifiedName() {
		// Built from packageName and name, which are both "" until set.
		return new JavaClassName(this.mPackageName, this.mName);
	}

	public List<DirectedRelationshipComposite> getRelationships() {
		return relationships;
	}

	public void setRelationships(List<DirectedRelationshipComposite> relationships) {
		this.relationships = relationships;
	}

	public DirectedRelationshipComposite getPrimaryRelationship() {
		return primaryRelationship;
	}

	public void setPrimaryRelationship(DirectedRelationshipComposite primaryRelationship) {
		this.primaryRelationship = primaryRelationship;
	}
		
}
