/*
 * Supplies the Artifact-specific pieces a generic composite pipeline needs: new trees and
 * composites, an XML reader and writer, the two mappers between trees and composites, a resource
 * loader, and a way to record a composite in the shared mapping context. Each method builds a new
 * object per call, and the factory keeps no state, so one instance can serve many loads.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ArtifactCompositeFactory implements CompositeFactory<ArtifactTree, ArtifactComposite> {
  @Override
  public ArtifactTree newTree() {
    return new ArtifactTree();
  }

  @Override
  public ArtifactComposite newComposite() {
    return new ArtifactComposite();
  }

  @Override
  public ArtifactXmlReader newXmlReader() {
    return new ArtifactXmlReader();
  }

  @Override
  public ArtifactXmlReader newModelReader() {
    // Model reading goes through the XML reader, so each call also gets a new ArtifactXmlReader.
    return newXmlReader();
  }

  @Override
  public ArtifactXmlWriter newModelWriter(Path rootDirectory) {
    // The writer takes a File, so the root directory Path is converted here.
    return new ArtifactXmlWriter(rootDirectory.toFile());
  }

  @Override
  public ArtifactTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new ArtifactTreeToComposite(mappingContext);
  }

  @Override
  public ArtifactCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new ArtifactCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(final ArtifactComposite composite, TreeToCompositeMappingContext mappingContext) {
    // The cast requires the context lookup to yield an
    // SolraTiaTreeToCompositeMappingContext; any other type throws ClassCastException
    // here.
    SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    // The composite is keyed by its own DataRef, the same key ArtifactCompositeRegistrar uses.
    solraTiaMappingContext.addArtifact(composite.getDataRef(), composite);
  }

  @Override
  public ArtifactDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new ArtifactDataResourceLoader(mappingContext);
  }
}
