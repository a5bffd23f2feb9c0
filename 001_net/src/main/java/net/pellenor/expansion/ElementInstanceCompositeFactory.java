/*
 * Gives one place to create every ElementInstance collaborator: the tree and composite beans, the
 * XML reader and writer, the converters between trees and composites, and the data resource
 * loader. Each creator returns a new object, and the mapping-context creators hand the given
 * context to the object they build. addToMapping registers a composite in the same context that
 * those converters use.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Facade to give developers a single point of contact to enable working with ElementInstance objects.
 */
public class ElementInstanceCompositeFactory
  implements CompositeFactory<ElementInstanceTree,ElementInstanceComposite> {

    @Override
    public ElementInstanceTree newTree() {
      return new ElementInstanceTree();
    }

    @Override
    public ElementInstanceComposite newComposite() {
      return new ElementInstanceComposite();
    }

    @Override
    public ElementInstanceXmlReader newXmlReader() {
      return new ElementInstanceXmlReader();
    }

    /**
     * The model reader is the XML reader itself, so both methods give the same kind of object.
     */
    @Override
    public ElementInstanceXmlReader newModelReader() {
      return newXmlReader();
    }

    /**
     * The writer takes a File, so the Path is converted here and no directory is created at this
     * point.
     */
    @Override
    public ElementInstanceXmlWriter newModelWriter(Path rootDirectory) {
      return new ElementInstanceXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ElementInstanceTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
      return new ElementInstanceTreeToComposite(mappingContext);
    }

    @Override
    public ElementInstanceCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
      return new ElementInstanceCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ElementInstanceComposite composite, TreeToCompositeMappingContext mappingContext) {
      // The cast needs the context to return an SolraTiaTreeToCompositeMappingContext for
      // this class key.
      SolraTiaTreeToCompositeMappingContext
        compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.
        getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
      // The key is the DataRef built from the composite's current id and name, so both should be
      // set before this call.
      compMappingContext.addElementInstance(composite.getDataRef(), composite);
    }


    @Override
    public ElementInstanceDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
      return new ElementInstanceDataResourceLoader(mappingContext);
    }


}
