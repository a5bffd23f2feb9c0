/*
 * Resolves a task element reference to its composite. A string reference is parsed into a data
 * reference first, and a reference of any other type is rejected. If the ancestor already is the
 * task element, it is returned after its reference is checked. Otherwise the owning component is
 * resolved with ComponentCompositeFinder and its task elements are searched. Every failure throws
 * IllegalArgumentException instead of returning null.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class TaskElementCompositeFinder implements CompositeFinder<TaskElementComposite> {

  @Override
  public TaskElementComposite find(String reference, CompositeProjection ancestor) {
    Result<DataRef> result = new TaskElementDataRefConverter().fromString(reference);
    if (result.isError()) {
      // A parse error becomes an IllegalArgumentException carrying the converter's message.
      throw new IllegalArgumentException(result.getMessage());
    }
    return find(result.getValue(), ancestor);
  }

  @Override
  public TaskElementComposite find(DataRef dataRef, CompositeProjection ancestor) {
    if (dataRef instanceof TaskElementDataRef) {
      return find((TaskElementDataRef)dataRef, ancestor);
    }
    throw new IllegalArgumentException("Cannot find TaskElement with dataRef " + dataRef + " in " + ancestor);
  }

  public TaskElementComposite find(TaskElementDataRef dataRef, CompositeProjection ancestor) {
    if (ancestor instanceof TaskElementComposite) {
      // References are compared by their string forms, so two different reference objects with the
      // same text match.
      if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
        throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
      }
      return (TaskElementComposite)ancestor;
    }
    ComponentComposite component = new ComponentCompositeFinder().find(dataRef.getComponent(), ancestor);
    // Linear scan that returns the first task element whose reference string matches.
    for (TaskElementComposite composite : component.getTaskElements()) {
      if (composite.getDataRef().toString().equals(dataRef.toString())) {
        return composite;
      }
    }
    throw new IllegalArgumentException("Cannot find TaskElement with dataRef " + dataRef + " in " + ancestor);
  }
}
