/*
 * Turns a linked ServiceOptionComposite back into a ServiceOptionTree, the flat form in which
 * related objects appear as DataRefs. Scalar fields are copied first. Each link is then replaced
 * by the linked composite's DataRef, or by NullDataRef.EMPTY_DATA_REF when the link is null. Any
 * failure while mapping is rethrown as a MappingException that names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ServiceOptionCompositeToTree
    implements CompositeToTree<ServiceOptionComposite, ServiceOptionTree>
{
    private final CompositeMappingContext mappingContext;

    public ServiceOptionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Callers holding a TreeToCompositeMappingContext can pass it directly; it is stored in the
     * same field as the other constructor's argument.
     */
    public ServiceOptionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ServiceOptionTree convertComposite(ServiceOptionComposite serviceOption) {
        // A null composite gives null, with no exception.
        if (serviceOption == null) {
            return null;
        }
        try {
            ServiceOptionTree serviceOptionTree = new ServiceOptionTree();
            mapComposite(serviceOption, serviceOptionTree);
            return serviceOptionTree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + serviceOption + " to ServiceOptionTree", e);
        }
    }

    /**
     * Gives the same result as convertComposite.
     */
    public ServiceOptionTree transformComposite(ServiceOptionComposite serviceOption) {
        return convertComposite(serviceOption);
    }

    private void transformValues(ServiceOptionComposite serviceOption, ServiceOptionTree serviceOptionTree) {

        serviceOptionTree.setId(serviceOption.getId());
        serviceOptionTree.setName(serviceOption.getName());
        serviceOptionTree.setValue(serviceOption.getValue());

    }

    private void mapComposite(ServiceOptionComposite serviceOption, ServiceOptionTree serviceOptionTree) {
        transformValues(serviceOption, serviceOptionTree);
        serviceOptionTree.setServiceElement(getServiceElementDataRef(serviceOption.getServiceElement()));
        serviceOptionTree.setServiceOptionType(getServiceOptionTypeDataRef(serviceOption.getServiceOptionType()));
    }

    /**
     * A null link becomes the shared empty DataRef, so the tree field is never null after mapping,
     * which matches the non-null defaults of a new ServiceOptionTree.
     */
    private DataRef getServiceElementDataRef(ServiceElementComposite serviceElement) {
        if (serviceElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return serviceElement.getDataRef();
        }
    }

    private DataRef getServiceOptionTypeDataRef(ServiceOptionTypeComposite serviceOptionType) {
        if (serviceOptionType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return serviceOptionType.getDataRef();
        }
    }
}
