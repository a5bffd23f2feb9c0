/*
 * Registers a data projection composite and then each of its fields in the elements-specific part
 * of the mapping context, so they can later be looked up by data ref. The projection is stored
 * first, then every reference field, then every calculated field, each through its own registrar
 * built on the same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataProjectionCompositeRegistrar implements CompositeRegistrar<DataProjectionComposite> {
    private final CompositeMappingContext mappingContext;

    public DataProjectionCompositeRegistrar(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(final DataProjectionComposite composite) {
        // The key is built from the composite's current id, name and enclosing element, so these
        // must be set before registration.
        final DataRef dataRef = composite.getDataRef();

        final ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsTreeToCompositeMappingContext.addDataProjection(dataRef, composite);

        final List<ReferenceFieldComposite> referenceFieldCompositeList = composite.getReferenceFields();
        registerReferenceFields(referenceFieldCompositeList);

        final List<CalculatedFieldComposite> calculatedFieldCompositeList = composite.getCalculatedFields();
        registerCalculatedFields(calculatedFieldCompositeList);
    }

    /**
     * This overload and the list overload below share a name; Java picks between them by the
     * static argument type, so each list entry lands here. Null entries are skipped.
     */
    private void registerReferenceFields(final ReferenceFieldComposite referenceFieldComposite) {
        if (referenceFieldComposite == null) {
            return;
        }
        final ReferenceFieldCompositeRegistrar referenceFieldCompositeRegistrar = new ReferenceFieldCompositeRegistrar(mappingContext);
        referenceFieldCompositeRegistrar.registerComposite(referenceFieldComposite);
    }


    private void registerReferenceFields(final List<ReferenceFieldComposite> referenceFieldCompositeList) {
        for (final ReferenceFieldComposite referenceField : referenceFieldCompositeList) {
            registerReferenceFields(referenceField);
        }
    }

    private void registerCalculatedFields(final CalculatedFieldComposite calculatedFieldComposite) {
        if (calculatedFieldComposite == null) {
            return;
        }
        final CalculatedFieldCompositeRegistrar calculatedFieldCompositeRegistrar = new CalculatedFieldCompositeRegistrar(mappingContext);
        calculatedFieldCompositeRegistrar.registerComposite(calculatedFieldComposite);
    }

    /**
     * As with the reference fields, the list must be non-null, and each entry is passed to the
     * single-field overload above.
     */
    private void registerCalculatedFields(final List<CalculatedFieldComposite> calculatedFieldCompositeList) {
        for (final CalculatedFieldComposite calculatedField : calculatedFieldCompositeList) {
            registerCalculatedFields(calculatedField);
        }
    }
}
