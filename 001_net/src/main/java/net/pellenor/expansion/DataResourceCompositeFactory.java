/*
 * Supplies every per-type helper that the generic loading and writing code needs for data
 * resources: empty tree and composite objects, the XML reader and writer, both mapping directions,
 * registration in the mapping context and the resource loader. DataResourceLoader finds this class
 * by reflection, appending "CompositeFactory" to the element type name. The class name and the
 * public no-argument constructor must therefore stay as they are.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataResourceCompositeFactory implements CompositeFactory<DataResourceTree, DataResourceComposite> {
    @Override
    public DataResourceTree newTree() {
        return new DataResourceTree();
    }

    @Override
    public DataResourceComposite newComposite() {
        return new DataResourceComposite();
    }

    @Override
    public DataResourceXmlReader newXmlReader() {
        return new DataResourceXmlReader();
    }

    @Override
    public DataResourceXmlReader newModelReader() {
        // The model reader is simply the XML reader; each call returns a new instance.
        return newXmlReader();
    }

    @Override
    public DataResourceXmlWriter newModelWriter(Path rootDirectory) {
        return new DataResourceXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataResourceTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataResourceTreeToComposite(mappingContext);
    }

    @Override
    public DataResourceCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataResourceCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DataResourceComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Registers the composite under its DataRef in the solraTia part of the mapping context,
        // the same step DataResourceCompositeRegistrar performs.
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class).addDataResource(composite.getDataRef(), composite);
    }

    @Override
    public DataResourceDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DataResourceDataResourceLoader(mappingContext);
    }
}
