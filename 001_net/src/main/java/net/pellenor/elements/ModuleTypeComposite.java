package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;

/**
 * Composite projection of a ModuleType, identified by its component and name.
 */
public class ModuleTypeComposite implements CompositeProjection, Serializable {

	private static final long serialVersionUID = 1L;
	private Long mId;
	private String mName;
	private String mComponent;
	private String mModuleFactory;
	private String mModelDirectory;
	private String mSourceDirectory;
	private String mExpansionDirectory;

	private ProgramTypeComposite mProgramType;
	private ExpandableElementComposite mExpandableElement;
	private List<ConcernTypeComposite> mConcernTypes;
	private List<LayerTypeComposite> mLayerTypes;

	/**
	 * These defaults mean a new composite returns 0 and empty strings rather than null. Program
	 * type and expandable element stay null until they are set.
	 */
	public ModuleTypeComposite() {
		// Collections.emptyList is immutable. Callers must set their own list before adding
		// concern or layer types.
		mConcernTypes = Collections.emptyList();
		mLayerTypes = Collections.emptyList();
		mId = new Long(0);
		mName = "";
		mComponent = "";
		mModuleFactory = "";
		mModelDirectory = "";
		mSourceDirectory = "";
		mExpansionDirectory = "";
	}

	@Override
	public ModuleTypeDataRef getDataRef() {
		// The string form of this DataRef is the functional key "component::name". The finder
		// compares ancestors by that string.
		return new ModuleTypeDataRef(mId, mName, mComponent);
	}

	/**
	 * Get the <B>mId</B> value for this ModuleType
	 * @return the <B>mId</B> value
	 */
	public java.lang.Long getId() {
		return mId;
	}

	/**
	 * Set the <B>mId</B> value for this ModuleType
	 * @param pId the new <B>mId</B> value
	 */
	public void setId(java.lang.Long pId) {
		mId = pId;
	}

	/**
	 * Get the <B>Name</B> value
	 * @return the <B>Name</B> value
	 */
	@Override
	public java.lang.String getName() {
		return mName;
	}

	/**
	 * Set the <B>Name</B> value
	 * @param pName the new <B>mName</B> value
	 */
	@Override
	public void setName(java.lang.String pName) {
		mName = pName;
	}

	/**
	 * Get the <B>Component</B> value
	 * @return the <B>Component</B> value
	 */
	public java.lang.String getComponent() {
		return mComponent;
	}

	/**
	 * Set the <B>Component</B> value
	 * @param pComponent the new <B>mComponent</B> value
	 */
	public void setComponent(java.lang.String pComponent) {
		mComponent = pComponent;
	}

	/**
	 * Get the <B>Module Factory</B> value
	 * @return the <B>Module Factory</B> value
	 */
	public java.lang.String getModuleFactory() {
		return mModuleFactory;
	}

	/**
	 * Set the <B>mModuleFactory</B> value
	 * @param pModuleFactory the new <B>mModuleFactory</B> value
	 */
	public void setModuleFactory(java.lang.String pModuleFactory) {
		mModuleFactory = pModuleFactory;
	}

	/**
	 * Get the <B>Model Directory</B> value
	 * @return the <B>Model Directory</B> value
	 */
	public java.lang.String getModelDirectory() {
		return mModelDirectory;
	}

	/**
	 * Set the <B>Model Directory</B> value
	 * @param pModelDirectory the <B>Model Directory</B> value
	 */
	public void setModelDirectory(java.lang.String pModelDirectory) {
		mModelDirectory = pModelDirectory;
	}

	/**
	 * Get the <B>Source Directory</B> value
	 * @return the <B>Source Directory</B> value
	 */
	public java.lang.String getSourceDirectory() {
		return mSourceDirectory;
	}

	/**
	 * Set the <B>Source Directory</B> value
	 * @param pSourceDirectory the <B>Source Directory</B> value
	 */
	public void setSourceDirectory(java.lang.String pSourceDirectory) {
		mSourceDirectory = pSourceDirectory;
	}

	/**
	 * Get the <B>Expansion Directory</B> value
	 * @return the <B>Expansion Directory</B> value
	 */
	public java.lang.String getExpansionDirectory() {
		return mExpansionDirectory;
	}

	/**
	 * Set the <B>Expansion Directory</B> value
	 * @param pExpansionDirectory the <B>Expansion Directory</B> value
	 */
	public void setExpansionDirectory(java.lang.String pExpansionDirectory) {
		mExpansionDirectory = pExpansionDirectory;
	}

	/**
	 * Get the <B>ProgramTypeComposite</B> object.
	 * @return the <B>ProgramTypeComposite</B> value
	 */
	public ProgramTypeComposite getProgramType() {
		return mProgramType;
	}

	/**
	 * Set the <B>ProgramTypeComposite</B> value
	 * @param pProgramType the <B>ProgramTypeComposite</B> value
	 */
	public void setProgramType(ProgramTypeComposite pProgramType) {
		mProgramType = pProgramType;
	}

	/**
	 * Return the <B>ExpandableElementComposite</B> reference
	 * @return the <B>ExpandableElementComposite</B> value
	 */
	public ExpandableElementComposite getExpandableElement() {
		return mExpandableElement;
	}

	public void setExpandableElement(ExpandableElementComposite pExpandableElement) {
		mExpandableElement = pExpandableElement;
	}

	public List<ConcernTypeComposite> getConcernTypes() {
		return mConcernTypes;
	}

	public void setConcernTypes(List<ConcernTypeComposite> pConcernTypeComposites) {
		mConcernTypes = pConcernTypeComposites;
	}

	public List<LayerTypeComposite> getLayerTypes() {
		return mLayerTypes;
	}

	public void setLayerTypes(List<LayerTypeComposite> pLayerTypeComposites) {
		mLayerTypes = pLayerTypeComposites;
	}

	@Override
	public String toString() {
		// The id prefix appears only for a non-zero id. Id 7 with component "c" and name "n" gives
		// ModuleTypeComposite{7,'c::n'}. Id 0 gives ModuleTypeComposite{'c::n'}.
		return "ModuleTypeComposite{" + (mId != 0L ? mId+"," : "")
				+"'" + getDataRef().toString() + "'" + "}";
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses only component and name, the functional key. Two composites with different
		// ids or references but the same key are equal.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ModuleTypeComposite that = (ModuleTypeComposite) o;
		return mComponent.equals(that.mComponent) &&
				mName.equals(that.mName);
	}

	@Override
	public int hashCode() {
		// This must hash exactly the fields that equals compares.
		return Objects.hash(mComponent, mName);
	}
}
