/*
 * Holds a flow element in composite form: scalar settings kept as strings, the owning component,
 * its raw flow options, and links to a target data element, target field and batch finder.
 * Identity comes from the component plus the name, and the data ref, equals and hashCode all use
 * it. The raw flow options must be turned into ElementOption values through setElementOptions
 * before getOption or setOption is called; until then both throw IllegalStateException.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.NullDataRef;
import net.pellenor.valuetype.JavaClassName;

public class FlowElementComposite implements CompositeProjection,
		                                     CompositeWithOptions<FlowElementComposite>, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts at 0, which toString treats as unset and leaves out.
	 */
	private Long 				  mId;
	private String 				  mName;
	private String 				  mPackageName;
	private String 				  mTargetClass;
	private String 				  mStatusField;
	private String 				  mArchiveName;
	private String 				  mWorkflowName;
	private String 				  mDescription;
	private String				  mDisabled;
	private ComponentComposite 	  mComponent;
	/**
	 * Empty rather than null by default, so callers that loop over the options work on a fresh
	 * composite.
	 */
	private List<FlowOptionComposite> mFlowOptions = Collections.emptyList();

	/**
	 * Stays null until set, and that null marks options as not yet converted.
	 */
	private List<ElementOption<FlowElementComposite>> elementOptions;

	private DataElementComposite targetElement;
	private FinderComposite      batchFinder;
	private FieldComposite       targetField;

	public FlowElementComposite() {
		mId = new Long(0);
		mName = "";
		mPackageName = "";
		mTargetClass = "";
		mStatusField = "";
		mArchiveName = "";
		mWorkflowName = "";
		mDescription = "";
		mDisabled = "";
	}
	
	/**
	 * Built anew on each call. A null component yields EMPTY_DATA_REF as the parent part of the
	 * key.
	 */
	@Override
	public FlowElementDataRef getDataRef() {
		return new FlowElementDataRef(mId,
									  mName,
									  (mComponent == null) ? NullDataRef.EMPTY_DATA_REF : mComponent.getDataRef());
	}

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

	public String getPackageName() {
		return mPackageName;
	}

	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}

	public String getTargetClass() {
		return mTargetClass;
	}

	public void setTargetClass(String targetClass) {
		this.mTargetClass = targetClass;
	}

	public String getStatusField() {
		return mStatusField;
	}

	public void setStatusField(String statusField) {
		this.mStatusField = statusField;
	}

	public String getArchiveName() {
		return mArchiveName;
	}

	public void setArchiveName(String archive) {
		this.mArchiveName = archive;
	}

	public String getWorkflowName() {
		return mWorkflowName;
	}

	public void setWorkflowName(String workflow) {
		this.mWorkflowName = workflow;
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

	public ComponentComposite getComponent() {
		return mComponent;
	}

	public void setComponent(ComponentComposite component) {
		this.mComponent = component;
	}

	public List<FlowOptionComposite> getFlowOptions() {
		return mFlowOptions;
	}

	public void setFlowOptions(List<FlowOptionComposite> flowOptionCompositeList) {
		mFlowOptions = flowOptionCompositeList;
	}

	public List<ElementOption<FlowElementComposite>> getElementOptions() {
		return elementOptions;
	}

	public void setElementOptions(List<ElementOption<FlowElementComposite>> elementOptions) {
		this.elementOptions = elementOptions;
	}

	/**
	 * Returns the first option whose type name matches, so an option added by setOption shadows
	 * older ones of the same type. If none matches, it returns ElementOption.none for this element
	 * and that type name instead of null.
	 */
	public ElementOption<FlowElementComposite> getOption(String optionTypeName) {
		if (elementOptions == null)
			throw new IllegalStateException(String.format("<FlowElement %s>: FlowOptions should have been transformed into ElementOptions",
														  getDataRef().toString()));

		for (ElementOption<FlowElementComposite> option : elementOptions) {
			if (option.getOptionTypeName().equals(optionTypeName)) return option;
		}

		return ElementOption.none(this, optionTypeName);
	}

	public synchronized void setOption(String optionTypeName, Object value) {
		if (elementOptions == null)
			throw new IllegalStateException(String.format("<FlowElement %s>: FlowOptions should have been transformed into ElementOptions",
														  getDataRef().toString()));

		// Inserted at the front, so the next getOption with this name finds it first. For example,
		// after setOption("x", 5) an earlier "x" option is still in the list but is no longer
		// returned. Only this method is synchronized; getOption is not.
		elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
	}

	@Override
	public String toString() {
		return "FlowElementComposite{" +
				(mId != 0 ? mId + "," : "") +
				"'" + getDataRef().toString() + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;

		if (o == null || getClass() != o.getClass()) return false;

		FlowElementComposite that = (FlowElementComposite) o;

		// Compares component and name only; id and the other settings are ignored, matching
		// hashCode below.
		return Objects.equals(mComponent, that.mComponent) && mName.equals(that.mName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mComponent, mName);
	}
	
	/**
	 * Combines the package name with the element name; both are empty strings on a fresh
	 * composite.
	 */
	public JavaClassName getQualifiedName() {
		return new JavaClassName(mPackageName, mName);
	}

	public DataElementComposite getTargetElement() {
		return targetElement;
	}
	
	public void setTargetElement(DataElementComposite targetElement) {
		this.targetElement = targetElement;
	}
	
	public FinderComposite getBatchFinder() {
		return batchFinder;
	}
	
	public void setBatchFinder(FinderComposite batchFinder) {
		this.batchFinder = batchFinder;
	}

	public FieldComposite getTargetField() {
		return targetField;
	}

	public void setTargetField(FieldComposite targetField) {
		this.targetField = targetField;
	}
}
