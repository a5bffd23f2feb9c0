/*
 * Looks up MappingTest composites by reference. A string reference is first turned into a DataRef
 * with MappingTestDataRefConverter and then passed to the DataRef overload.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class MappingTestCompositeFinder implements CompositeFinder<MappingTestComposite> {

   @Override
   public MappingTestComposite find(String reference, CompositeProjection ancestor) {
      Result<DataRef> result = new MappingTestDataRefConverter().fromString(reference);
      // A conversion error becomes an IllegalArgumentException carrying the converter's message.
      // Null or empty strings convert to the empty reference and are not treated as errors.
      if (result.isError()) {
         throw new IllegalArgumentException(result.getMessage());
      } else {
         return find(result.getValue(), ancestor);
      }
   }

   @Override
   public MappingTestComposite find(DataRef dataRef, CompositeProjection ancestor) {
         throw new IllegalArgumentException("Cannot find MappingTest with dataRef " + dataRef
               + " in " + ancestor);
   }
}
