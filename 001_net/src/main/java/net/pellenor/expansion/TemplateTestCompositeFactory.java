/*
 * Creates the TemplateTest-specific objects a generic CompositeFactory caller needs: blank trees
 * and composites, the XML reader (also returned as the model reader), an XML writer rooted at a
 * directory, converters in both directions and a data resource loader. Each new* call returns a
 * fresh instance, so no state is shared between the objects it hands out. addToMapping does the
 * same registration as TemplateTestCompositeRegistrar and
 * TemplateTestTreeToComposite.registerTree.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TemplateTestCompositeFactory implements CompositeFactory<TemplateTestTree, TemplateTestComposite> {

        public TemplateTestTree newTree() {
            return new TemplateTestTree();
        }

        public TemplateTestComposite newComposite() {
            return new TemplateTestComposite();
        }

        public TemplateTestXmlReader newXmlReader() {
            return new TemplateTestXmlReader();
        }

        @Override
        public TemplateTestXmlReader newModelReader() {
            // Models are read from XML, so the model reader is the same reader type that
            // newXmlReader builds.
            return newXmlReader();
        }

        @Override
        public TemplateTestXmlWriter newModelWriter(Path rootDirectory) {
            // The writer takes a File, so the Path is converted here.
            return new TemplateTestXmlWriter( rootDirectory.toFile() );
        }

        @Override
        public TemplateTestTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
            return new TemplateTestTreeToComposite(mappingContext);
        }

        @Override
        public TemplateTestCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
            return new TemplateTestCompositeToTree(mappingContext);
        }

        @Override
        public void addToMapping(TemplateTestComposite composite, TreeToCompositeMappingContext mappingContext) {
            // The cast needs the context registered for this class to be an
            // SolraTiaTreeToCompositeMappingContext, otherwise the call fails.
            SolraTiaTreeToCompositeMappingContext context = 
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
            // The key comes from the composite's current id and name, so set those before calling.
            context.addTemplateTest(composite.getDataRef(), composite);
        }

        @Override
        public TemplateTestDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
            return new TemplateTestDataResourceLoader(mappingContext);
        }

}
