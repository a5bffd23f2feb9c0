package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * A composite registrar for <code>/elements/schema/field</code>.
 */
public class FieldCompositeRegistrar implements CompositeRegistrar<FieldComposite> {

    private final CompositeMappingContext mappingContext;

    public FieldCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * After all objects in one composite are created,
     * they should all be registered in the mapping context
     * so that any references can be found and resolved between all
     * objects in the overall composite hierarchy.
     *
     * @param composite Composite for this element to register
     */
    @Override
    public void registerComposite(FieldComposite composite) {
        // The field is registered under its own data ref before its children are registered, each
        // child by its own registrar.
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addField(dataRef, composite);

        registerValueField(composite.getValueField());
        registerLinkField(composite.getLinkField());
        // The list must be non-null; null entries are skipped by the single-option overload.
        registerFieldOptions(composite.getFieldOptions());
    }

    /**
     * A null value field is skipped, for example on a field that has a link field instead.
     */
    private void registerValueField(ValueFieldComposite valueFieldComposite) {
        if (valueFieldComposite == null) {
            return;
        }
        ValueFieldCompositeRegistrar valueFieldCompositeRegistrar = new ValueFieldCompositeRegistrar(mappingContext);
        valueFieldCompositeRegistrar.registerComposite(valueFieldComposite);
    }

    /**
     * Register a LinkFieldComposite
     *
     * @param linkFieldComposite LinkFieldComposite
     */
    private void registerLinkField(LinkFieldComposite linkFieldComposite) {
        if (linkFieldComposite == null) {
            return;
        }
        LinkFieldCompositeRegistrar linkFieldCompositeRegistrar = new LinkFieldCompositeRegistrar(mappingContext);
        linkFieldCompositeRegistrar.registerComposite(linkFieldComposite);
    }

    /**
     * Register a FieldOptionComposite
     *
     * @param fieldOptionComposite FieldOptionComposite
     */
    private void registerFieldOptions(FieldOptionComposite fieldOptionComposite) {
        // This overload takes one option. The loop below calls it because Java picks the overload
        // by the parameter type, List or FieldOptionComposite.
        if (fieldOptionComposite == null) {
            return;
        }
        FieldOptionCompositeRegistrar fieldOptionCompositeRegistrar = new FieldOptionCompositeRegistrar(mappingContext);
        fieldOptionCompositeRegistrar.registerComposite(fieldOptionComposite);
    }

    /**
     * Register a FieldOptionComposite list
     *
     * @param fieldOptionCompositeList List<FieldOptionComposite>
     */
    private void registerFieldOptions(List<FieldOptionComposite> fieldOptionCompositeList) {
        for (FieldOptionComposite fieldOption : fieldOptionCompositeList) {
            registerFieldOptions(fieldOption);
        }
    }
}
