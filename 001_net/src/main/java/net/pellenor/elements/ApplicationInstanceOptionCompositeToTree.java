/*
 * Turns an application instance option composite back into its tree form. The id, name and value
 * are copied directly. The links to the owning instance and to the option type are replaced by
 * their references, and a missing link is written as the shared empty reference. Either
 * constructor fills the same field, since a TreeToCompositeMappingContext is assignable to
 * CompositeMappingContext.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * ApplicationInstanceOption CompositeToTree composite - tree translator.
 */
public class ApplicationInstanceOptionCompositeToTree implements
        CompositeToTree<ApplicationInstanceOptionComposite, ApplicationInstanceOptionTree> {
    // Fields
    private final CompositeMappingContext mappingContext;

    // Constructors
    public ApplicationInstanceOptionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ApplicationInstanceOptionCompositeToTree(
            TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    // Operations
    @Override
    public ApplicationInstanceOptionTree convertComposite(
            ApplicationInstanceOptionComposite composite) {
        // A null composite gives a null tree rather than an exception.
        if (composite == null) {
            return null;
        }
        try {
            ApplicationInstanceOptionTree tree = new ApplicationInstanceOptionTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception ex) {
            // Any failure during mapping is wrapped in a MappingException whose message includes
            // the composite's toString, so the failing option's id and name appear in it.
            throw new MappingException(
                    "Failed to transform " + composite + " to ApplicationInstanceOptionTree", ex);
        }
    }

    @Override
    public ApplicationInstanceOptionTree transformComposite(
            ApplicationInstanceOptionComposite composite) {
        // Gives the same result as convertComposite; both names are declared by the
        // CompositeToTree interface.
        return convertComposite(composite);
    }

    private void transformValues(ApplicationInstanceOptionComposite composite,
            ApplicationInstanceOptionTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setValue(composite.getValue());
    }

    private void mapComposite(ApplicationInstanceOptionComposite composite,
            ApplicationInstanceOptionTree tree) {
        transformValues(composite, tree);
        // applicationInstance
        tree.setApplicationInstance(getApplicationInstanceDataRef(composite.getApplicationInstance()));
        // applicationInstanceOptionType
        tree.setApplicationInstanceOptionType(getApplicationInstanceOptionTypeDataRef(
                composite.getApplicationInstanceOptionType()));
    }

    private DataRef getApplicationInstanceDataRef(ApplicationInstanceComposite applicationInstance) {
        // Without this check, a composite with no owning instance would fail with a
        // NullPointerException and be reported as a mapping failure.
        if (applicationInstance == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return applicationInstance.getDataRef();
    }

    private DataRef getApplicationInstanceOptionTypeDataRef(
            ApplicationInstanceOptionTypeComposite applicationInstanceOptionType) {
        if (applicationInstanceOptionType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return applicationInstanceOptionType.getDataRef();
    }
}
