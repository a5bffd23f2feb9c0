/*
 * Loads TemplateTest trees in two phases. addTree turns each tree into an empty composite and
 * registers it in the mapping context at once, so the composite can be found by DataRef before
 * loadAll runs. loadAll then fills the fields, resolves the ExpanderFeatureTest link, runs the
 * enricher and registers each tree and composite with the data registry. Trees added after loadAll
 * are mapped only by a later loadAll call, and that call maps the earlier ones again.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class TemplateTestDataResourceLoader implements CompositeDataResourceLoader<TemplateTestTree> {

        private final CompositeMappingContext mappingContext;
        private final TemplateTestTreeToComposite treeToComposite;
        private final TemplateTestCompositeEnricher enricher;
        /**
         * trees and composites are parallel lists: index i in one pairs with index i in the other,
         * and addTree keeps them aligned by appending to both.
         */
        private final List<TemplateTestTree> trees = new ArrayList<>();
        private final List<TemplateTestComposite> composites = new ArrayList<>();

        public TemplateTestDataResourceLoader(CompositeMappingContext mappingContext) {
            this.mappingContext = mappingContext;
            this.treeToComposite = new TemplateTestTreeToComposite(mappingContext);
            this.enricher = new TemplateTestCompositeEnricher(mappingContext);
        }

        @Override
        public void addTree(TemplateTestTree tree) {
            trees.add(tree);
            TemplateTestComposite composite = treeToComposite.registerTree(tree);
            composites.add(composite);
        }

        @Override
        public void loadAll(DataRegistryComposite dataRegistry) {
            for (int i = 0; i < trees.size(); i++) {
                TemplateTestTree tree = trees.get(i);
                TemplateTestComposite composite = composites.get(i);
                // The reference is resolved here rather than in addTree, so the linked
                // ExpanderFeatureTest must already be registered in the context, or mapTree
                // throws.
                treeToComposite.mapTree(tree, composite);
                enricher.enrich(composite);
                dataRegistry.register(tree);
                dataRegistry.register(composite);
            }
        }

}
