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

/**
 * This class creates an AnchorComposite instance from an AnchorTree instance
 * and resolves its references (ie the expander) to their composite counterparts.
 */
public class AnchorTreeToComposite implements TreeToComposite<AnchorTree, AnchorComposite> {

    private final CompositeMappingContext mappingContext;

    /**
     * Both constructors only store the context; a TreeToCompositeMappingContext is kept as the
     * CompositeMappingContext.
     */
    public AnchorTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public AnchorTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public AnchorComposite convertTree(AnchorTree tree) {
        if(tree == null) {
            return null;
        }
        // do this first so if a reference back to this tree is found via an option or property, we can find
        // a composite mapping for it
        AnchorComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public AnchorComposite transformTree(AnchorTree tree) {
        if (tree == null) {
            return null;
        }

        // Options are resolved only after the tree is registered and mapped, so the enricher sees
        // a complete composite.
        AnchorComposite composite = convertTree(tree);
        resolveOptions(composite);

        return composite;
    }

    /**
     * Register the DataRef of the tree object with the composite object
     * so the composite object can be looked up using the tree object DataRef.
     */
    @Override
    public AnchorComposite registerTree(AnchorTree tree) {
        DataRef dataRef = tree.getDataRef();
        AnchorComposite composite = new AnchorComposite();
        // The mapping context must supply an SolraTiaTreeToCompositeMappingContext, or
        // this cast fails.
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addAnchor(dataRef, composite);
        return composite;
    }

    /**
     * Maps all the properties of the tree to the already existing composite object.
     */
    @Override
    public void mapTree(AnchorTree tree, AnchorComposite composite) {
        // The expander is the only reference property; id and name are copied by transformValues.
        List<String> classProps = new ArrayList(Arrays.asList("expander"));
        transformValues(tree, composite);
        for(String mappedFieldName : classProps) {
            if (mappedFieldName.equals("expander"))
                composite.setExpander(getExpanderRef(tree.getExpander()));
        }
    }

    /**
     * Resolves all the options of the tree object to their fully initialized Composite counterpart.
     */
    @Override
    public void resolveOptions(AnchorComposite composite) {
        new AnchorCompositeEnricher(mappingContext).enrich(composite);
    }

    /**
     * Method used to RENAME and/or ALTER VALUE of a property.
     * ie if the tree object property has a different name or the value needs to be changed to an equivalent value.
     */
    private void transformValues(AnchorTree tree, AnchorComposite composite) {
        // Id and name are copied unchanged; no property is renamed for an Anchor.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    private ExpanderComposite getExpanderRef(DataRef expanderRef) {
        // An undefined expander reference leaves the composite without an expander instead of
        // failing.
        if (!DataRefValidation.isDataRefDefined(expanderRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpanderComposite> maybeExpander = compMappingContext.findExpander(expanderRef);
        // A defined reference to an Expander that is not registered is an error, so Expanders must
        // be registered before Anchors are mapped.
        if (maybeExpander.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Expander('%s')", expanderRef.toString()));
        }
        return maybeExpander.getValue();
    }

}
