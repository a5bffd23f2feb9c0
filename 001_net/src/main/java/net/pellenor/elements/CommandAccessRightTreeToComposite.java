/*
 * Builds CommandAccessRightComposite objects from trees by resolving each DataRef link to a
 * composite held in the mapping context. registerTree creates an empty composite and records it
 * under the tree's DataRef. mapTree copies the scalar values and looks up the six linked
 * composites. convertTree runs both in that order, and transformTree adds enrichment through
 * resolveOptions. A defined link that cannot be found raises a RuntimeException, while an
 * undefined link leaves the composite's field null.
 */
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

public class CommandAccessRightTreeToComposite implements TreeToComposite<CommandAccessRightTree, CommandAccessRightComposite> {

    private final CompositeMappingContext mappingContext;

    /**
     * Constructor.
     *
     * @param mappingContext the context for mapping between Trees and Elements.
     */
    public CommandAccessRightTreeToComposite(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Constructor.
     *
     * @param mappingContext the context to use.
     */
    public CommandAccessRightTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public CommandAccessRightComposite convertTree(final CommandAccessRightTree tree) {
        // A null tree gives null, and nothing is registered in the context.
        if (tree == null) {
            return null;
        }
        // Every call registers a new composite, so converting the same tree twice calls
        // addCommandAccessRight twice with equal references.
        final CommandAccessRightComposite element = registerTree(tree);
        mapTree(tree, element);
        return element;
    }

    @Override
    public CommandAccessRightComposite transformTree(final CommandAccessRightTree tree) {
        if (tree == null) {
            return null;
        }
        final CommandAccessRightComposite element = convertTree(tree);
        // Enrichment runs only after mapTree has set the scalars and links of the composite.
        resolveOptions(element);
        return element;
    }

    /**
     * Registers a new, still empty element for the given tree in the mapping context.
     *
     * @param commandAccessRightTree tree to register.
     *
     * @return a new element instance.
     */
    @Override
    public CommandAccessRightComposite registerTree(final CommandAccessRightTree commandAccessRightTree) {

        // The key comes from the tree's current id and name, so these must be set before
        // registering. getDataRef returns a new object, so later changes to the tree do not alter
        // the key already passed to the context.
        final DataRef dataRef = commandAccessRightTree.getDataRef();

        final CommandAccessRightComposite composite = new CommandAccessRightComposite();
        // The shared context is narrowed to the elements-specific context, which supplies
        // addCommandAccessRight and the find methods used by the lookups below.
        final ElementsTreeToCompositeMappingContext mappingContext = this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        mappingContext.addCommandAccessRight(dataRef, composite);

        return composite;
    }

    @Override
    public void mapTree(final CommandAccessRightTree tree, final CommandAccessRightComposite element) {

        final DataRef dataRef = tree.getDataRef();
        // The list fixes the order in which links are resolved: application, scope, profile, user,
        // userGroup, component. A name that matches no branch below would be skipped silently.
        final List<String> defaultMapping = new ArrayList<>(Arrays.asList(
                "application",
                "scope",
                "profile",
                "user",
                "userGroup",
                "component"
                ));
        // Scalars are copied before any lookup. If a lookup throws, the scalars and the links
        // earlier in the list stay set, while the later links keep whatever the composite held
        // before.
        transformValues(tree, element);
        for (final String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("application")) {
                element.setApplication(getApplicationRef(tree.getApplication()));
                continue;
            }
            if (mappedFieldName.equals("scope")) {
                element.setScope(getDataCommandRef(tree.getScope()));
                continue;
            }
            if (mappedFieldName.equals("profile")) {
                element.setProfile(getApplicationProfileRef(tree.getProfile()));
                continue;
            }
            if (mappedFieldName.equals("user")) {
                element.setUser(getApplicationUserRef(tree.getUser()));
                continue;
            }
            if (mappedFieldName.equals("userGroup")) {
                element.setUserGroup(getApplicationUserGroupRef(tree.getUserGroup()));
                continue;
            }
            if (mappedFieldName.equals("component")) {
                element.setComponent(getComponentRef(tree.getComponent()));
                continue;
            }
        }

    }

