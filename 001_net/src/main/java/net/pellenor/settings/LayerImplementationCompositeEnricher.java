package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.LayerTypeComposite;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 Enricher class for LayerImplementationComposite objects.
 */
public class LayerImplementationCompositeEnricher
implements CompositeEnricher<LayerImplementationComposite>
{

/**
 * Context with access to all deserialized composite objects required for mapping an LayerImplementationTree to its cognate LayerImplementationComposite.
 */
private final CompositeMappingContext mappingContext;


/**
 Creates an enricher class for LayerImplementationComposite objects.
 @param mappingContext Map of trees to composite objects, used to look up parent / grandparent composites.
 */
public LayerImplementationCompositeEnricher(CompositeMappingContext mappingContext)
{
    this.mappingContext = mappingContext;
}


/**
 Enriches a fully-mapped LayerImplementation composite prior to delivery.
 @param layerImplementationComposite LayerImplementation composite object.
 */
@Override
public void enrich(LayerImplementationComposite layerImplementationComposite)
{
    //  Iterate over all lists of children.
    enrichLayerSources(layerImplementationComposite.getLayerSources());
    // Children are enriched before the back-link to the parent is added.
    enrichLayerDependencys(layerImplementationComposite.getLayerDependencys());
    
    
    //  Link back from the LayerTypeComposite parent to the current LayerImplementationComposite.
    LayerTypeComposite parent = layerImplementationComposite.getLayerType();
    // Without a LayerType parent there is no back-link to add.
    if(parent != null)
    {
        List<LayerImplementationComposite> children = parent.getLayerImplementations();
        // The contains check stops repeated enrich calls from adding this object twice. Since this
        // class does not override equals, the check compares identity.
        if(!children.contains(layerImplementationComposite))
        {
            // A new list is built and set on the parent rather than adding in place, so an
            // unmodifiable parent list is never changed.
            children = new ArrayList<>(children);
            children.add(layerImplementationComposite);
            parent.setLayerImplementations(children);
        }
    }
}

//-----------------------------------------------------------------
//    Enrichment utility subroutines.
//-----------------------------------------------------------------

/**
 Enriches a LayerSourceComposite.
 @param layerSource LayerSourceComposite to be enriched; ignored if null.
 */
private void enrichLayerSource(LayerSourceComposite layerSource)
{
    // Null entries in a child list are skipped.
    if(layerSource == null) return;
    
    LayerSourceCompositeEnricher enricher = new LayerSourceCompositeEnricher(mappingContext);
    enricher.enrich(layerSource);
}

/**
 Enriches a LayerDependencyComposite.
 @param layerDependency LayerDependencyComposite to be enriched; ignored if null.
 */
private void enrichLayerDependency(LayerDependencyComposite layerDependency)
{
    if(layerDependency == null) return;
    
    LayerDependencyCompositeEnricher enricher = new LayerDependencyCompositeEnricher(mappingContext);
    enricher.enrich(layerDependency);
}



/**
 Enriches each LayerSourceComposite of a list.
 @param layerSourceCompositeList List of LayerSourceComposite to be enriched.
 */
private void enrichLayerSources(List<LayerSourceComposite> layerSourceCompositeList)
{
    // The list itself must not be null, or the loop throws NullPointerException.
    for(LayerSourceComposite layerSourceComposite : layerSourceCompositeList)
    {
        enrichLayerSource(layerSourceComposite);
    }
}

/**
 Enriches each LayerDependencyComposite of a list.
 @param layerDependencyCompositeList List of LayerDependencyComposite to be enriched.
 */
private void enrichLayerDependencys(List<LayerDependencyComposite> layerDependencyCompositeList)
{
    for(LayerDependencyComposite layerDependencyComposite : layerDependencyCompositeList)
    {
        enrichLayerDependency(layerDependencyComposite);
    }
}


}
