/*
 * Turns a ProgramType composite back into a tree. Plain values are copied field by field, while
 * links to other composites become data refs instead of nested objects. convertComposite is the
 * entry point and transformComposite only delegates to it. mapComposite runs the value copy first
 * and then the link mapping, and any exception raised inside is wrapped in a MappingException that
 * names the composite.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ProgramTypeCompositeToTree implements CompositeToTree<ProgramTypeComposite, ProgramTypeTree> {
    private final CompositeMappingContext mappingContext;

    public ProgramTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    /**
     * This constructor accepts the tree-to-composite context that ProgramTypeCompositeFactory
     * passes in, and stores it in the same field.
     */
    public ProgramTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ProgramTypeTree convertComposite(ProgramTypeComposite composite) {
        // A null composite gives null rather than an empty tree.
        if (composite == null) return null;
        try {
            ProgramTypeTree tree = new ProgramTypeTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ProgramTypeTree", e);
        }
    }
    @Override
    public ProgramTypeTree transformComposite(ProgramTypeComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ProgramTypeComposite composite, ProgramTypeTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setComponent(composite.getComponent());
        tree.setProgramFactory(composite.getProgramFactory());
        tree.setModelDirectory(composite.getModelDirectory());
        tree.setSourceDirectory(composite.getSourceDirectory());
        tree.setExpansionDirectory(composite.getExpansionDirectory());
    }

    private void mapComposite(ProgramTypeComposite composite, ProgramTypeTree tree) {
        transformValues(composite, tree);
        // Linked composites are written as data refs, so the tree holds keys only and does not
        // nest the linked objects.
        tree.setRootExpandableElement(getExpandableElementDataRef(composite.getRootExpandableElement()));
        tree.setConcernTypes(mapConcernTypes(composite.getConcernTypes()));
        tree.setLayerTypes(mapLayerTypes(composite.getLayerTypes()));
    }

    private DataRef getExpandableElementDataRef(ExpandableElementComposite expandableElement) {
        // A missing root element is written as the empty data ref instead of null, so this tree
        // field is not left null.
        if (expandableElement == null) return NullDataRef.EMPTY_DATA_REF;
        return expandableElement.getDataRef();
    }

    private List<DataRef> mapConcernTypes(List<ConcernTypeComposite> composites) {
        // List order is kept, with one data ref per composite; a null list would throw inside
        // stream() and reach the caller as a MappingException.
        return composites.stream()
                .map(ConcernTypeComposite::getDataRef)
                .collect(Collectors.toList());
    }

    private List<DataRef> mapLayerTypes(List<LayerTypeComposite> composites) {
        return composites.stream()
                .map(LayerTypeComposite::getDataRef)
                .collect(Collectors.toList());
    }
}
