/*
 * Builds a library dependency file composite from its tree. registerTree makes an empty composite
 * and records it in the SolraTia mapping context under the tree's DataRef. mapTree copies id, name
 * and directory and resolves the installation reference to a composite already in that context.
 * convertTree runs the two in that order, and transformTree then also runs the enricher through
 * resolveOptions; splitting the steps lets a loader register many composites before mapping any of
 * them.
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

/* ---------------------------------------------------------
 * Creates LibraryDependencyFileComposite from LibraryDependencyFileTree projection.
 * ---------------------------------------------------------*/

public class LibraryDependencyFileTreeToComposite implements TreeToComposite<LibraryDependencyFileTree, LibraryDependencyFileComposite>
{
    private final CompositeMappingContext mappingContext;

    public LibraryDependencyFileTreeToComposite(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public LibraryDependencyFileTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    //region TreeToComposite implementation
    @Override
    public LibraryDependencyFileComposite convertTree(LibraryDependencyFileTree tree)
    {
        // A null tree gives null without touching the mapping context.
        if (tree == null) return null;

        // Registering before mapping means the composite can already be found under its key while
        // its fields are being set.
        LibraryDependencyFileComposite composite = registerTree(tree);

        // set values.
        mapTree(tree, composite);

        return composite;
    }

    @Override
    public LibraryDependencyFileComposite transformTree(LibraryDependencyFileTree tree)
    {
        if (tree == null) return null;

        LibraryDependencyFileComposite composite = convertTree(tree);

        // Enrichment runs only after all fields and references have been mapped.
        resolveOptions(composite);

        return composite;
    }

    @Override
    public LibraryDependencyFileComposite registerTree(LibraryDependencyFileTree tree)
    {
        // The key comes from the tree, so the composite is stored under the tree's id and name
        // even though its own fields still hold defaults here.
        DataRef dataRef = tree.getDataRef();
        LibraryDependencyFileComposite composite = new LibraryDependencyFileComposite();

        // register so that self-referencing operations will work.
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
                .addLibraryDependencyFile(dataRef, composite);

        return composite;
    }

    @Override
    public void mapTree(LibraryDependencyFileTree tree, LibraryDependencyFileComposite composite)
    {
        DataRef dataRef = tree.getDataRef();

        // The list names the reference fields to resolve. It holds one entry, so the loop body
        // runs once, for the installation.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList("nsfInstallation"));

        // Handle all typed fields first
        transformValues(tree,composite);

        // Handle reference fields.
        for (String mappedFieldName : defaultMapping)
        {
            if (mappedFieldName.equals("nsfInstallation"))
            {
                composite.setNsfInstallation(getNsfInstallationRef(tree.getNsfInstallation()));
            }
        }
    }

    @Override
    public void resolveOptions(LibraryDependencyFileComposite composite)
    {
        // A new enricher is built on each call with this converter's context.
        new LibraryDependencyFileCompositeEnricher(mappingContext).enrich(composite);
    }
    //endregion

    //region LibraryDependencyFileComposite-specific implementation

    private void transformValues(LibraryDependencyFileTree tree, LibraryDependencyFileComposite composite)
    {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDirectory(tree.getDirectory());
    }

    private NsfInstallationComposite getNsfInstallationRef(DataRef nsfInstallationRef)
    {
        // An undefined reference gives a null installation. A defined one must already be in the
        // context, or a RuntimeException naming the reference is thrown, so installations must be
        // registered before their dependency files are mapped.
        if (!DataRefValidation.isDataRefDefined(nsfInstallationRef)) return null;
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<NsfInstallationComposite> maybeNsfInstallation = compMappingContext.findNsfInstallation(nsfInstallationRef);
        if (maybeNsfInstallation.isEmpty()) throw new RuntimeException(String.format("Cannot find NsfInstallation('%s')", nsfInstallationRef.toString()));
        return maybeNsfInstallation.getValue();
    }
    //endregion
}
