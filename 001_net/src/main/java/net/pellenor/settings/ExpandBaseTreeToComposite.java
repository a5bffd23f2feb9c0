/*
 * Builds ExpandBaseComposites from ExpandBaseTrees in two steps that can run separately.
 * registerTree puts an empty composite into the Elements mapping context under the tree's DataRef.
 * mapTree then copies the scalars and resolves the NsfBase and Subspace DataRefs into composites
 * already in that context. convertTree runs both steps back to back, and transformTree also runs
 * the enricher. The data resource loader calls the two steps apart, so every tree is registered
 * before any is mapped.
 */
package net.pellenor.settings;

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

public class ExpandBaseTreeToComposite implements TreeToComposite<ExpandBaseTree, ExpandBaseComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpandBaseTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpandBaseTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpandBaseComposite convertTree(ExpandBaseTree tree) {
        // A null tree yields a null composite without touching the mapping context.
        if (tree == null) {
            return null;
        }
        // Registration comes before mapping, so the composite is findable while its references are
        // being resolved.
        ExpandBaseComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public ExpandBaseComposite transformTree(ExpandBaseTree tree) {
        if (tree == null) {
            return null;
        }
        ExpandBaseComposite composite = convertTree(tree);
        // Enrichment runs only on the transformTree path; convertTree skips it.
        resolveOptions(composite);

        return composite;
    }

    @Override
    public ExpandBaseComposite registerTree(ExpandBaseTree tree) {
        DataRef dataRef = tree.getDataRef();
        // Creates a new composite on every call, so registering the same tree twice adds a second
        // composite under the same DataRef.
        ExpandBaseComposite composite = new ExpandBaseComposite();
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addExpandBase(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ExpandBaseTree tree, ExpandBaseComposite composite) {
        DataRef dataRef = tree.getDataRef();

        // Reference fields are dispatched by name. A new reference field needs both an entry here
        // and a matching branch in the loop.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(
                "nsfBase", "subspace"));

        // Scalars are copied before references, so the composite already has its id and name if a
        // lookup fails.
        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("nsfBase")) {
                composite.setNsfBase(getNsfBaseRef(tree.getNsfBase()));
            } else if (mappedFieldName.equals("subspace")) {
                composite.setSubspace(getSubspaceRef(tree.getSubspace()));
            }
        }

    }

    @Override
    public void resolveOptions(ExpandBaseComposite composite) {
        ExpandBaseCompositeEnricher enricher = new ExpandBaseCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }


    private void transformValues(ExpandBaseTree tree, ExpandBaseComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setShortName(tree.getShortName());
        composite.setBaseRoot(tree.getBaseRoot());
        composite.setUseAppId(tree.getUseAppId());
        composite.setDescription(tree.getDescription());
    }

    private NsfBaseComposite getNsfBaseRef(DataRef nsfBaseRef) {
        // An undefined DataRef means no link, so the composite field is set to null.
        if (!DataRefValidation.isDataRefDefined(nsfBaseRef)) {
            return null;
        } else {
            ElementsTreeToCompositeMappingContext compMappingContext =
                    mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
            Options.Option<NsfBaseComposite> maybeNsfBase = compMappingContext.findNsfBase(nsfBaseRef);
            // A defined reference with no registered NsfBase is an error: the target's composite
            // must already be registered in the context before mapTree runs.
            if (maybeNsfBase.isEmpty()) {
                throw new RuntimeException(
                        String.format("Cannot find NsfBase('%s')", nsfBaseRef.toString()));
            }
            return maybeNsfBase.getValue();
        }
    }

    private SubspaceComposite getSubspaceRef(DataRef subspaceRef) {
        // Same rule as for NsfBase: undefined gives null, and a defined but unregistered Subspace
        // throws.
        if (!DataRefValidation.isDataRefDefined(subspaceRef)) {
            return null;
        } else {
            ElementsTreeToCompositeMappingContext compMappingContext =
                    mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
            Options.Option<SubspaceComposite> maybeSubspace = compMappingContext.findSubspace(subspaceRef);
            if (maybeSubspace.isEmpty()) {
                throw new RuntimeException(
                        String.format("Cannot find Subspace('%s')", subspaceRef.toString()));
            }
            return maybeSubspace.getValue();
        }
    }

}
