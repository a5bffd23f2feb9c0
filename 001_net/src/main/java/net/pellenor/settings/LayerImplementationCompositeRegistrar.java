package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 Registrar class for registering LayerImplementation objects with the common mapping context.
 */
public class LayerImplementationCompositeRegistrar
implements CompositeRegistrar<LayerImplementationComposite>
{

/**
 * Context with access to all deserialized composite objects required for mapping an LayerImplementationTree to its cognate LayerImplementationComposite.
 */
private final CompositeMappingContext mappingContext;


/**
 Creates an registrar class for LayerImplementationComposite objects.
 @param mappingContext Map of trees to composite objects, used to look up parent / grandparent composites.
 */
public LayerImplementationCompositeRegistrar(CompositeMappingContext mappingContext)
{
    this.mappingContext = mappingContext;
}


/**
 Registers the composite object with the global mapping context.
 @param layerImplementationComposite LayerImplementation composite object.
 */
@Override
public void registerComposite(LayerImplementationComposite layerImplementationComposite)
{
    //  Register the composite.
    DataRef dataRef = layerImplementationComposite.getDataRef();
    // The elements-specific context is looked up by class from the general context.
    ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    // The parent is registered before its children, under its current DataRef built from id and
    // name.
    elementsMappingContext.addLayerImplementation(dataRef, layerImplementationComposite);
    
    //  Do the same with any children and descendants.
    
        registerLayerSources(layerImplementationComposite.getLayerSources());
        // Both child lists must be non-null, or the loops throw NullPointerException.
        registerLayerDependencys(layerImplementationComposite.getLayerDependencys());
    
}

//-----------------------------------------------------------------
//    Registration utility subroutines.
//-----------------------------------------------------------------

/**
 Registers an LayerSourceComposite and its child entities with the global mapping context.
 @param layerSource LayerSourceComposite to be registered; ignored if null.
 */
private void registerLayerSources(LayerSourceComposite layerSource)
{
    // Null entries in a child list are skipped.
    if(layerSource == null) return;
    
    LayerSourceCompositeRegistrar registrar = new LayerSourceCompositeRegistrar(mappingContext);
    registrar.registerComposite(layerSource);
}

/**
 Registers an LayerDependencyComposite and its child entities with the global mapping context.
 @param layerDependency LayerDependencyComposite to be registered; ignored if null.
 */
private void registerLayerDependencys(LayerDependencyComposite layerDependency)
{
    if(layerDependency == null) return;
    
    LayerDependencyCompositeRegistrar registrar = new LayerDependencyCompositeRegistrar(mappingContext);
    registrar.registerComposite(layerDependency);
}



/**
 Registers each LayerSourceComposite of a list.
 @param layerSourceCompositeList List of LayerSourceComposite to be registered.
 */
private void registerLayerSources(List<LayerSourceComposite> layerSourceCompositeList)
{
    for(LayerSourceComposite layerSourceComposite : layerSourceCompositeList)
    {
        // The argument is a single LayerSourceComposite, so this calls the one-object overload,
        // not this list method again.
        registerLayerSources(layerSourceComposite);
    }
}

/**
 Registers each LayerDependencyComposite of a list.
 @param layerDependencyCompositeList List of LayerDependencyComposite to be registered.
 */
private void registerLayerDependencys(List<LayerDependencyComposite> layerDependencyCompositeList)
{
    for(LayerDependencyComposite layerDependencyComposite : layerDependencyCompositeList)
    {
        // The argument is a single LayerDependencyComposite, so this calls the one-object
        // overload, not this list method again.
        registerLayerDependencys(layerDependencyComposite);
    }
}


}
