/*
 * Serializable, mutable holder for one module type as read from XML. It holds plain string fields,
 * references to a program type and an expandable element, and lists of concern-type and layer-type
 * references. Its identity is the reference built from id, name and component, which the loader
 * and the mapper use to register and look up the matching composite.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ModuleTypeTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * An id of 0 counts as unset, and toString leaves it out. Fields start as empty strings, empty
	 * references and empty lists rather than null, so a tree read from XML that lacks some child
	 * element still has a value for each field.
	 */
	private Long mId = new Long(0);
	private String mName = "";
	private String mComponent = "";
	private DataRef mProgramType = new DataRef();
	private DataRef mExpandableElement = new DataRef();
	private String mModuleFactory = "";
	private String mModelDirectory = "";
	private String mSourceDirectory = "";
	private String mExpansionDirectory = "";
	private List<DataRef> mConcernTypes = new ArrayList<>();
	private List<DataRef> mLayerTypes = new ArrayList<>();

	/**
	 * Builds a new reference on each call from the current id, name and component, so changing any
	 * of those changes the key under which the composite is registered and found.
	 */
	@Override
	public ModuleTypeDataRef getDataRef() {
		return new ModuleTypeDataRef(mId, mName, mComponent);
	}

	public Long getId() {
		return mId;
	}

	public void setId(Long id) {
		this.mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getComponent() {
		return mComponent;
	}

	public void setComponent(String component) {
		this.mComponent = component;
	}

	public DataRef getProgramType() {
		return mProgramType;
	}

	public void setProgramType(DataRef programType) {
		this.mProgramType = programType;
	}

	public DataRef getExpandableElement() {
		return mExpandableElement;
	}

	public void setExpandableElement(DataRef expandableElement) {
		this.mExpandableElement = expandableElement;
	}

	public String getModuleFactory() {
		return mModuleFactory;
	}

	public void setModuleFactory(String moduleFactory) {
		this.mModuleFactory = moduleFactory;
	}

	public String getModelDirectory() {
		return mModelDirectory;
	}

	public void setModelDirectory(String modelDirectory) {
		this.mModelDirectory = modelDirectory;
	}

	public String getSourceDirectory() {
		return mSourceDirectory;
	}

	public void setSourceDirectory(String sourceDirectory) {
		this.mSourceDirectory = sourceDirectory;
	}

	public String getExpansionDirectory() {
		return mExpansionDirectory;
	}

	public void setExpansionDirectory(String expansionDirectory) {
		this.mExpansionDirectory = expansionDirectory;
	}

	/**
	 * Returns the list held by this tree, so a caller that adds to the result changes this tree.
	 */
	public List<DataRef> getConcernTypes() {
		return mConcernTypes;
	}

	public void setConcernTypes(List<DataRef> concernTypes) {
		this.mConcernTypes = concernTypes;
	}

	public List<DataRef> getLayerTypes() {
		return mLayerTypes;
	}

	public void setLayerTypes(List<DataRef> layerTypes) {
		this.mLayerTypes = layerTypes;
	}

	/**
	 * Example: with id 5 the result is ModuleTypeTree{5,'<ref>'}, and with id 0 it is
	 * ModuleTypeTree{'<ref>'}.
	 */
	@Override
	public String toString() {
		return "ModuleTypeTree{" + 
				((mId != 0) ? mId + "," : "") + 
				"'" + getDataRef().toString() + "'" + 
				"}";
	}
}
