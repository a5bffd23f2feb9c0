/*
 * Supplies the objects used to load, map, store and write application option types. These are the
 * tree and composite, the XML reader (also used as the model reader), an XML writer rooted at a
 * directory, the converters in both directions, and the data resource loader. addToMapping stores
 * a composite in the elements mapping context under its DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationOptionTypeCompositeFactory implements CompositeFactory<ApplicationOptionTypeTree , ApplicationOptionTypeComposite>
{
	@Override public ApplicationOptionTypeTree newTree() { return new ApplicationOptionTypeTree(); }

	@Override public ApplicationOptionTypeComposite newComposite()
	{
		return new ApplicationOptionTypeComposite();
	}

	@Override public ApplicationOptionTypeXmlReader newXmlReader()
	{
		return new ApplicationOptionTypeXmlReader();
	}

	@Override public ApplicationOptionTypeXmlReader newModelReader()
	{
		// The model reader and the XML reader are the same kind of object, so both methods return
		// an ApplicationOptionTypeXmlReader.
		return newXmlReader();
	}

	/**
	 * The Path is converted to a File because the writer's constructor takes a File.
	 */
	@Override public ApplicationOptionTypeXmlWriter newModelWriter( Path rootDirectory ) { return new ApplicationOptionTypeXmlWriter( rootDirectory.toFile() ); }
	@Override public ApplicationOptionTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) { return new ApplicationOptionTypeTreeToComposite(mappingContext); }
	@Override public ApplicationOptionTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) { return new ApplicationOptionTypeCompositeToTree(mappingContext); }
	/**
	 * The key comes from the composite's current id and name, so set both before calling; a later
	 * rename does not move the entry. The context must yield an
	 * ElementsTreeToCompositeMappingContext or the cast fails.
	 */
	@Override
	public void addToMapping(ApplicationOptionTypeComposite composite, TreeToCompositeMappingContext mappingContext)
	{
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
        .addApplicationOptionType( composite.getDataRef() , composite);
	}

	@Override
	public ApplicationOptionTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
	{
		return new ApplicationOptionTypeDataResourceLoader( mappingContext );
	}
}
