/*
 * Contract for element-specific option conversion; OptionCompositeConverter calls convertOption
 * only after hasConverter returns true for the option's type.
 */
package net.pellenor.conversion;

import net.pellenor.elements.OptionComposite;
import net.pellenor.elements.OptionTypeComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;

public interface OptionCompositeToElementOption<C extends CompositeProjection> {
    
    ElementOption<C> convertOption(OptionComposite optionComposite);
    
    boolean hasConverter(OptionTypeComposite optionType);
}
