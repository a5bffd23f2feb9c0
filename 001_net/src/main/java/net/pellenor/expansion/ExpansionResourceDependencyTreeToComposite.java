/*
 * Builds dependency composites from trees in a fixed order. First registerTree creates an empty
 * composite and adds it to the solraTia mapping context under the tree's DataRef. Then mapTree
 * copies id and name and resolves the two DataRefs into ExpansionResourceComposite objects, looked
 * up in that same context. convertTree runs both steps for a single tree, and transformTree also
 * runs the enricher. The loader calls the steps separately so that all composites are registered
 * first.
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

public class ExpansionResourceDependencyTreeToComposite implements TreeToComposite<ExpansionResourceDependencyTree, ExpansionResourceDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpansionResourceDependencyTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public ExpansionResourceDependencyTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null tree gives a null composite, and in that case nothing is registered.
     */
    public ExpansionResourceDependencyComposite convertTree(ExpansionResourceDependencyTree tree) {
        if (tree == null) return null;
        var composite = this.registerTree(tree);
        this.mapTree(tree, composite);
        return composite;
    }

    /**
     * Same result as convertTree, plus a pass through
     * ExpansionResourceDependencyCompositeEnricher.
     */
    public ExpansionResourceDependencyComposite transformTree(ExpansionResourceDependencyTree tree) {
        if (tree == null) return null;
        var composite = this.convertTree(tree);
        this.resolveOptions(composite);
        return composite;
    }

    /**
     * The composite is registered while still empty; its id and name are filled in later by
     * mapTree, under the key taken from the tree's id and name.
     */
    public ExpansionResourceDependencyComposite registerTree(ExpansionResourceDependencyTree tree) {
        var dataRef = tree.getDataRef();
        var composite = new ExpansionResourceDependencyComposite();
        var mappingContext = this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        mappingContext.addExpansionResourceDependency(dataRef, composite);
        return composite;
    }

    public void mapTree(ExpansionResourceDependencyTree tree, ExpansionResourceDependencyComposite composite) {
        // The names of the linked fields, each handled by one branch in the loop below; a name
        // with no matching branch is skipped.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("expansionResource","dependsOn"));
        
        this.transformValues(tree, composite);

        for (var mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expansionResource")) {
                // The expansionResource and dependsOn links both resolve through
                // getExpansionResourceRef, so both must point at expansion resources.
                composite.setExpansionResource(this.getExpansionResourceRef(tree.getExpansionResource()));
            } else if (mappedFieldName.equals("dependsOn")) {
                composite.setDependsOn(this.getExpansionResourceRef(tree.getDependsOn()));
            }
        }

    }

    /**
     * Creates a new enricher on each call, built with this converter's mapping context.
     */
    public void resolveOptions(ExpansionResourceDependencyComposite composite) {
        var enricher = new ExpansionResourceDependencyCompositeEnricher(this.mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(ExpansionResourceDependencyTree tree, ExpansionResourceDependencyComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    /**
     * An undefined reference gives a null link. A defined reference that the mapping context
     * cannot find throws a RuntimeException naming the reference, so every referenced expansion
     * resource must be registered before mapTree runs.
     */
    private ExpansionResourceComposite getExpansionResourceRef(DataRef expansionResourceRef) {
        if (!DataRefValidation.isDataRefDefined(expansionResourceRef))
        {
            return null;
        }

        var compMappingContext = this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionResourceComposite> maybeExpansionResource = compMappingContext.findExpansionResource(expansionResourceRef);
        if (maybeExpansionResource.isEmpty()) throw new RuntimeException(String.format("Cannot find ExpansionResource('%s')", expansionResourceRef.toString()));
        return maybeExpansionResource.getValue();
    }
}
