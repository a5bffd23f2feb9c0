/*
 * Creates the objects needed to load, store and convert reference fields: trees, composites, the
 * XML reader and writer, both converters and the data resource loader. It also registers
 * composites in the Elements mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ReferenceFieldCompositeFactory
  implements CompositeFactory<ReferenceFieldTree,ReferenceFieldComposite>
{
  public ReferenceFieldTree newTree()
  {
    return new ReferenceFieldTree();
  }

  public ReferenceFieldComposite newComposite()
  {
    return new ReferenceFieldComposite();
  }

  public ReferenceFieldXmlReader newXmlReader()
  {
    return new ReferenceFieldXmlReader();
  }

  public ReferenceFieldXmlReader newModelReader()
  {
    return newXmlReader();
  }

  public ReferenceFieldXmlWriter newModelWriter( Path rootDirectory )
  {
    // The Path is converted to a File because the XML writer takes its root directory as a File.
    return new ReferenceFieldXmlWriter( rootDirectory.toFile() );
  }

  public ReferenceFieldTreeToComposite newTreeToComposite( TreeToCompositeMappingContext mappingContext )
  {
    return new ReferenceFieldTreeToComposite( mappingContext );
  }

  public ReferenceFieldCompositeToTree newCompositeToTree( TreeToCompositeMappingContext mappingContext )
  {
    return new ReferenceFieldCompositeToTree( mappingContext );
  }

  public void addToMapping( 
    ReferenceFieldComposite composite , TreeToCompositeMappingContext mappingContext )
  {
    final ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext)mappingContext
      .getMappingContext( ElementsTreeToCompositeMappingContext.class );

    // The composite is registered under its own data reference, which is built from its id and
    // name, so both should be set before this call.
    compMappingContext.addReferenceField( composite.getDataRef() , composite );
  }

  public ReferenceFieldDataResourceLoader newDataResourceLoader( 
    TreeToCompositeMappingContext mappingContext )
  {
    return new ReferenceFieldDataResourceLoader( mappingContext );
  }

}
