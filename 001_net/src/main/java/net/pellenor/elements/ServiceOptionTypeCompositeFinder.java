/*
 * Resolves a service option type reference string by parsing it into a DataRef and then looking
 * that DataRef up. The DataRef lookup throws IllegalArgumentException for every input, naming the
 * DataRef and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ServiceOptionTypeCompositeFinder implements CompositeFinder<ServiceOptionTypeComposite> {
   @Override
   public ServiceOptionTypeComposite find(String reference, CompositeProjection ancestor) {
      Result<DataRef> parseResult = new ServiceOptionTypeDataRefConverter().fromString(reference);
      // A parse error is rethrown with the converter's message, while null or empty text parses to
      // the empty DataRef instead.
      if (parseResult.isError()) { throw new IllegalArgumentException(parseResult.getMessage()); }
   
      return find(parseResult.getValue(), ancestor);
   }

   @Override
   public ServiceOptionTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
      throw new IllegalArgumentException("Cannot find ServiceOptionType with dataRef " + dataRef + " in " + ancestor);
   }
}
