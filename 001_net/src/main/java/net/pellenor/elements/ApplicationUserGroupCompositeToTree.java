/*
 * Converts an ApplicationUserGroup composite back into its tree form. The id and name are copied,
 * and the direct ApplicationComposite link is replaced by that application's DataRef.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 *  ApplicationUserGroupCompositeToTree converts ApplicationUserGroupComposite instances to
 *  ApplicationUserGroupTree instances.
 *
 */
public class ApplicationUserGroupCompositeToTree implements CompositeToTree<ApplicationUserGroupComposite, ApplicationUserGroupTree> {

    private final CompositeMappingContext mappingContext;

    public ApplicationUserGroupCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Both constructors store the context in the same field; a TreeToCompositeMappingContext is
     * accepted here as a CompositeMappingContext.
     */
    public ApplicationUserGroupCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ApplicationUserGroupTree convertComposite(ApplicationUserGroupComposite composite) {
        // A null composite gives a null tree rather than an exception.
        if (composite == null) {
            return null;
        }
        try {
            ApplicationUserGroupTree applicationUserGroup = new ApplicationUserGroupTree();

            mapComposite(composite, applicationUserGroup);

            return applicationUserGroup;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ApplicationUserGroupTree", e);
        }
    }

    @Override
    public ApplicationUserGroupTree transformComposite(ApplicationUserGroupComposite composite) {
        // Delegates to convertComposite with no further step.
        return convertComposite(composite);
    }

    private void transformValues(ApplicationUserGroupComposite composite, ApplicationUserGroupTree applicationUserGroup) {
        applicationUserGroup.setId(composite.getId());
        applicationUserGroup.setName(composite.getName());
    }

    private void mapComposite(ApplicationUserGroupComposite composite, ApplicationUserGroupTree applicationUserGroup) {
        transformValues(composite, applicationUserGroup);

        applicationUserGroup.setApplication(getApplicationDataRef(composite.getApplication()));
    }

    private DataRef getApplicationDataRef(ApplicationComposite application) {
        // A missing application becomes the shared empty DataRef, so the tree's application field
        // is not left null by this conversion.
        if (application == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return application.getDataRef();
    }
}
