/*
 * Loads library dependency file trees in two phases. addTree registers a fresh composite in the
 * mapping context at once. loadAll then fills in each composite's fields, enriches it, and
 * registers both the tree and the composite with the data registry. The two lists are matched by
 * index, so every addTree call must come before loadAll.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Loads LibraryDependencyFileTree projections into composites and registers them.
 */
public class LibraryDependencyFileDataResourceLoader implements CompositeDataResourceLoader<LibraryDependencyFileTree>
{
    private final CompositeMappingContext mappingContext;
    private final LibraryDependencyFileTreeToComposite treeToComposite;
    private final LibraryDependencyFileCompositeEnricher enricher;
    /**
     * Both lists grow together in addTree, and entry i of one belongs to entry i of the other.
     */
    private final List<LibraryDependencyFileTree> trees = new ArrayList<LibraryDependencyFileTree>();
    private final List<LibraryDependencyFileComposite> composites = new ArrayList<LibraryDependencyFileComposite>();

    public LibraryDependencyFileDataResourceLoader(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        this.treeToComposite = new LibraryDependencyFileTreeToComposite(mappingContext);
        this.enricher = new LibraryDependencyFileCompositeEnricher(mappingContext);
    }

    public void addTree(LibraryDependencyFileTree tree)
    {
        trees.add(tree);
        // Only registration under the tree's DataRef happens here. The composite's fields stay at
        // their defaults until loadAll maps them.
        LibraryDependencyFileComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    /**
     * Finish creating all of the composites and relationships.
     *
     * @param dataRegistry The object that maps between composites and projections.
     */
    public void loadAll(DataRegistryComposite dataRegistry)
    {
        // Mapping runs only here, after the addTree calls have registered their composites, so
        // lookups made during mapTree can find everything added before this call.
        for (int i = 0; i < trees.size(); i++)
        {
            LibraryDependencyFileTree tree = trees.get(i);
            LibraryDependencyFileComposite composite = composites.get(i);
            // mapTree throws if the referenced installation is missing from the context. That
            // stops the loop, leaving earlier entries already registered with dataRegistry.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
