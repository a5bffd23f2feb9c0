/*
 * Identifies a task element by a database id, a name and its owning component's reference. The
 * functional key is the component plus the name. Its string form comes from
 * TaskElementDataRefConverter and is also what toString returns. The factory methods build
 * references with id 0 from a component reference or a component name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class TaskElementDataRef extends DataRef implements DataRefWithFunctionalKey {
  /**
   * Names the fields of the functional key; the same array instance is returned to every caller.
   */
  private static final String[] functionalKeyFields = { "component", "name" };
  private DataRef component;

  public TaskElementDataRef() {
    // Leaves the component null, unlike the factories, which always supply one.
    super(Long.valueOf(0), "", "elements", "net.pellenor.elements", "TaskElement");
  }

  public TaskElementDataRef(Long id, String name, DataRef component) {
    super(id, name, "elements", "net.pellenor.elements", "TaskElement");
    this.component = component;
  }

  public static TaskElementDataRef withFunctionalKey(DataRef component, String name) {
    return new TaskElementDataRef(Long.valueOf(0), name, component);
  }

  public static TaskElementDataRef withFunctionalKey(String component_name, String name) {
    return new TaskElementDataRef(Long.valueOf(0), name, ComponentDataRef.withFunctionalKey(component_name));
  }

  @Override
  public String[] getFunctionalKeyFields() {
    return functionalKeyFields;
  }

  @Override
  public String getFunctionalKeyAsString() {
    Result<String> result = new TaskElementDataRefConverter().asString(this);
    // A conversion error gives an empty string instead of an exception, so toString can return "".
    if (result.isError()) { return ""; }
    return result.getValue();
  }

  public DataRef getComponent() {
    return component;
  }

  public void setComponent(DataRef component) {
    this.component = component;
  }

  @Override
  public String toString() {
    return getFunctionalKeyAsString();
  }

}
