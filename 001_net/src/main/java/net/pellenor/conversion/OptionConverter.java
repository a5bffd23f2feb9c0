/*
 * Contract for turning one option composite into an ElementOption of its element, given a mapping
 * context.
 */
package net.pellenor.conversion;

import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;

public interface OptionConverter<E extends CompositeProjection, O extends CompositeProjection>
{
    ElementOption<E> convert(O sourceOption, CompositeMappingContext context);
}
