/*
 * Turns ValueFieldType trees into composites in two steps that callers may run apart: registerTree
 * creates an empty composite and registers it under the tree's data ref, and mapTree fills it.
 * mapTree also registers the same composite under the component plus full type, copies the scalar
 * fields and resolves the component ref into a ComponentComposite through the mapping context.
 * convertTree runs both steps at once; transformTree adds resolveOptions, which runs the enricher.
 * Since the component must already be registered in the mapping context, components have to be
 * loaded before their value field types are mapped.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ValueFieldTypeTreeToComposite implements TreeToComposite<ValueFieldTypeTree, ValueFieldTypeComposite> {
    private final CompositeMappingContext mappingContext;


    public ValueFieldTypeTreeToComposite(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A TreeToCompositeMappingContext is assignable to the stored CompositeMappingContext, so both
     * constructors set the same field.
     */
    public ValueFieldTypeTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public ValueFieldTypeComposite convertTree(final ValueFieldTypeTree tree) {
        // A null tree yields null; registerTree and mapTree themselves do not accept null.
        if (tree == null) { return null; }

        ValueFieldTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }


    /**
     * Transform ValueFieldTypeTree to ValueFieldTypeComposite and resolve options
     */
    @Override
    public ValueFieldTypeComposite transformTree(final ValueFieldTypeTree tree) {
        if (tree == null) { return null; }

        // Runs registration and mapping, then enrichment; convertTree alone skips the enrichment.
        ValueFieldTypeComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }


    @Override
    public ValueFieldTypeComposite registerTree (final ValueFieldTypeTree tree){
        // The key is taken from the tree's id, name and component at this moment; changing the
        // tree afterwards does not move the registration.
        DataRef dataRef = tree.getDataRef();

        ValueFieldTypeComposite composite = new ValueFieldTypeComposite();
        (mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addValueFieldType(dataRef, composite);

        return composite;
    }


    @Override
    public void mapTree (final ValueFieldTypeTree tree, final ValueFieldTypeComposite composite) {
        // Lists the fields that need a lookup rather than a plain copy; component is the only one.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList(
                "component"
        ));

        // Second key: for component c, name "n" and full type "f", the composite is found under
        // both c::n and c::f.
        DataRef fullTypeRef = ValueFieldTypeDataRef.withFunctionalKey(tree.getComponent(), tree.getFullType());
        (mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addValueFieldType(fullTypeRef, composite); // also register the composite under its full type

        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            // The component ref becomes the registered ComponentComposite; an undefined ref leaves
            // the composite's component null.
            if (mappedFieldName.equals("component")) {
                composite.setComponent(getComponentRef(tree.getComponent()));
            }
        }
    }


    @Override
    public void resolveOptions (final ValueFieldTypeComposite composite) {
        (new ValueFieldTypeCompositeEnricher(mappingContext)).enrich(composite);
    }

    private void transformValues(final ValueFieldTypeTree tree, final ValueFieldTypeComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setFullType(tree.getFullType());
        composite.setValueClass(tree.getValueClass());
        composite.setDisplayType(tree.getDisplayType());
        composite.setStorageType(tree.getStorageType());
        composite.setDescription(tree.getDescription());
        composite.setValidator(tree.getValidator());
        composite.setConverter(tree.getConverter());
        composite.setPresenter(tree.getPresenter());
        composite.setCustomTransportClass(tree.getCustomTransportClass());
    }

    private ComponentComposite getComponentRef(final DataRef componentRef)
    {
        // An undefined ref is allowed and means no component; a defined ref that is not registered
        // is an error.
        if (!DataRefValidation.isDataRefDefined(componentRef)) { return null; }
        ElementsTreeToCompositeMappingContext compMappingContext = (mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class));
        Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);
        // Failing here stops the mapping of this tree, since mapTree does not catch it.
        if (maybeComponent.isEmpty())
            throw new RuntimeException(String.format("Cannot find Component('%s')",
                    componentRef.toString()));

        return maybeComponent.getValue();
    }
}
