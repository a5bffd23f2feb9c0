/*
 * Maps a FlowOptionTree into a FlowOptionComposite through the elements-specific mapping context,
 * in two steps. registerTree creates an empty composite and stores it under the tree's DataRef, so
 * other mappers can link to it before it is filled. mapTree then copies the id, name and value and
 * turns the tree's DataRefs into composite links by looking them up in the same context.
 * convertTree runs both steps, and transformTree also runs the enricher. A referenced flow element
 * must already be registered, while an unknown option type is created and registered on the spot.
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

public class FlowOptionTreeToComposite implements TreeToComposite<FlowOptionTree, FlowOptionComposite> {

    //-- Ctor --

    public FlowOptionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public FlowOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    //-- Public Operations --

    @Override
    public FlowOptionComposite convertTree(FlowOptionTree tree) {
        if (tree == null) { return null; }

        // Each call creates and registers a fresh composite, so converting the same tree twice
        // adds a second composite for the same reference.
        FlowOptionComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    @Override
    public FlowOptionComposite transformTree(FlowOptionTree tree) {
        if (tree == null) { return null; }

        FlowOptionComposite composite = convertTree(tree);
        resolveOptions(composite);

        return composite;
    }

    @Override
    public FlowOptionComposite registerTree(FlowOptionTree tree) {
        DataRef dataRef = tree.getDataRef();
        // The composite is still empty at this point, so its own getDataRef differs from the key
        // used here until mapTree sets its id and name.
        FlowOptionComposite composite = new FlowOptionComposite();
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addFlowOption(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(FlowOptionTree tree, FlowOptionComposite composite) {
        List<String> fieldVector = new ArrayList<>(Arrays.asList("flowElement",
            "flowOptionType"
        ));
        transformValues(tree, composite);

        // The flow element is resolved before the option type, so if the element lookup throws,
        // the type link is left unset.
        for (String mappedFieldName : fieldVector) {
            if (mappedFieldName.equals("flowElement")) {
                composite.setFlowElement(getFlowElementRef(tree.getFlowElement()));
            } else if (mappedFieldName.equals("flowOptionType")) {
                composite.setFlowOptionType(getFlowOptionTypeRef(tree.getFlowOptionType()));
            }
        }

    }

    @Override
    public void resolveOptions(FlowOptionComposite composite) {
        FlowOptionCompositeEnricher enricher = new FlowOptionCompositeEnricher(this.mappingContext);
        enricher.enrich(composite);
    }

    //-- Private Operations --

    private void transformValues(FlowOptionTree tree, FlowOptionComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setValue(tree.getValue());
    }

    private FlowElementComposite getFlowElementRef(DataRef flowElementRef) {
        // An undefined reference leaves the link null instead of being looked up.
        if (!DataRefValidation.isDataRefDefined(flowElementRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<FlowElementComposite> maybeFlowElement = compMappingContext.findFlowElement(flowElementRef);
        if (maybeFlowElement.isEmpty()) {
            // Unlike option types, a flow element is never created here. A defined reference with
            // no registered element ends the mapping with this exception.
            throw new RuntimeException(String.format("Cannot find FlowElement('%s')", flowElementRef.toString()));
        }

        return maybeFlowElement.getValue();
    }

    private FlowOptionTypeComposite getFlowOptionTypeRef(DataRef flowOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(flowOptionTypeRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<FlowOptionTypeComposite> maybeFlowOptionType = compMappingContext.findFlowOptionType(flowOptionTypeRef);
        if (maybeFlowOptionType.isEmpty()) {
            // Unknown option types are created on the fly and registered
            FlowOptionTypeComposite flowOptionTypeComposite = new FlowOptionTypeComposite();
            flowOptionTypeComposite.setName(flowOptionTypeRef.getName());
            compMappingContext.addFlowOptionType(flowOptionTypeRef, flowOptionTypeComposite);
            return flowOptionTypeComposite;
        }

        return maybeFlowOptionType.getValue();
    }

    //-- Fields --

    private final CompositeMappingContext mappingContext;

}
