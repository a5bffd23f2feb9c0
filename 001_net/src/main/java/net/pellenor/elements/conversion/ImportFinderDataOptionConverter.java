/*
 * Looks up the finder named by an import-finder option and stores it in an
 * ImportFinderOptionValueImpl. The lookup reference combines the element's own data reference with
 * the option value as functional key. Any exception from the lookup is wrapped in a
 * MappingException whose message names the missing finder and the option that used it, with the
 * original exception kept as the cause.
 */
package net.pellenor.elements.conversion;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.FinderDataRef;
import net.pellenor.elements.MappingException;
import net.pellenor.mapping.CompositeElementFinder;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class ImportFinderDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite> {

    @Override
    public ElementOption<DataElementComposite> convert(DataOptionComposite dataOption, CompositeMappingContext mappingContext) {
        DataElementComposite dataElement = dataOption.getDataElement();
        ImportFinderOptionValueImpl optionValue = new ImportFinderOptionValueImpl();
        optionValue.setFinder(getFinderFromImportFinderOption(dataElement, dataOption));
        return ElementOption.some(
                dataElement,
                dataOption.getDataOptionType().getName(),
                optionValue
        );
    }

    private FinderComposite getFinderFromImportFinderOption(DataElementComposite dataElement, DataOptionComposite dataOption) {
        FinderDataRef finderRef = FinderDataRef.withFunctionalKey(dataElement.getDataRef(), dataOption.getValue());
        try {
            return CompositeElementFinder.find(dataElement, finderRef);
        } catch (Exception e) {
            throw new MappingException(
                    "<Finder " + finderRef.getFunctionalKeyAsString() + "> is missing; used by <DataOption " + dataElement.getName() + "::" + dataOption.getDataOptionType().getName() + " = '" + dataOption.getValue() + "'>",
                    e
            );
        }
    }
}
