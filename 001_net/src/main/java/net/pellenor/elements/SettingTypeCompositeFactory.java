/*
 * Collects the constructors for the setting type's helpers: trees, composites, the XML reader and
 * writer, both mapping directions and the data resource loader, so generic code can obtain them
 * from one object. addToMapping registers a composite in the solraTia mapping context under its
 * data reference.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class SettingTypeCompositeFactory
        implements CompositeFactory<SettingTypeTree, SettingTypeComposite>
{

    @Override
    public SettingTypeTree newTree() { return new SettingTypeTree(); }

    @Override
    public SettingTypeComposite newComposite() { return  new SettingTypeComposite(); }

    @Override
    public SettingTypeXmlReader newXmlReader()
    {
        return new SettingTypeXmlReader();
    }

    @Override
    public SettingTypeXmlReader newModelReader()
    {
        // The model reader is the XML reader; both methods return a new SettingTypeXmlReader.
        return newXmlReader();
    }

    @Override
    public SettingTypeXmlWriter newModelWriter(Path rootDirectory)
    {
        // The writer is built on a File, so the Path is converted here.
        return new SettingTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public SettingTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        // Each call returns a new converter bound to the given context; the factory caches
        // nothing.
        return new SettingTypeTreeToComposite(mappingContext);
    }

    @Override
    public SettingTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        // The tree-side context goes to the converter's TreeToCompositeMappingContext constructor.
        return new SettingTypeCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(SettingTypeComposite composite, TreeToCompositeMappingContext mappingContext)
    {
        DataRef dataRef = composite.getDataRef();
        // The cast requires the mapping context to hold an
        // SolraTiaTreeToCompositeMappingContext; any other type throws ClassCastException.
        // The key is the composite's current DataRef (id, name, component), so set those before
        // calling.
        SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        solraTiaMappingContext.addSettingType(dataRef, composite);
    }

    @Override
    public SettingTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
    {
        // A new loader starts with empty tree and composite lists of its own.
        return new SettingTypeDataResourceLoader(mappingContext);
    }
}
