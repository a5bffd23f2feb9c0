/*
 * Holds the in-memory form of a task element: plain string fields, links to its target data
 * element, type, transaction type and owning component, and two option lists. The raw
 * TaskOptionComposite list is loaded first, and an enricher later turns it into typed
 * ElementOption entries. getOption and setOption work only on that converted list and throw until
 * it has been set. Identity is the owning component plus the name, and getTargetParameterClass
 * derives a Java class name from the options and the target element.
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
import net.dradarex.util.StringUtil;

public class TaskElementComposite implements CompositeProjection, CompositeWithOptions<TaskElementComposite>,
    Serializable {
  private static final long serialVersionUID = 1L;
  private Long mId;
  private String mName;
  private String mPackageName;
  private String mTargetClass;
  private String mParamClass;
  private String mDescription;
  private String mDisabled;

  private DataElementComposite mTargetElement;
  private TaskElementTypeComposite mType;
  private TaskTransactionTypeComposite mTransactionType;
  private ComponentComposite mComponent;

  /**
   * Starts as an immutable empty list, so callers replace it with setTaskOptions instead of adding
   * to it.
   */
  private List<TaskOptionComposite> mTaskOptions = Collections.emptyList();
  /**
   * Stays null until setElementOptions is called; getOption and setOption throw
   * IllegalStateException while it is null.
   */
  private List<ElementOption<TaskElementComposite>> elementOptions;

  /**
   * Defaults are id 0 and empty strings, so the string getters do not return null on a new
   * instance; the object references and elementOptions stay null.
   */
  public TaskElementComposite() {
    super();
    mId = Long.valueOf(0);
    mName = "";
    mPackageName = "";
    mTargetClass = "";
    mParamClass = "";
    mDescription = "";
    mDisabled = "";
  }

  @Override
  public TaskElementDataRef getDataRef() {
    // With no component set, the reference carries NullDataRef.EMPTY_DATA_REF instead of null.
    return new TaskElementDataRef(mId, mName, mComponent == null ? NullDataRef.EMPTY_DATA_REF : mComponent.getDataRef());
  }

  public Long getId() {
    return mId;
  }

  public void setId(Long id) {
    mId = id;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public void setName(String name) {
    mName = name;
  }

  public String getPackageName() {
    return mPackageName;
  }

  public void setPackageName(String packageName) {
    mPackageName = packageName;
  }

  public String getTargetClass() {
    return mTargetClass;
  }

  public void setTargetClass(String targetClass) {
    mTargetClass = targetClass;
  }

  public String getParamClass() {
    return mParamClass;
  }

  public void setParamClass(String paramClass) {
    mParamClass = paramClass;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getDisabled() {
    return mDisabled;
  }

  public void setDisabled(String disabled) {
    mDisabled = disabled;
  }

  public DataElementComposite getTargetElement() {
    return mTargetElement;
  }

  public void setTargetElement(DataElementComposite targetElement) {
    mTargetElement = targetElement;
  }

  public TaskElementTypeComposite getType() {
    return mType;
  }

  public void setType(TaskElementTypeComposite type) {
    mType = type;
  }

  public TaskTransactionTypeComposite getTransactionType() {
    return mTransactionType;
  }

  public void setTransactionType(TaskTransactionTypeComposite transactionType) {
    mTransactionType = transactionType;
  }

  public ComponentComposite getComponent() {
    return mComponent;
  }

  public void setComponent(ComponentComposite component) {
    mComponent = component;
  }

  public List<TaskOptionComposite> getTaskOptions() {
    return mTaskOptions;
  }

  public void setTaskOptions(List<TaskOptionComposite> taskOptions) {
    mTaskOptions = taskOptions;
  }

  public List<ElementOption<TaskElementComposite>> getElementOptions() { return elementOptions; }

  public void setElementOptions(List<ElementOption<TaskElementComposite>> elementOptions) { this.elementOptions = elementOptions; }

  /**
   * Returns the first entry whose type name matches, or ElementOption.none when no entry matches,
   * so callers test isDefined instead of checking for null.
   */
  public ElementOption<TaskElementComposite> getOption(String optionTypeName) {
    if (elementOptions == null) {
      throw new IllegalStateException(
          String.format("<TaskElement %s>: TaskOptions should have been transformed into ElementOptions", getDataRef().toString()));
    }
    for (ElementOption<TaskElementComposite> option : elementOptions) {
      if (option.getOptionTypeName().equals(optionTypeName)) {
        return option;
      }
    }
    return ElementOption.none(this, optionTypeName);
  }

  /**
   * Inserting at index 0 makes getOption find the new value before any older entry with the same
   * name, without removing the older one. The list must therefore be modifiable.
   */
  public synchronized void setOption(String optionTypeName, Object value) {
    if (elementOptions == null) {
      throw new IllegalStateException(
          String.format("<TaskElement %s>: TaskOptions should have been transformed into ElementOptions", getDataRef()
              .toString()));
    }
    //Add first to override other options with same name
    elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
  }

  @Override
  public String toString() {
    // Shows the id only when it is not 0, e.g. id 5 gives "TaskElementComposite{5,'<ref>'}".
    return "TaskElementComposite{" +
        (mId != 0 ? mId + "," : "") +
        "'" + getDataRef().toString() + "'}";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TaskElementComposite that = (TaskElementComposite) o;
    // Equality uses only the component and the name, matching hashCode, so two instances with
    // different ids but the same component and name are equal.
    return Objects.equals(mComponent, that.mComponent) && mName.equals(that.mName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mComponent, mName);
  }

  public JavaClassName getQualifiedName() {
    return new JavaClassName(mPackageName, mName);
  }

  /**
   * A defined "target.class.custom" option wins and its value is used directly as the class name.
   * Otherwise the "target.element.projection" value, or "details" by default, gets its first
   * letter uppercased and is added as a postfix to the target element's qualified name, e.g.
   * projection "summary" gives postfix "Summary". In that fallback the target element must be set.
   */
  public JavaClassName getTargetParameterClass() {
    ElementOption<TaskElementComposite> customTargetClass = getOption("target.class.custom");
    if (customTargetClass.isDefined()) {
      return new JavaClassName((String) customTargetClass.getValue());
    }
    ElementOption<TaskElementComposite> targetProjection = getOption("target.element.projection");
    String postFix = targetProjection.isDefined() ? targetProjection.getValue().toString() : "details";
    return mTargetElement.getQualifiedName().withPostfix(StringUtil.firstToUpperCase(postFix));
  }

}
