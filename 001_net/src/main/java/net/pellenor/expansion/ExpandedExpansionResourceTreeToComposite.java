/*
 * Turns an ExpandedExpansionResourceTree into an ExpandedExpansionResourceComposite in up to three
 * steps. registerTree creates an empty composite and records it in the
 * SolraTiaTreeToCompositeMappingContext under the tree's DataRef. mapTree copies the id and name
 * and resolves the two DataRef links to composites already held in that context. resolveOptions
 * runs the enricher. convertTree performs the first two steps and transformTree adds the third,
 * while ExpandedExpansionResourceDataResourceLoader calls registerTree and mapTree separately so
 * that all registrations come first.
 */
package net.pellenor.expansion;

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

@SuppressWarnings({"WeakerAccess", "unused"})
public class ExpandedExpansionResourceTreeToComposite implements TreeToComposite<ExpandedExpansionResourceTree, ExpandedExpansionResourceComposite> {

    private final CompositeMappingContext mappingContext;


    public ExpandedExpansionResourceTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpandedExpansionResourceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public ExpandedExpansionResourceComposite convertTree(ExpandedExpansionResourceTree tree) {

        // A null tree gives null, and nothing is registered.
        if (tree == null) {
            return null;
        }

        // Register this tree.
        ExpandedExpansionResourceComposite composite = registerTree(tree);

        // The composite is registered before mapping, so if mapTree throws for a missing link, the
        // context still holds the partly filled composite.
        mapTree(tree, composite);

        return composite;
    }


    @Override
    public ExpandedExpansionResourceComposite transformTree(ExpandedExpansionResourceTree tree) {

        if (tree == null) {
            return null;
        }

        ExpandedExpansionResourceComposite composite = convertTree(tree);

        // Enrichment runs only here, after mapping has set the links; convertTree alone never
        // enriches.
        resolveOptions(composite);

        return composite;
    }


    @Override
    public ExpandedExpansionResourceComposite registerTree(ExpandedExpansionResourceTree tree) {
        // The key is built from the tree's current id and name, so both must be set before
        // registering.
        DataRef dataRef = tree.getDataRef();

        // Create the composite and register it in the mapping context.
        ExpandedExpansionResourceComposite composite = new ExpandedExpansionResourceComposite();

        // The mapping context must hold an SolraTiaTreeToCompositeMappingContext, or this
        // cast throws ClassCastException.
        SolraTiaTreeToCompositeMappingContext ctx =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // Registering maps no fields; the composite stays empty until mapTree runs.
        ctx.addExpandedExpansionResource(dataRef, composite);

        return composite;
    }

    @Override
    public void mapTree(ExpandedExpansionResourceTree tree, ExpandedExpansionResourceComposite composite) {

        // The list fixes the order in which links are resolved: expansion first, then
        // expansionResource. A name with no matching branch below would be skipped.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList("expansion", "expansionResource"));

        // Scalar values are copied before the links, so if a link lookup throws, the composite
        // already has its id and name.
        transformValues(tree, composite);


        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expansion")) {
                composite.setExpansion(getExpansionRef(tree.getExpansion()));
            } else if (mappedFieldName.equals("expansionResource")) {
                composite.setExpansionResource(getExpansionResourceRef(tree.getExpansionResource()));
            }
        }

    }


    @Override
    public void resolveOptions(ExpandedExpansionResourceComposite composite) {
        // Each call builds a new enricher that shares this converter's mapping context.
        final ExpandedExpansionResourceCompositeEnricher treeEnricher = new ExpandedExpansionResourceCompositeEnricher(mappingContext);
        treeEnricher.enrich(composite);
    }


    private void transformValues(ExpandedExpansionResourceTree tree, ExpandedExpansionResourceComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    // ---------- Find XRef Links

    private ExpansionComposite getExpansionRef(DataRef expansionRef) {

        if (!DataRefValidation.isDataRefDefined(expansionRef)) {
            // It is ok for the expansion to be NULL.
            return null;
        }

        // The context is fetched and cast on every call; it needs the same
        // SolraTiaTreeToCompositeMappingContext as registerTree.
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

        Options.Option<ExpansionComposite> maybeExpansion = compMappingContext.findExpansion(expansionRef);

        // A defined reference that the context does not hold is an error, unlike an undefined one.
        // For example, a DataRef naming an expansion never added to the context throws "Cannot
        // find Expansion('...')".
        if (maybeExpansion.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Expansion('%s')", expansionRef.toString()));
        }

        return maybeExpansion.getValue();
    }

    private ExpansionResourceComposite getExpansionResourceRef(DataRef expansionResourceRef) {

        if (!DataRefValidation.isDataRefDefined(expansionResourceRef)) {
            // It is ok for the expansionResource to be NULL.
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

        Options.Option<ExpansionResourceComposite> maybeExpansionResource = compMappingContext.findExpansionResource(expansionResourceRef);

        // The same rule applies as for expansions: a defined but unregistered expansion resource
        // reference throws and aborts mapTree.
        if (maybeExpansionResource.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpansionResource('%s')", expansionResourceRef.toString()));
        }

        return maybeExpansionResource.getValue();
    }

}