    @Override
    public void resolveOptions(final CommandAccessRightComposite composite) {

        // Each call makes a new enricher with this converter's mapping context, so no enricher
        // state carries over between composites.
        final CommandAccessRightCompositeEnricher enricher = new CommandAccessRightCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    /**
     * Copies id, name and mayExecute.
     */
    private void transformValues(final CommandAccessRightTree tree, final CommandAccessRightComposite element) {

        element.setId(tree.getId());
        element.setName(tree.getName());
        element.setMayExecute(tree.getMayExecute());
    }

    private ApplicationComposite getApplicationRef(final DataRef applicationRef) {
        ApplicationComposite returnValue = null;
        // An undefined reference, as judged by DataRefValidation, maps to null without consulting
        // the context.
        if (! DataRefValidation.isDataRefDefined(applicationRef)) {
            return returnValue;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        final Options.Option<ApplicationComposite> maybeApplication = compMappingContext.findApplication(applicationRef);
        // A defined reference with no match is an error, not a null link. The message embeds the
        // reference's toString, for example Cannot find Application('<ref>').
        if (maybeApplication.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Application('%s')", applicationRef.toString()));
        }
        returnValue = maybeApplication.getValue();
        return returnValue;
    }

    /**
     * Scope links resolve to a DataCommandComposite through findDataCommand, following the same
     * rules as the application lookup: undefined gives null, and defined but unfound throws.
     */
    private DataCommandComposite getDataCommandRef(final DataRef dataCommandRef) {
        DataCommandComposite returnValue = null;
        if (! DataRefValidation.isDataRefDefined(dataCommandRef)) {
            return returnValue;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        final Options.Option<DataCommandComposite> maybeDataCommand = compMappingContext.findDataCommand(dataCommandRef);
        if (maybeDataCommand.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find DataCommand('%s')", dataCommandRef.toString()));
        }
        returnValue = maybeDataCommand.getValue();
        return returnValue;
    }

    /**
     * Profile lookup through findApplicationProfile, under the same null and not-found rules.
     */
    private ApplicationProfileComposite getApplicationProfileRef(final DataRef applicationProfileRef) {
        ApplicationProfileComposite returnValue = null;
        if (! DataRefValidation.isDataRefDefined(applicationProfileRef)) {
            return returnValue;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        final Options.Option<ApplicationProfileComposite> maybeApplicationProfile = compMappingContext.findApplicationProfile(applicationProfileRef);
        if (maybeApplicationProfile.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ApplicationProfile('%s')", applicationProfileRef.toString()));
        }
        returnValue = maybeApplicationProfile.getValue();
        return returnValue;
    }

    /**
     * User lookup through findApplicationUser, under the same null and not-found rules.
     */
    private ApplicationUserComposite getApplicationUserRef(final DataRef applicationUserRef) {
        ApplicationUserComposite returnValue = null;
        if (! DataRefValidation.isDataRefDefined(applicationUserRef)) {
            return returnValue;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        final Options.Option<ApplicationUserComposite> maybeApplicationUser = compMappingContext.findApplicationUser(applicationUserRef);
        if (maybeApplicationUser.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ApplicationUser('%s')", applicationUserRef.toString()));
        }
        returnValue = maybeApplicationUser.getValue();
        return returnValue;
    }

    /**
     * User group lookup through findApplicationUserGroup, under the same null and not-found rules.
     */
    private ApplicationUserGroupComposite getApplicationUserGroupRef(final DataRef applicationUserGroupRef) {
        ApplicationUserGroupComposite returnValue = null;
        if (! DataRefValidation.isDataRefDefined(applicationUserGroupRef)) {
            return returnValue;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        final Options.Option<ApplicationUserGroupComposite> maybeApplicationUserGroup = compMappingContext.findApplicationUserGroup(applicationUserGroupRef);
        if (maybeApplicationUserGroup.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ApplicationUserGroup('%s')", applicationUserGroupRef.toString()));
        }
        returnValue = maybeApplicationUserGroup.getValue();
        return returnValue;
    }

    /**
     * Component lookup through findComponent, under the same null and not-found rules.
     */
    private ComponentComposite getComponentRef(final DataRef componentRef) {
        ComponentComposite returnValue = null;
        if (! DataRefValidation.isDataRefDefined(componentRef)) {
            return returnValue;
        }
        final ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        final Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);
        if (maybeComponent.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Component('%s')", componentRef.toString()));
        }
        returnValue = maybeComponent.getValue();
        return returnValue;
    }

}
