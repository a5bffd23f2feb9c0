package net.pellenor.settings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.LayerTypeComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 Projection class for LayerImplementation objects.
 */
public class LayerImplementationComposite 
implements CompositeProjection,
Serializable
{

/**
 * Class version identifier.
 */
private static final long serialVersionUID = 1L;

/**
 * Key value, or 0 if it has never been saved.
 */
private Long mId;

/**
 * Name of the LayerImplementation object.
 */
private String mName;

/**
 * condition field from database.
 */
private String mCondition;

/**
 * Parent for the hierarchical TechnologyComposite.
 */
private TechnologyComposite mTechnology;

/**
 * Parent for the hierarchical LayerTypeComposite.
 */
private LayerTypeComposite mLayerType;

/**
 * List of all LayerSourceComposite, based on mappedBy field with its parent object.
 */
private List<LayerSourceComposite> mLayerSources;

/**
 * List of all LayerDependencyComposite, based on mappedBy field with its parent object.
 */
private List<LayerDependencyComposite> mLayerDependencys;



/**
 * Creates an object wrapper for a LayerImplementation ORM object.
 */
public LayerImplementationComposite()
{
    // Child lists start empty rather than null, so the enricher, registrar and tree mapper can
    // loop over them without a null check. The setters can still store null.
    this.mLayerSources = Collections.emptyList();
    this.mLayerDependencys = Collections.emptyList();
    
    // 0 marks an object that was never saved; toString leaves out the key while it is 0.
    this.mId = (long) 0;
    this.mName = "";
    this.mCondition = "";
}

//-----------------------------------------------------------------
//    Methods for database support.
//-----------------------------------------------------------------

/**
  Returns a data retrieval / storage reference for the object in the database.
 @return DataRef pointing to database location of the object.
 */
@Override
public DataRef getDataRef()
{
    // Built fresh on each call from the current id and name, so renaming the object changes its
    // DataRef. A copy registered under the old reference keeps the old key.
    return new DataRef(
         mId,          //  Synthetic, surrogate key.
         mName,
         "elements",
         "net.pellenor.settings",
         "LayerImplementation"
    );
}



//-----------------------------------------------------------------
//    Standard accessors
//-----------------------------------------------------------------

/**
 Surrogate key for the entity, 0 if never saved.
 @return Value of LayerImplementation.mid.
 */
public Long getId()
{
    return this.mId;
}

/**
 * Sets the value for the Long id, i.e. the surrogate key for the LayerImplementation object.
 * @param id a Long identifier for the LayerImplementation object.
 */
public void setId(Long id)
{
    // Use 0 rather than null for unsaved objects; toString unboxes this value to compare it with
    // 0.
    this.mId = id;
}

/**
 Unique name of the LayerImplementation object
 @return this.mName
 */
@Override
public String getName()
{
    return this.mName;
}


/**
 Sets the unique name of the LayerImplementation object
 @param name New name of the object.
 */
@Override
public void setName(String name)
{
    this.mName = name;
}

/**
 condition field from database.
 @return this.mCondition
 */
public String getCondition()
{
    return this.mCondition;
}

/**
 condition field from database.
 */
public void setCondition(String condition)
{
    this.mCondition = condition;
}


/**
 Parent for the hierarchical TechnologyComposite.
 @return mTechnology.
 */
public TechnologyComposite getTechnology()
{
    return this.mTechnology;
}

/**
 Sets the Parent for the hierarchical TechnologyComposite.
 @param technology Value for the mTechnology field.
*/
public void setTechnology(TechnologyComposite technology)
{
    // Only this side of the link is set; the parent's child list is not updated here.
    this.mTechnology = technology;
}


/**
 Parent for the hierarchical LayerTypeComposite.
 @return mLayerType.
 */
public LayerTypeComposite getLayerType()
{
    return this.mLayerType;
}

/**
 Sets the Parent for the hierarchical LayerTypeComposite.
 @param layerType Value for the mLayerType field.
*/
public void setLayerType(LayerTypeComposite layerType)
{
    // This does not add the object to the parent's list; LayerImplementationCompositeEnricher adds
    // that back-link.
    this.mLayerType = layerType;
}


/**
 List of all LayerSourceComposite, based on mappedBy field with its parent object.
 @return mLayerSources.
 */
public List<LayerSourceComposite> getLayerSources()
{
    return this.mLayerSources;
}

/**
 Sets the List of all a LayerSources, based on its mappedBy field with its parent object.
 @param layerSources Value for the mLayerSources field.
*/
public void setLayerSources(List<LayerSourceComposite> layerSources)
{
    // The caller's list is kept by reference, so later changes to it show up here.
    this.mLayerSources = layerSources;
}


/**
 List of all LayerDependencyComposite, based on mappedBy field with its parent object.
 @return mLayerDependencys.
 */
public List<LayerDependencyComposite> getLayerDependencys()
{
    return this.mLayerDependencys;
}

/**
 Sets the List of all a LayerDependencys, based on its mappedBy field with its parent object.
 @param layerDependencys Value for the mLayerDependencys field.
*/
public void setLayerDependencys(List<LayerDependencyComposite> layerDependencys)
{
    // The caller's list is kept by reference. A null list makes the enricher and registrar throw
    // when they loop over it.
    this.mLayerDependencys = layerDependencys;
}



/**
 toString method for the LayerImplementation object.
 
 @return The id (if saved) and the DataRef of the object.
 */
@Override
public String toString()
{
    StringBuilder builder = new StringBuilder();
    builder.append("LayerImplementationComposite{");
    //  Include the synthetic key if it has been saved to the database.
    if(mId != 0)
    {
        builder.append(String.valueOf(mId)).append(",");
    }
    //  Add the object type name for reference
    builder.append("'").append(this.getDataRef().toString()).append("'");
       
    //  Done, add terminal bracket and return
    builder.append("}");
    return builder.toString();
}  



}
