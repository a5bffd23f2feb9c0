/*
 * Converts an expansion target element type tree into its composite in two steps that callers may
 * also run apart. registerTree creates an empty composite and records it in the mapping context
 * under the tree's data reference. mapTree copies id and name and resolves the expansion goal
 * reference to a goal composite already in that context. convertTree runs both steps in order;
 * transformTree then enriches the result through resolveOptions. Keeping the steps separate lets a
 * loader register every composite before mapping any of them.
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

public class ExpansionTargetElementTypeTreeToComposite
implements TreeToComposite <ExpansionTargetElementTypeTree, ExpansionTargetElementTypeComposite>
{
    private final CompositeMappingContext mappingContext;

    public ExpansionTargetElementTypeTreeToComposite (final CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public ExpansionTargetElementTypeTreeToComposite (final TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpansionTargetElementTypeComposite convertTree (final ExpansionTargetElementTypeTree tree)
    {
        // A null tree gives null; registerTree and mapTree have no such check, so direct callers
        // must pass a tree.
        if (tree == null)
        {
            return null;
        }

        ExpansionTargetElementTypeComposite composite = registerTree (tree);
        mapTree (tree, composite);
        return composite;
    }

    @Override
    public ExpansionTargetElementTypeComposite transformTree (final ExpansionTargetElementTypeTree tree)
    {
        if (tree == null)
        {
            return null;
        }

        ExpansionTargetElementTypeComposite composite = convertTree (tree);
        resolveOptions (composite);
        return composite;
    }

    @Override
    public ExpansionTargetElementTypeComposite registerTree (final ExpansionTargetElementTypeTree tree)
    {
        DataRef dataRef = tree.getDataRef ();
        ExpansionTargetElementTypeComposite composite = new ExpansionTargetElementTypeComposite ();
        // The composite is recorded while still empty, so it can be found by its data reference
        // before mapTree fills it.
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext (SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addExpansionTargetElementType (dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree (
        final ExpansionTargetElementTypeTree tree,
        final ExpansionTargetElementTypeComposite composite
    )
    {

        // Only names in this list are resolved as references, and the loop matches each one by
        // string. A name added here needs its own branch below, or nothing happens for it.
        List <String> defaultMapping = new ArrayList <> (
            Arrays.asList(
                "expansionGoal"
            )
            );

        // Plain values are copied before reference fields are resolved.
        transformValues (tree, composite);

        for (String mappedFieldName : defaultMapping)
        {
            if (mappedFieldName.equals ("expansionGoal"))
            {
                composite.setExpansionGoal (getExpansionGoalRef (tree.getExpansionGoal ()));
            }
        }
    }

    /**
     * Enriches the {@link ExpansionTargetElementTypeComposite} using the mapping context.
     */
    @Override
    public void resolveOptions (final ExpansionTargetElementTypeComposite composite)
    {
        // A new enricher is created on each call with the same mapping context, so no enricher
        // state is kept between composites.
        ExpansionTargetElementTypeCompositeEnricher enricher = new ExpansionTargetElementTypeCompositeEnricher (
            (CompositeMappingContext) this.mappingContext
        );
        enricher.enrich (composite);
    }

    private void transformValues (
        final ExpansionTargetElementTypeTree tree,
        final ExpansionTargetElementTypeComposite composite
    )
    {
        composite.setId (tree.getId ());
        composite.setName (tree.getName ());
    }

    /**
     * An undefined reference maps to null. A defined reference the context cannot find throws a
     * RuntimeException naming it, so the goal must be registered before this tree is mapped.
     */
    private ExpansionGoalComposite getExpansionGoalRef (final DataRef expansionGoalRef)
    {
        if (!DataRefValidation.isDataRefDefined (expansionGoalRef))
        {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext (SolraTiaTreeToCompositeMappingContext.class);
        Options.Option <ExpansionGoalComposite> maybeExpansionGoal = compMappingContext.findExpansionGoal (expansionGoalRef);
        if (maybeExpansionGoal.isEmpty ())
        {
            throw new RuntimeException (String.format ("Cannot find ExpansionGoal('%s')", expansionGoalRef.toString ()));
        }

        return maybeExpansionGoal.getValue ();
    }
}
