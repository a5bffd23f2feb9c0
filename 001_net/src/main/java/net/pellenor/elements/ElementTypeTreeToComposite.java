/*
 * Maps element type trees to composites in two steps that callers can run separately. registerTree
 * creates an empty composite and adds it to the mapping context under the tree's data ref. mapTree
 * later copies the scalar fields and converts the options. convertTree runs both steps in order,
 * and transformTree also enriches the result. Splitting the steps lets a composite be found by
 * reference before its content is filled, which the data resource loader uses across a batch.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ElementTypeTreeToComposite implements TreeToComposite<ElementTypeTree, ElementTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public ElementTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ElementTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ElementTypeComposite convertTree(ElementTypeTree tree) {
        // A null tree returns null before anything is registered.
        if (tree == null) {
            return null;
        }

        ElementTypeComposite elementType = registerTree(tree);

        mapTree(tree, elementType);

        return elementType;
    }

    @Override
    public ElementTypeComposite transformTree(ElementTypeTree tree) {
        if (tree == null) {
            return null;
        }

        ElementTypeComposite composite = convertTree(tree);

        // Enrichment comes after both steps and uses a new enricher bound to this mapping context.
        resolveOptions(composite);

        return composite;
    }

    @Override
    public ElementTypeComposite registerTree(ElementTypeTree tree) {

        ModelExecutionStack.getStack().startTrace("ElementTypeTreeToComposite.registerTree").with("tree", tree);

        DataRef elementTypeDataRef = tree.getDataRef();

        // The composite is registered while still empty; its fields are set only in mapTree.
        ElementTypeComposite elementType = new ElementTypeComposite();

        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addElementType(elementTypeDataRef, elementType);

        ModelExecutionStack.getStack().stopTrace("ElementTypeTreeToComposite.registerTree");

        return elementType;
    }

    @Override
    public void mapTree(ElementTypeTree tree, ElementTypeComposite composite) {

        ModelExecutionStack.getStack().startTrace("ElementTypeTreeToComposite.mapTree").with("tree", tree);

        List<String> defaultMapping = new ArrayList<>();

        transformValues(tree, composite);

        for(String item : defaultMapping) {
        }

        // The composite's option list is replaced by a new list holding one converted option per
        // tree option, in order, and a single option converter is created once per call.
        composite.setOptions(tree.getOptions().stream()
                .map(new OptionTreeToComposite(mappingContext)::convertTree)
                .collect(Collectors.toList()));

        ModelExecutionStack.getStack().stopTrace("ElementTypeTreeToComposite.mapTree");

    }

    @Override
    public void resolveOptions(ElementTypeComposite composite) {
        ElementTypeCompositeEnricher enricher = new ElementTypeCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }


    private void transformValues(ElementTypeTree tree, ElementTypeComposite composite) {

        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setComponent(tree.getComponent());
        composite.setCanonicalName(tree.getCanonicalName());
    }

}
