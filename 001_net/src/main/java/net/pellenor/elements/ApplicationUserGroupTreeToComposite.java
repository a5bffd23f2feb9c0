package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 *  ApplicationUserGroupTreeToComposite converts ApplicationUserGroupTree instances to
 *  ApplicationUserGroupComposite instances.
 */
public class ApplicationUserGroupTreeToComposite implements TreeToComposite<ApplicationUserGroupTree, ApplicationUserGroupComposite> {

    private final CompositeMappingContext mappingContext;

    /**
     * Uses canonical mappings from the given mapper.
     */
    public ApplicationUserGroupTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This overload takes the tree-to-composite context directly and stores it as the general
     * mapping context.
     */
    public ApplicationUserGroupTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Converts the given ApplicationUserGroupTree to a ApplicationUserGroupComposite without
     * resolving the composite's options.
     */
    @Override
    public ApplicationUserGroupComposite convertTree(ApplicationUserGroupTree tree) {
        // Null maps to null. Registering and mapping happen in one step, so the referenced
        // Application must already be in the context, or mapping throws.
        if (tree == null) {
            return null;
        }

        ApplicationUserGroupComposite applicationUserGroup = registerTree(tree);

        mapTree(tree, applicationUserGroup);

        return applicationUserGroup;
    }

    /**
     * Converts the given ApplicationUserGroupTree to a ApplicationUserGroupComposite and
     * resolves the composite's options.
     *
     */
    @Override
    public ApplicationUserGroupComposite transformTree(ApplicationUserGroupTree tree) {
        if (tree == null) {
            return null;
        }

        // On top of convertTree, this runs the enricher, which does nothing for this type.
        ApplicationUserGroupComposite applicationUserGroup = convertTree(tree);

        // Enrich tree with its context
        resolveOptions(applicationUserGroup);

        return applicationUserGroup;
    }

    /**
     * Creates a composite for the given tree and registers it in the mapping context.
     */
    @Override
    public ApplicationUserGroupComposite registerTree(ApplicationUserGroupTree tree) {
        // The key comes from the tree's id and name. The composite is still blank when registered,
        // so mapTree must later fill this same instance.
        DataRef dataRef = tree.getDataRef();

        ApplicationUserGroupComposite applicationUserGroup = new ApplicationUserGroupComposite();

        ElementsTreeToCompositeMappingContext elementsMappingContext = this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        elementsMappingContext.addApplicationUserGroup(dataRef, applicationUserGroup);

        return applicationUserGroup;
    }

    /**
     * Copies values and references from a tree onto an already registered composite.
     *
     */
    @Override
    public void mapTree(ApplicationUserGroupTree tree, ApplicationUserGroupComposite applicationUserGroup) {

        // Only "application" is listed here. A name added to this list has no effect unless the
        // loop below handles it.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList("application"));

        // Plain values are copied first, then references are linked.
        transformValues(tree, applicationUserGroup);

        // Link the new composite to other composites obtained from the mapping context
        for (String mappedFieldName: defaultMapping) {
            if (mappedFieldName.equals("application")) {
                applicationUserGroup.setApplication(getApplicationRef(tree.getApplication()));
            }
        }
    }

    /**
     * Walks the given composite and initializes properties that are external collaborators to the ApplicationUserGroup.
     */
    @Override
    public void resolveOptions(ApplicationUserGroupComposite composite) {
        // A new enricher is created on each call.
        ApplicationUserGroupCompositeEnricher enricher = new ApplicationUserGroupCompositeEnricher(this.mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(ApplicationUserGroupTree tree, ApplicationUserGroupComposite applicationUserGroup) {
        applicationUserGroup.setId(tree.getId());
        applicationUserGroup.setName(tree.getName());
    }

    private ApplicationComposite getApplicationRef(DataRef applicationDataRef) {
        // An undefined application reference leaves the composite's application null instead of
        // failing.
        if (!DataRefValidation.isDataRefDefined(applicationDataRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext = this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ApplicationComposite> maybeApplication = compMappingContext.findApplication(applicationDataRef);

        // A defined reference with no registered Application is an error, and the message names
        // the DataRef. Applications must therefore be registered before groups are mapped.
        if (maybeApplication.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Application('%s')", applicationDataRef.toString()));
        }

        return maybeApplication.getValue();
    }
}
