/*
 * Turns a ProgramTypeTree into a ProgramTypeComposite by replacing each stored DataRef with the
 * composite it names. convertTree first registers a new, empty composite under the tree's data
 * reference in the SolraTia mapping context. It then copies the plain values and resolves the root
 * expandable element, concern types and layer types through lookups in the SolraTia and Elements
 * contexts. transformTree does the same and then passes the result to
 * ProgramTypeCompositeEnricher. Referenced elements must already be registered in those contexts,
 * or a lookup fails with an exception.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ProgramTypeTreeToComposite
  implements TreeToComposite<ProgramTypeTree,ProgramTypeComposite>
{
  /**
   * Shared context from which each sub-context is fetched by class at every lookup.
   */
  private final CompositeMappingContext mappingContext;

  public ProgramTypeTreeToComposite( CompositeMappingContext mappingContext )
  {
    this.mappingContext = mappingContext;
  }

  public ProgramTypeTreeToComposite( TreeToCompositeMappingContext mappingContext )
  {
    this.mappingContext = mappingContext;
  }

  /**
   * Null in gives null out. Registration comes before mapping, so the composite can already be
   * found under its reference in the context while its fields are still empty.
   */
  public ProgramTypeComposite convertTree( ProgramTypeTree tree )
  {
    if( tree == null )
      return null;

    ProgramTypeComposite composite = registerTree( tree );
    mapTree( tree , composite );
    return composite;
  }

  /**
   * Null in gives null out; otherwise this is convertTree followed by enrichment of the same
   * composite.
   */
  public ProgramTypeComposite transformTree( ProgramTypeTree tree )
  {
    if( tree == null )
      return null;

    ProgramTypeComposite composite = convertTree( tree );
    resolveOptions( composite );
    return composite;
  }

  /**
   * Creates and registers only; the returned composite keeps its default field values until
   * mapTree fills it.
   */
  public ProgramTypeComposite registerTree( ProgramTypeTree tree )
  {
    final DataRef dataRef = tree.getDataRef();

    final ProgramTypeComposite composite = new ProgramTypeComposite(); 

    final SolraTiaTreeToCompositeMappingContext compMappingContext = 
      (SolraTiaTreeToCompositeMappingContext)mappingContext
      .getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
    compMappingContext.addProgramType( dataRef , composite );

    return composite;
  }

  public void mapTree( ProgramTypeTree tree , ProgramTypeComposite composite )
  {
    // Lists the reference fields that take the default lookup; only rootExpandableElement is
    // named, and the loop below acts on that name alone.
    final List<String> defaultMapping
      = new ArrayList<String>( Arrays.asList( new String[] 
        {
          "rootExpandableElement" 
        }
      ));

    // Plain values are copied before any reference is resolved, so a failed lookup leaves a
    // composite that already holds the copied values.
    transformValues( tree , composite );

    // Field 'rootExpandableElement'
    for( String mappedFieldName : defaultMapping )
    {
      if( mappedFieldName.equals( "rootExpandableElement" ) )
      {
        composite.setRootExpandableElement( 
          getExpandableElementRef( tree.getRootExpandableElement() ) );
      }

    }
    // Field 'concernTypes'
    composite.setConcernTypes( mapConcernTypes( tree.getConcernTypes() ) );

    // Field 'layerTypes'
    composite.setLayerTypes( mapLayerTypes( tree.getLayerTypes() ) );

  }

  /**
   * Builds a fresh enricher over the same mapping context on each call and lets it fill in the
   * composite in place.
   */
  public void resolveOptions( ProgramTypeComposite composite )
  {
    ProgramTypeCompositeEnricher enricher =
      new ProgramTypeCompositeEnricher( mappingContext );
    enricher.enrich( composite );
  }

  //----------------------------- Private Methods -----------------------------

  private void transformValues( ProgramTypeTree tree , ProgramTypeComposite composite )
  {
    // Copies the seven plain values unchanged, the id included.
    composite.setId( tree.getId() );
    composite.setName( tree.getName() );
    composite.setComponent( tree.getComponent() );
    composite.setProgramFactory( tree.getProgramFactory() );
    composite.setModelDirectory( tree.getModelDirectory() );
    composite.setSourceDirectory( tree.getSourceDirectory() );
    composite.setExpansionDirectory( tree.getExpansionDirectory() );
  }

  // 'rootExpandableElement'
  private ExpandableElementComposite getExpandableElementRef( DataRef expandableElementRef )
  {
    // An undefined reference means the program type has no root element, so the field becomes null
    // instead of failing.
    if( !DataRefValidation.isDataRefDefined( expandableElementRef ) )
      return null;
    final SolraTiaTreeToCompositeMappingContext compMappingContext = 
      (SolraTiaTreeToCompositeMappingContext)mappingContext
      .getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
    final Options.Option<ExpandableElementComposite> maybeExpandableElement = 
      compMappingContext.findExpandableElement( expandableElementRef );
    // A defined reference that the context does not know is treated as an error, since it points
    // at an element that was never registered.
    if( maybeExpandableElement.isEmpty() )
      throw new RuntimeException( 
        String.format( "Cannot find ExpandableElement('%s')" ,
          expandableElementRef.toString() ) );
    return maybeExpandableElement.getValue();
  }

  // 'concernTypes' (List)
  private List<ConcernTypeComposite> mapConcernTypes( List<DataRef> refs )
  {
    // Resolves each reference in list order and keeps that order. An empty list gives an empty
    // list, and a null list fails when the loop starts. The first reference missing from the
    // Elements context stops the whole mapping with a MappingException that names it.
    final ElementsTreeToCompositeMappingContext compMappingContext = 
      (ElementsTreeToCompositeMappingContext)mappingContext
      .getMappingContext( ElementsTreeToCompositeMappingContext.class );

    final List<ConcernTypeComposite> composites 
      = new ArrayList<ConcernTypeComposite>();
    for( DataRef dataRef : refs )
    {
      final Options.Option<ConcernTypeComposite> composite = 
        compMappingContext.findConcernType( dataRef );
      if( composite.isEmpty() )
        throw new MappingException( "Missing ConcernType '"+dataRef+"'" );
      composites.add( composite.getValue() );
    }
    return composites;
  }

  // 'layerTypes' (List)
  private List<LayerTypeComposite> mapLayerTypes( List<DataRef> refs )
  {
    // Follows the same rules as the concern types: order is kept, empty gives empty, and the first
    // unknown layer type reference raises a MappingException.
    final ElementsTreeToCompositeMappingContext compMappingContext = 
      (ElementsTreeToCompositeMappingContext)mappingContext
      .getMappingContext( ElementsTreeToCompositeMappingContext.class );

    final List<LayerTypeComposite> composites 
      = new ArrayList<LayerTypeComposite>();
    for( DataRef dataRef : refs )
    {
      final Options.Option<LayerTypeComposite> composite = 
        compMappingContext.findLayerType( dataRef );
      if( composite.isEmpty() )
        throw new MappingException( "Missing LayerType '"+dataRef+"'" );
      composites.add( composite.getValue() );
    }
    return composites;
  }

}
