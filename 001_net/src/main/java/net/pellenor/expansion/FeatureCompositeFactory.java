/*
 * Supplies the Feature-specific pieces a generic loader needs: new tree and composite objects, an
 * XML reader that also serves as the model reader, and an XML writer rooted at a directory. It
 * also provides converters in both directions, a data resource loader, and registration of a
 * composite in the solraTia mapping context. Every method returns a new object, and the factory
 * holds no state.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Factory to create {@link FeatureComposite} (and associated) elements.
 */
public class FeatureCompositeFactory implements CompositeFactory<FeatureTree, FeatureComposite>
{
	@Override
	public FeatureTree newTree()
	{
		return new FeatureTree();
	}


	@Override
	public FeatureComposite newComposite()
	{
		return new FeatureComposite();
	}


	@Override
	public FeatureXmlReader newXmlReader()
	{
		return new FeatureXmlReader();
	}


	@Override
	public FeatureXmlReader newModelReader()
	{
		// Returns a fresh FeatureXmlReader, the same kind newXmlReader gives.
		return newXmlReader();
	}


	@Override
	public FeatureXmlWriter newModelWriter(Path rootDirectory)
	{
		// FeatureXmlWriter takes a File, so the Path is converted here.
		return new FeatureXmlWriter(rootDirectory.toFile());
	}


	@Override
	public FeatureTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext)
	{
		return new FeatureTreeToComposite(mappingContext);
	}


	@Override
	public FeatureCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext)
	{
		return new FeatureCompositeToTree(mappingContext);
	}


	/**
	 * Adds the composite under its current data ref. This fails with ClassCastException if the
	 * context is not of the solraTia type.
	 */
	@Override
	public void addToMapping(FeatureComposite composite, TreeToCompositeMappingContext mappingContext)
	{
		((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addFeature(composite.getDataRef(), composite);
	}


	@Override
	public FeatureDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
	{
		return new FeatureDataResourceLoader(mappingContext);
	}

}
