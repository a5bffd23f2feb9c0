/*
 * Builds ExpandableElementComposite objects from trees in two steps that must run in order.
 * registerTree creates an empty composite and records it in the
 * SolraTiaTreeToCompositeMappingContext under the tree's DataRef. mapTree then copies the values
 * and resolves the parent reference against that context. convertTree runs both steps for one
 * tree, and transformTree also runs the enricher. Parents are looked up rather than created, so a
 * parent that isn't registered makes mapTree throw.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ExpandableElementTreeToComposite
        implements TreeToComposite<ExpandableElementTree, ExpandableElementComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpandableElementTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpandableElementTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpandableElementComposite convertTree(ExpandableElementTree tree) {
        if (tree == null) { return null; }

        // Only this tree is registered before mapping, so its parent must already be in the
        // mapping context, for example from an earlier registerTree or convertTree call.
        ExpandableElementComposite composite = registerTree(tree);
        // finish transformation to the composite structure
        mapTree(tree, composite);
        
        return composite;
    }

    @Override
    public ExpandableElementComposite transformTree(ExpandableElementTree tree) {
        if (tree == null) { return null; }
        
        // The enricher runs after mapping, so it receives a composite whose values and parent are
        // already set.
        ExpandableElementComposite composite = convertTree(tree);
        // enrichment of the composite
        resolveOptions(composite);

        return composite;
    }

    @Override
    public ExpandableElementComposite registerTree(ExpandableElementTree tree) {
        // The composite is registered under the ref built from id, name and component. Parent
        // lookups in getExpandableElementRef pass the stored parent DataRef to this same context.
        DataRef dataRef = tree.getDataRef();

        // register the composite instance in the mapping context before any transformation begins
        ExpandableElementComposite composite = new ExpandableElementComposite();
        // The mapping context must provide an SolraTiaTreeToCompositeMappingContext.
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

        // register the instance here
        compMappingContext.addExpandableElement(dataRef, composite);
        
        return composite;
    }

    @Override
    public void mapTree(ExpandableElementTree tree, ExpandableElementComposite composite) {
        tree.getDataRef();

        // The field names drive the loop below; "parentElement" is the only entry and is handled
        // by its own branch.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(new String[] { "parentElement" }));
        
        transformValues(tree, composite);
        
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("parentElement")) {
                // The parent DataRef from the tree becomes the registered parent composite object.
                composite.setParentElement(
                        getExpandableElementRef(tree.getParentElement()));
                continue;
            }
        }
    }

    @Override
    public void resolveOptions(ExpandableElementComposite composite) {
        // A new enricher is created on each call, using the same mapping context.
        new ExpandableElementCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(ExpandableElementTree tree, ExpandableElementComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setComponent(tree.getComponent());
        composite.setElementTypeCanonicalName(tree.getElementTypeCanonicalName());
        composite.setContainerField(tree.getContainerField());
        composite.setExpansionContextClass(tree.getExpansionContextClass());
        composite.setIsDelegate(tree.getIsDelegate());
        composite.setIsExtendable(tree.getIsExtendable());
    }

    private ExpandableElementComposite getExpandableElementRef(DataRef expandableElementRef) {
        // An undefined parent ref gives a null parent rather than an error.
        if (! DataRefValidation.isDataRefDefined(expandableElementRef)) { return null; }

        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpandableElementComposite> maybeExpandableElement = compMappingContext.findExpandableElement(expandableElementRef);
        // A defined parent ref with no composite in the context throws, which stops the mapping of
        // this tree.
        if (maybeExpandableElement.isEmpty()) { throw new RuntimeException(String.format("Cannot find ExpandableElement('%s')", expandableElementRef.toString())); }

        return maybeExpandableElement.getValue();
    }
}
