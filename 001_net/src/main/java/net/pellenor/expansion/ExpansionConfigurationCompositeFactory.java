/*
 * Supplies the expansion-configuration versions of the objects a generic composite pipeline asks
 * for: empty tree and composite instances, an XML reader, an XML writer rooted at a directory,
 * converters in both directions and a data resource loader. addToMapping registers a finished
 * composite with the SolraTia-specific mapping context under its data ref, so later lookups by
 * reference can find it. No option-to-element converter is offered, so callers get an empty
 * Optional.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionConfigurationCompositeFactory implements CompositeFactory<ExpansionConfigurationTree, ExpansionConfigurationComposite> {

    @Override
    public ExpansionConfigurationTree newTree() {
        return new ExpansionConfigurationTree();
    }

    @Override
    public ExpansionConfigurationComposite newComposite() {
        return new ExpansionConfigurationComposite();
    }

    @Override
    public ExpansionConfigurationXmlReader newXmlReader() {
        return new ExpansionConfigurationXmlReader();
    }

    /**
     * Model reading and XML reading are the same here: each call returns a fresh reader from
     * newXmlReader.
     */
    @Override
    public ExpansionConfigurationXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ExpansionConfigurationXmlWriter newModelWriter(final Path rootDirectory) {
        // The writer takes a File, so the Path is converted; a null rootDirectory makes toFile
        // throw a NullPointerException.
        return new ExpansionConfigurationXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpansionConfigurationTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        return new ExpansionConfigurationTreeToComposite(mappingContext);
    }

    /**
     * The constructor overload that takes a TreeToCompositeMappingContext is chosen here, and it
     * stores the context in its wider field type.
     */
    @Override
    public ExpansionConfigurationCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        return new ExpansionConfigurationCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(final ExpansionConfigurationComposite composite, final TreeToCompositeMappingContext mappingContext) {
        // The mapping context must hold an SolraTiaTreeToCompositeMappingContext, and the
        // composite is stored there under its own data ref.
        final SolraTiaTreeToCompositeMappingContext solraTiaTreeToCompositeMappingContext = mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        solraTiaTreeToCompositeMappingContext.addExpansionConfiguration(composite.getDataRef(), composite);
    }

    @Override
    public ExpansionConfigurationDataResourceLoader newDataResourceLoader(final TreeToCompositeMappingContext mappingContext) {
        return new ExpansionConfigurationDataResourceLoader(mappingContext);
    }

    @Override
    public Optional<OptionCompositeToElementOption<ExpansionConfigurationComposite>> newOptionCompositeToElementOption(
            final CompositeMappingContext mappingContext) {
        // Returns an empty Optional rather than null, so callers can test for presence without a
        // null check.
        return Optional.empty();
    }

}
