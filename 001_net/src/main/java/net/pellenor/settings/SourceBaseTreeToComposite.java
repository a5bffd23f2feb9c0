/*
 * Builds a SourceBaseComposite from a SourceBaseTree in stages that share one mapping context.
 * Registration stores a fresh composite in the ElementsTreeToCompositeMappingContext under the
 * tree's DataRef. Mapping copies the plain values and resolves the nsfBase and subspace references
 * to composites already held in that context. Option resolution then hands the result to a
 * SourceBaseCompositeEnricher. convertTree runs the first two stages and transformTree adds the
 * third; because references are looked up rather than created, any NsfBase or Subspace named by
 * the tree must be registered before mapTree runs, or mapping throws.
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

/**
 * Transforms SourceBaseTrees to SourceBaseComposites.
 */
public class SourceBaseTreeToComposite implements TreeToComposite<SourceBaseTree, SourceBaseComposite>
{
    /**
     * Shared by every stage; each lookup fetches the ElementsTreeToCompositeMappingContext from it
     * again.
     */
    private final CompositeMappingContext mappingContext;

    public SourceBaseTreeToComposite(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepted because a TreeToCompositeMappingContext is assignable to the
     * CompositeMappingContext field; it behaves the same as the other constructor.
     */
    public SourceBaseTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public SourceBaseComposite convertTree(SourceBaseTree tree)
    {
        if (tree == null)
            return null;

        // Registration comes first, so the object stored in the context is the same instance that
        // mapTree then fills in.
        SourceBaseComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    public SourceBaseComposite transformTree(SourceBaseTree tree)
    {
        if (tree == null)
            return null;

        // convertTree checks for null again, so this early return only keeps a null composite away
        // from the enricher.
        SourceBaseComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    public SourceBaseComposite registerTree(SourceBaseTree tree)
    {
        DataRef dataRef = tree.getDataRef();
        SourceBaseComposite composite = new SourceBaseComposite();

        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addSourceBase(dataRef, composite);
        return composite;
    }

    public void mapTree(SourceBaseTree tree, SourceBaseComposite composite)
    {

        final List<String> defaultMapping = new ArrayList<>(Arrays.asList(
            "nsfBase",
            "subspace"
        ));

        transformValues(tree, composite);

        // The fixed list drives the switch in order, nsfBase first and then subspace; a name with
        // no matching case would be passed over without error.
        for (String mappedFieldName : defaultMapping)
        {
            switch (mappedFieldName)
            {
                case "nsfBase":
                {
                    composite.setNsfBase(getNsfBaseRef(tree.getNsfBase()));
                    break;
                }
                case "subspace":
                {
                    composite.setSubspace(getSubspaceRef(tree.getSubspace()));
                    break;
                }
            }
        }
    }

    public void resolveOptions(SourceBaseComposite composite)
    {
        // A new enricher is built on each call with the same mapping context, so it can look up
        // every composite registered up to that point.
        SourceBaseCompositeEnricher enricher = new SourceBaseCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(SourceBaseTree tree, SourceBaseComposite composite)
    {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setShortName(tree.getShortName());
        composite.setBaseRoot(tree.getBaseRoot());
        composite.setVersion(tree.getVersion());
        composite.setDescription(tree.getDescription());
    }

    private NsfBaseComposite getNsfBaseRef(DataRef nsfBaseRef)
    {
        // An undefined reference yields a null field rather than an error; only a defined
        // reference that the context cannot find throws.
        if (!DataRefValidation.isDataRefDefined(nsfBaseRef))
            return null;

        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<NsfBaseComposite> maybeNsfBase = compMappingContext.findNsfBase(nsfBaseRef);
        // For example, a tree that names an NsfBase not yet added to the context fails here, with
        // a message built from the DataRef's toString.
        if (maybeNsfBase.isEmpty())
            throw new RuntimeException(
                String.format("Cannot find NsfBase('%s')", nsfBaseRef.toString()));

        return maybeNsfBase.getValue();
    }

    private SubspaceComposite getSubspaceRef(DataRef subspaceRef)
    {
        // Same rule as getNsfBaseRef: an undefined reference gives null, and a defined but
        // unregistered one throws a RuntimeException.
        if (!DataRefValidation.isDataRefDefined(subspaceRef))
            return null;

        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<SubspaceComposite> maybeSubspace = compMappingContext.findSubspace(subspaceRef);
        if (maybeSubspace.isEmpty())
            throw new RuntimeException(
                String.format("Cannot find Subspace('%s')", subspaceRef.toString()));

        return maybeSubspace.getValue();
    }
}
