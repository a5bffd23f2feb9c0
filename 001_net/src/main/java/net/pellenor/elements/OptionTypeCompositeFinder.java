/*
 * Resolves an option type composite from a data reference or its string form, but only by checking
 * the ancestor itself. The ancestor must be an option type whose data reference prints the same as
 * the requested one. The string overload parses through OptionTypeDataRefConverter, and the
 * generic overload narrows the reference to OptionTypeDataRef before delegating. Every mismatch
 * throws IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class OptionTypeCompositeFinder implements CompositeFinder<OptionTypeComposite> {

  @Override
  public OptionTypeComposite find(
      final String dataRefStr,
      final CompositeProjection ancestor) {
    final Result<DataRef> result = new OptionTypeDataRefConverter().fromString(dataRefStr);

    // Parse errors surface as IllegalArgumentException carrying the converter's message.
    if (result.isError()) {
      throw new IllegalArgumentException(result.getMessage());
    }

    return find(result.getValue(), ancestor);
  }

  @Override
  public OptionTypeComposite find(
      final DataRef dataRef,
      final CompositeProjection ancestor) {

    // Only option type references can be matched; any other kind of reference is rejected.
    if (dataRef instanceof OptionTypeDataRef optionTypeDataRef) {
      return find(optionTypeDataRef, ancestor);
    }

    throw new IllegalArgumentException("Cannot find OptionType with dataRef " + dataRef + " in " + ancestor);
  }

  public OptionTypeComposite find(
      final OptionTypeDataRef dataRef,
      final CompositeProjection ancestor) {

    if (ancestor instanceof OptionTypeComposite optionTypeComposite) {
      // The comparison uses toString, so references that print identically count as a match.
      if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
        throw new IllegalArgumentException(
            "Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
      }

      return optionTypeComposite;
    }

    throw new IllegalArgumentException("Cannot find OptionType with dataRef " + dataRef + " in " + ancestor);
  }
}
