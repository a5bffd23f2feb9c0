/*
 * Builds linked ExpansionTargetExpanderComposite objects from trees in steps that callers may run
 * separately. registerTree creates an empty composite and adds it to the solraTia mapping context
 * under the tree's DataRef; mapTree copies id and name and resolves the expansion goal DataRef to
 * an ExpansionGoalComposite found in that context; resolveOptions runs the enricher. convertTree
 * runs the first two steps and transformTree runs all three. Keeping registration apart from
 * mapping lets a loader register every composite before resolving any reference.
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

public class ExpansionTargetExpanderTreeToComposite implements TreeToComposite<ExpansionTargetExpanderTree, ExpansionTargetExpanderComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpansionTargetExpanderTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpansionTargetExpanderTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpansionTargetExpanderComposite convertTree(ExpansionTargetExpanderTree tree) {
        if (tree == null) {
            return null;
        }
        ExpansionTargetExpanderComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public ExpansionTargetExpanderComposite transformTree(ExpansionTargetExpanderTree tree) {
        // Returning early here keeps resolveOptions from being called with null.
        if (tree == null) {
            return null;
        }
        ExpansionTargetExpanderComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ExpansionTargetExpanderComposite registerTree(ExpansionTargetExpanderTree tree) {
        // The key comes from the tree while the composite is still empty, so lookups by the tree's
        // id and name find it before mapTree fills it in.
        final DataRef dataRef = tree.getDataRef();
        ExpansionTargetExpanderComposite composite = new ExpansionTargetExpanderComposite();
        SolraTiaTreeToCompositeMappingContext compMappingContext =
            (SolraTiaTreeToCompositeMappingContext)
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addExpansionTargetExpander(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ExpansionTargetExpanderTree tree, ExpansionTargetExpanderComposite composite) {

        // The list names the reference fields to resolve; only expansionGoal has a branch below,
        // so a new field needs both a list entry and a branch.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("expansionGoal"));
        transformValues(tree, composite);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expansionGoal")) {
                composite.setExpansionGoal(getExpansionGoalRef(tree.getExpansionGoal()));
            }
        }

    }

    @Override
    public void resolveOptions(ExpansionTargetExpanderComposite composite) {
        // Each call makes a new enricher over the same mapping context.
        new ExpansionTargetExpanderCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(ExpansionTargetExpanderTree tree, ExpansionTargetExpanderComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    private ExpansionGoalComposite getExpansionGoalRef(DataRef expansionGoalRef) {
        // An undefined reference leaves the goal null and skips the lookup.
        if (!DataRefValidation.isDataRefDefined(expansionGoalRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext =
         (SolraTiaTreeToCompositeMappingContext)
             mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The goal must already be registered in the solraTia context; for example, a tree that
        // names a goal that was never loaded makes mapTree throw RuntimeException with that
        // DataRef in the message, so goals must be loaded before expanders are mapped.
        Options.Option<ExpansionGoalComposite> maybeExpansionGoal = compMappingContext.findExpansionGoal(expansionGoalRef);
        if (maybeExpansionGoal.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpansionGoal('%s')", expansionGoalRef.toString()));
        }
        return maybeExpansionGoal.getValue();
    }

}
