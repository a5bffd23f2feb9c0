/*
 * Finds a component directory by name or by reference within a parent composite. The name form
 * converts the text to a reference with the data ref converter. A conversion error becomes an
 * IllegalArgumentException carrying the converter's message; otherwise the name form hands off to
 * the reference form. The reference form throws IllegalArgumentException for any input, naming
 * both the reference and the parent.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ComponentDirectoryCompositeFinder implements CompositeFinder<ComponentDirectoryComposite> {
   
   @Override
   public ComponentDirectoryComposite find(String componentDirectoryName, CompositeProjection parentComposite) {
      ComponentDirectoryDataRefConverter mDataRefConverter = new ComponentDirectoryDataRefConverter();
      // A null or empty name does not produce an error here. It converts to the empty reference
      // and still reaches the reference form.
      Result<DataRef> dataRefResult = mDataRefConverter.fromString(componentDirectoryName);
      if (dataRefResult.isError()) {
         throw new IllegalArgumentException(dataRefResult.getMessage());
      } else {
         return find(dataRefResult.getValue(), parentComposite);
      }
   }
   
   @Override
   public ComponentDirectoryComposite find(DataRef componentDirectoryDataRef, CompositeProjection parentComposite) {
      throw new IllegalArgumentException("Cannot find ComponentDirectory with dataRef " + componentDirectoryDataRef + " in " + parentComposite);
   }
   
}
