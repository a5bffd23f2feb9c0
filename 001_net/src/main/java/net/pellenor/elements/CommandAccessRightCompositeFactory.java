/*
 * Creates the per-type objects used for command access rights: an empty tree and composite, the
 * XML reader that also serves as model reader, the XML writer, both converters and the data
 * resource loader. The converters and the loader share the mapping context passed in, and
 * addToMapping registers a composite there.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class CommandAccessRightCompositeFactory implements CompositeFactory<CommandAccessRightTree, CommandAccessRightComposite>
{

  @Override
  public CommandAccessRightTree newTree()
  {
    return new CommandAccessRightTree();
  }

  @Override
  public CommandAccessRightComposite newComposite()
  {
    return new CommandAccessRightComposite();
  }

  @Override
  public CommandAccessRightXmlReader newXmlReader()
  {
    return new CommandAccessRightXmlReader();
  }

  @Override
  public CommandAccessRightXmlReader newModelReader()
  {
    // The model reader is the XML reader, so no separate format is offered.
    return newXmlReader();
  }

  @Override
  public CommandAccessRightXmlWriter newModelWriter(Path rootDirectory)
  {
    // The writer works with a File, so the Path is converted here.
    return new CommandAccessRightXmlWriter(rootDirectory.toFile());
  }

  @Override
  public CommandAccessRightTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext)
  {
    return new CommandAccessRightTreeToComposite(mappingContext);
  }

  @Override
  public CommandAccessRightCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext)
  {
    return new CommandAccessRightCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(CommandAccessRightComposite composite, TreeToCompositeMappingContext mappingContext)
  {
    ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    // Registers under the composite's own DataRef, the same key
    // CommandAccessRightCompositeRegistrar uses.
    elementsMappingContext.addCommandAccessRight(composite.getDataRef(), composite);
  }

  @Override
  public CommandAccessRightDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
  {
    return new CommandAccessRightDataResourceLoader(mappingContext);
  }

}
