/*
 * Contract for a composite with named options: look an option up, set its value by name, or list
 * them all.
 */
package net.pellenor.composite;

import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;

public interface CompositeWithOptions<COMPOSITE extends CompositeProjection> {

    ElementOption<COMPOSITE> getOption(String optionName);

    void setOption(String optionName, Object value);

    List<ElementOption<COMPOSITE>> getElementOptions();

}
