/*
 * Puts a findByNameEq finder and a findAll<Name>s finder at the front of a data element's finder
 * list, reusing existing finders of those names instead of creating duplicates. Before that it
 * makes sure the shared mapping context holds an isFindAll finder option type and a String value
 * field type, creating and registering them when absent. The option type is kept in a field and
 * attached to the findAll finder if it lacks it. The resulting list is unmodifiable.
 */
package net.pellenor.elements.correction;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldOperatorPairComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.FinderOptionComposite;
import net.pellenor.elements.FinderOptionTypeComposite;
import net.pellenor.elements.ValueFieldTypeComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.CompositeElementUtil;
import net.dradarex.util.Options;

public class DefaultFindersBuilder {

    private final CompositeMappingContext mappingContext;
    /**
     * Set by registerIsFindAllOption at the start of each addDefaultFinders call and read by
     * ensureFinderHasIsFindAllFinderOption, so registration must come first.
     */
    private FinderOptionTypeComposite isFindAllOptionType;

    public DefaultFindersBuilder(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void addDefaultFinders(DataElementComposite dataElement) {
        // Works on a copy, since finders are removed and inserted before the list is replaced.
        final List<FinderComposite> finders = new ArrayList<>(dataElement.getFinders());
        registerIsFindAllOption();
        addFindByNameEqFinder(dataElement, finders);
        // Both finders are inserted at index 0, so for an element named "Order" the list starts
        // [findAllOrders, findByNameEq, ...].
        addFindAllFinder(dataElement, finders);
        dataElement.setFinders(Collections.unmodifiableList(finders));
    }

    private void registerIsFindAllOption() {
        ElementsTreeToCompositeMappingContext mappingContext = this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<FinderOptionTypeComposite> isFindAllOptionOption = mappingContext.findFinderOptionType(DataRef.withName("isFindAll"));
        if (isFindAllOptionOption.isDefined()) {
            isFindAllOptionType = isFindAllOptionOption.getValue();
        } else {
            isFindAllOptionType = new FinderOptionTypeComposite();
            isFindAllOptionType.setName("isFindAll");
            mappingContext.addFinderOptionType(isFindAllOptionType.getDataRef(), isFindAllOptionType);
        }
        // A String value field type is created only when the lookup finds none, so repeated calls
        // do not register it twice.
        if (mappingContext.findValueFieldType(DataRef.withName("::String")).isEmpty()) {
            ValueFieldTypeComposite stringType = new ValueFieldTypeComposite();
            stringType.setName("String");
            mappingContext.addValueFieldType(stringType.getDataRef(), stringType);
        }
    }

    private void addFindAllFinder(DataElementComposite dataElement, final List<FinderComposite> finders) {
        // Element "Order" gives "findAllOrders"; the name is built by simple concatenation.
        final String finderName = "findAll" + dataElement.getName() + "s";
        final Optional<FinderComposite> maybeFinder = finders.stream().filter(f -> f.getName().equals(finderName)).findAny();
        final FinderComposite findAllFinder;
        if (maybeFinder.isPresent()) {
            findAllFinder = maybeFinder.get();
            // An existing finder of this name is moved to the front rather than copied, keeping
            // its own settings.
            finders.remove(findAllFinder);
        } else {
            findAllFinder = new FinderComposite();
            findAllFinder.setName(finderName);
            findAllFinder.setDataElement(dataElement);
        }
        finders.add(0, findAllFinder);
        ensureFinderHasIsFindAllFinderOption(findAllFinder);
    }

    private void addFindByNameEqFinder(DataElementComposite dataElement, List<FinderComposite> finders) {
        // Elements with a nameNotWanted data option get no findByNameEq finder, and an existing
        // one is not moved.
        if (dataElement.getDataOptions().stream().anyMatch(o -> o.getDataOptionType().getName().equals("nameNotWanted"))) {
            return;
        }
        final String finderName = "findByNameEq";
        final Optional<FinderComposite> maybeFinder = finders.stream().filter(f -> f.getName().equals(finderName)).findAny();
        final FinderComposite findByNameEqFinder;
        if (maybeFinder.isPresent()) {
            findByNameEqFinder = maybeFinder.get();
            finders.remove(findByNameEqFinder);
        } else {
            findByNameEqFinder = createFindByNameEqFinder(dataElement);
        }
        finders.add(0, findByNameEqFinder);
    }

    private void ensureFinderHasIsFindAllFinderOption(FinderComposite findAllFinder) {
        // Checked by option type name, so an existing isFindAll option of any option type instance
        // is accepted.
        if (findAllFinder.getFinderOptions().stream().anyMatch(f -> f.getFinderOptionType().getName().equals("isFindAll"))) {
            return;
        }
        FinderOptionComposite isFindAllOption = new FinderOptionComposite();
        isFindAllOption.setFinderOptionType(isFindAllOptionType);
        // The finder's option list is replaced by one extended with the new option.
        findAllFinder.setFinderOptions(CompositeElementUtil.extendList(findAllFinder.getFinderOptions(), isFindAllOption));
    }

    private FinderComposite createFindByNameEqFinder(DataElementComposite dataElement) {
        FinderComposite newFinder = new FinderComposite();
        newFinder.setDataElement(dataElement);
        newFinder.setName("findByNameEq");
        FieldOperatorPairComposite fop = new FieldOperatorPairComposite();
        fop.setFinder(newFinder);
        fop.setOperator("Eq");
        // The field must be named exactly "name"; without one the pair is given a null field.
        Optional<FieldComposite> finderField = dataElement.getFields().stream().filter(f -> f.getName().equals("name")).findAny();
        if (finderField.isPresent()) {
            fop.setField(finderField.get());
        } else {
            fop.setField(null);
        }
        newFinder.setFieldOperatorPairs(Collections.singletonList(fop));
        return newFinder;
    }
}
