/*
 * Converts a ServiceElementComposite back into a ServiceElementTree. The string attributes and id
 * are copied one by one, and the component object is replaced by its data reference. Each service
 * option is converted by ServiceOptionCompositeToTree with the same mapping context. Any exception
 * during mapping is wrapped in a MappingException that names the composite; a null composite
 * yields null.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ServiceElementCompositeToTree implements CompositeToTree<ServiceElementComposite, ServiceElementTree>
{
    private final CompositeMappingContext mappingContext;

    /**
     * Both constructors store the same field; the second compiles only because
     * TreeToCompositeMappingContext is assignable to CompositeMappingContext.
     */
    public ServiceElementCompositeToTree(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public ServiceElementCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public ServiceElementTree convertComposite(ServiceElementComposite composite)
    {
        // Null in gives null out, with no MappingException.
        if (composite == null) {return null;}

        try
        {
            ServiceElementTree tree = new ServiceElementTree();

            mapComposite(composite, tree);

            return tree;
        }
        catch (Exception e)
        {
            // Catches every Exception. For example, a null service option list raises a
            // NullPointerException in mapServiceOptions that comes out here as a MappingException.
            throw new MappingException("Failed to transform " + composite + " to ServiceElementTree", e);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    public ServiceElementTree transformComposite(ServiceElementComposite composite)
    {
        // Same as convertComposite, under the name used by ServiceOptionCompositeToTree and
        // others.
        return convertComposite(composite);
    }

    //------------------------------------------------------------------------------------------------------------------
    private void transformValues(ServiceElementComposite composite, ServiceElementTree tree)
    {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setPackageName(composite.getPackageName());
        tree.setTargetClass(composite.getTargetClass());
        tree.setTargetFind(composite.getTargetFind());
        tree.setActionClass(composite.getActionClass());
        tree.setArchiveName(composite.getArchiveName());
        tree.setDescription(composite.getDescription());
        tree.setDisabled(composite.getDisabled());
    }

    //------------------------------------------------------------------------------------------------------------------
    private void mapComposite(ServiceElementComposite composite, ServiceElementTree tree)
    {
        transformValues(composite, tree);

        // The tree keeps only a reference to the component. A missing component becomes the empty
        // data reference, not null.
        tree.setComponent(getComponentDataRef(composite.getComponent()));
        tree.setServiceOptions(mapServiceOptions(composite.getServiceOptions()));
    }

    //------------------------------------------------------------------------------------------------------------------
    private DataRef getComponentDataRef(ComponentComposite component)
    {
        if (component == null) return NullDataRef.EMPTY_DATA_REF;
        return component.getDataRef();
    }

    //------------------------------------------------------------------------------------------------------------------
    private ServiceOptionTree mapServiceOption(ServiceOptionComposite serviceOptionComposite)
    {
        // Null options turn into null trees, which mapServiceOptions then drops, so the tree list
        // can be shorter than the composite's.
        if (serviceOptionComposite == null) {return null;}

        ServiceOptionCompositeToTree serviceOptionCompositeToTree = new ServiceOptionCompositeToTree(mappingContext);

        return serviceOptionCompositeToTree.transformComposite(serviceOptionComposite);
    }

    private List<ServiceOptionTree> mapServiceOptions(List<ServiceOptionComposite> serviceOptionCompositeList)
    {
        // A new list is built on each call, even for empty input.
        List<ServiceOptionTree> trees = new ArrayList<>();

        for (ServiceOptionComposite serviceOptionComposite : serviceOptionCompositeList)
        {
            ServiceOptionTree serviceOptionTree = mapServiceOption(serviceOptionComposite);
            if (serviceOptionTree != null)
            {
                trees.add(serviceOptionTree);
            }
        }

        return trees;
    }
}
