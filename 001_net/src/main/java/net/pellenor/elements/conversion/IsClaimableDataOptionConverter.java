/*
 * Resolves a claimable option into the claim data element and the element's findByClaimed finder,
 * packaged as an IsClaimableOptionValue. The claim element is looked up in the component's
 * application by a dotted reference, taken from the option value or derived from the component
 * name. The finder is looked up by functional key on the element itself. The not-claimed finder
 * slot is left null.
 */
package net.pellenor.elements.conversion;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.FinderDataRef;
import net.pellenor.mapping.CompositeElementFinder;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.StringUtil;

public class IsClaimableDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite> {

    @Override
    public ElementOption<DataElementComposite> convert(DataOptionComposite option, CompositeMappingContext mappingContext) {
        DataElementComposite dataElement = option.getDataElement();
        ComponentComposite component = dataElement.getComponent();
        String value = option.getValue();

        String dataRefValue;
        if (value.isEmpty()) {
            // With an empty value, the reference is the component name, a dot, the component name
            // passed through firstToUpperCase, and the suffix Claim.
            dataRefValue = component.getName() + "." + StringUtil.firstToUpperCase(component.getName()) + "Claim";
        }
        else {
            dataRefValue = value;
        }
        DataElementComposite claimElement = CompositeElementFinder.find(
                component.getApplication(),
                DataElementComposite.class,
                dataRefValue.replaceAll("\\.", "::")
        );
        // The element itself must declare a finder with key findByClaimed; failures from either
        // lookup are not caught here.
        FinderComposite findByClaimed = CompositeElementFinder.find(
                dataElement,
                FinderDataRef.withFunctionalKey(dataElement.getDataRef(), "findByClaimed")
        );
        IsClaimableOptionValue optionValue = new IsClaimableOptionValue(claimElement, findByClaimed, null /* findByNotClaimed */);
        return ElementOption.some(
                dataElement,
                option.getDataOptionType().getName(),
                optionValue
        );
    }

}
