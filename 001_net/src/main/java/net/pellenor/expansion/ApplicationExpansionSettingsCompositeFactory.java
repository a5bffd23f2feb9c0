/*
 * Creates the empty instances, readers, writers and converters needed to load, save and map
 * application expansion settings, building a new object on every call and keeping no state of its
 * own. Writers receive the root path passed in, and converters and the loader receive the caller's
 * mapping context. Registration puts a finished composite into the expansion-specific mapping
 * context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * A ApplicationExpansionSettingsFactory knows how to create all composites necessary to
 * work with a ApplicationExpansionSettings.
 */
public class ApplicationExpansionSettingsCompositeFactory implements
 CompositeFactory<ApplicationExpansionSettingsTree, ApplicationExpansionSettingsComposite> {

    @Override
    public ApplicationExpansionSettingsTree newTree() {
        return new ApplicationExpansionSettingsTree();
    }


    @Override
    public ApplicationExpansionSettingsComposite newComposite() {
        return new ApplicationExpansionSettingsComposite();
    }


    @Override
    public ApplicationExpansionSettingsXmlReader newXmlReader() {
        return new ApplicationExpansionSettingsXmlReader();
    }

    /**
     * Returns a new XML reader, so reading a model always means reading XML.
     */
    @Override
    public ApplicationExpansionSettingsXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ApplicationExpansionSettingsXmlWriter newModelWriter(Path rootDirectory) {
        // Converts the Path to a File for the writer's constructor.
        return new ApplicationExpansionSettingsXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ApplicationExpansionSettingsTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationExpansionSettingsTreeToComposite(mappingContext);
    }

    @Override
    public ApplicationExpansionSettingsCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationExpansionSettingsCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite in the expansion-control mapping context, keyed by its data ref. The
     * cast requires that getMappingContext returns an
     * SolraTiaTreeToCompositeMappingContext for this class; any other type throws
     * ClassCastException.
     */
    @Override
    public void addToMapping(ApplicationExpansionSettingsComposite composite, TreeToCompositeMappingContext mappingContext) {
        SolraTiaTreeToCompositeMappingContext solraTiaTreeToCompositeMappingContext;
        solraTiaTreeToCompositeMappingContext =
         (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(
         SolraTiaTreeToCompositeMappingContext.class);
        // The key is the data ref as computed at this moment, from the current id, name and
        // application instance. Those fields should therefore be set before registration.
        solraTiaTreeToCompositeMappingContext.addApplicationExpansionSettings(composite.getDataRef(), composite);
    }


    @Override
    public ApplicationExpansionSettingsDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationExpansionSettingsDataResourceLoader(mappingContext);
    }
}
