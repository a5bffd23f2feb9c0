/*
 * Loads ValueFieldType trees into composites in two passes. addTree converts nothing yet: it
 * registers an empty composite under the tree's data ref and keeps tree and composite at the same
 * index in two parallel lists. loadAll then maps each tree into its composite, runs the enricher
 * and registers both in the data registry. All trees should be added before loadAll, because
 * mapping resolves the component through the mapping context, which holds only what has been
 * registered by then.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * DataResourceLoader for ValueFieldType trees; loads/converts trees to ValueFieldType composites.
 */
public class ValueFieldTypeDataResourceLoader implements CompositeDataResourceLoader<ValueFieldTypeTree> {
    private final CompositeMappingContext mappingContext;
    private final ValueFieldTypeTreeToComposite treeToComposite;
    private final ValueFieldTypeCompositeEnricher enricher;
    private final List<ValueFieldTypeTree> trees;
    private final List<ValueFieldTypeComposite> composites;


    public ValueFieldTypeDataResourceLoader(final CompositeMappingContext mappingContext) {
        // The two lists grow together in addTree, so index i in one always pairs with index i in
        // the other.
        this.trees      = new ArrayList<>();
        this.composites = new ArrayList<>();
        this.mappingContext = mappingContext;

        this.treeToComposite = new ValueFieldTypeTreeToComposite(mappingContext);
        this.enricher        = new ValueFieldTypeCompositeEnricher(mappingContext);
    }


    @Override
    public void addTree(final ValueFieldTypeTree tree) {
        trees.add(tree);

        // Registering before mapping makes the composite findable by its data ref even while its
        // fields are still empty.
        ValueFieldTypeComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(final DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size();  i++) {
            ValueFieldTypeTree      tree = trees.get(i);
            ValueFieldTypeComposite composite = composites.get(i);

            // Fills the prepared composite in place instead of creating a new one, so anything
            // that already looked it up sees the mapped values.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
