/*
 * Builds operation composites from operation trees in two steps that callers can also run
 * separately. registerTree creates an empty composite and stores it in the elements mapping
 * context under the tree's DataRef. mapTree then copies the id and name into that same object.
 * Because the registered instance is filled in place, a lookup made between the two steps finds
 * the composite before its values are set. transformTree adds a final enrichment pass.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

// Operation Tree To Composite

public class OperationTreeToComposite implements TreeToComposite<OperationTree, OperationComposite> {
    private final CompositeMappingContext mappingContext;

    public OperationTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepts the narrower context type; it fills the same field as the other constructor.
     */
    public OperationTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public OperationComposite convertTree(OperationTree tree) {
        if (tree == null) {
            return null;
        }
        // The composite is registered first and mapped second, so it is already in the mapping
        // context before any values are copied.
        OperationComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    public OperationComposite transformTree(OperationTree tree) {
        // This null check comes before resolveOptions, so a null tree returns null without
        // reaching the enricher.
        if (tree == null) {
            return null;
        }
        OperationComposite composite = convertTree(tree);

        // resolve optional references

        resolveOptions(composite);
        return composite;
    }

    // register the tree with the mapping context

    public OperationComposite registerTree(OperationTree tree) {
        // The key comes from the tree, not from the composite, whose id is still 0 and name still
        // empty at this point.
        DataRef dataRef = tree.getDataRef();

        OperationComposite composite = new OperationComposite();
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addOperation(dataRef, composite);
        return composite;
    }
   
    // map the tree values into the composite
    
    public void mapTree(OperationTree tree, OperationComposite composite) {

        List<String> multiModeList = new ArrayList<String>();
        
        transformValues(tree,composite);

        for (String drName : multiModeList) {
        }
    }

    // resolve composite references to other composites

    public void resolveOptions(OperationComposite composite) {
        // A new enricher is created on each call, using this converter's mapping context.
        OperationCompositeEnricher enricher = new OperationCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    // read values from the tree to the composite

    private void transformValues(OperationTree tree, OperationComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }
}
