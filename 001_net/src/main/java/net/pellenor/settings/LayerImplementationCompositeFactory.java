package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 Factory class for LayerImplementation composite and related samples.
 */
public class LayerImplementationCompositeFactory
implements CompositeFactory<LayerImplementationTree, LayerImplementationComposite>
{

/**
 * Creates and empty, detached LayerImplementationTree object, without initializing with sample data.
 * @return 
 */
@Override
public LayerImplementationTree newTree()
{
    return new LayerImplementationTree();
}

/**
 * Creates an empty, detached LayerImplementationComposite object, without initializing with sample data.
 * @return Populated LayerImplementationComposite. 
 */
@Override
public LayerImplementationComposite newComposite()
{
    return new LayerImplementationComposite();
}

/**
 * Uses the visitor pattern to retrieve an XML-based reader for the LayerImplementation object.
 * @return An XML-based data retrieval class for the LayerImplementation objects.
 */
@Override
public LayerImplementationXmlReader newXmlReader()
{
    return new LayerImplementationXmlReader();
}

/**
 * Uses the visitor pattern to return a model reader for the LayerImplementation object.  Returns a XML-based reader in this instance.
 * @return An XML-based data retrieval class for the LayerImplementation objects.
 */
@Override
public LayerImplementationXmlReader newModelReader()
{
    // Model reading uses the XML reader; each call returns a new instance.
    return newXmlReader();
}

/**
 * Creates an XML-based model writer to save an LayerImplementation object.
 * @param rootDirectory Root directory for the model containing the object.
 * @return An XML-based object persistence class.
 */
@Override
public LayerImplementationXmlWriter newModelWriter(Path rootDirectory)
{
    // The writer takes a File, so the Path is converted here.
    return new LayerImplementationXmlWriter(rootDirectory.toFile());
}

/**
 * Retrieves a class capable of converting a tree to its corresponding composite.
 * @return Mapper that converts trees to composites using the visitor pattern.
 */
@Override
public LayerImplementationTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext)
{
    // A new converter is made per call; it keeps the given context for looking up related
    // composites.
    return new LayerImplementationTreeToComposite(mappingContext);
}
/**
 * Retrieves a class capable of converting a composite to its corresponding tree.
 * @return Mapper that converts composites to trees using the visitor pattern.
 */
@Override
public LayerImplementationCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext)
{
    // Passed as a TreeToCompositeMappingContext, which selects the matching constructor of
    // LayerImplementationCompositeToTree.
    return new LayerImplementationCompositeToTree(mappingContext);
}

/**
 * Adds a LayerImplementationComposite to the given mapping context.
 * @param composite Composite object to add.
 * @param mappingContext Map of all object composites created during deserialization.
 */
@Override
public void addToMapping(LayerImplementationComposite composite, TreeToCompositeMappingContext mappingContext)
{
    // The elements-specific context is looked up by class from the general context.
    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    // Keyed by the composite's current DataRef, so its name must be set before it is added.
    compMappingContext.addLayerImplementation(composite.getDataRef(), composite);
}

/**
 * Creates a new LayerImplementationDataResourceLoader capable of matching LayerImplementationComposite with
 * resource files that define its external data samples.
 * @param mappingContext Map of all other object composites created during deserialization.
 * @return 
 */
@Override
public LayerImplementationDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
{
    // A new loader is made per call, bound to the given context.
    return new LayerImplementationDataResourceLoader(mappingContext);
}

}
