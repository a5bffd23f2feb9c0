/*
 * Registers an ApplicationComposite and its children in the elements mapping context.
 * registerComposite adds the application under its data reference first, then each component, then
 * each child list in a fixed order. Every non-null child goes to a new registrar of the matching
 * type that shares this registrar's mapping context. The single-entry and list helpers share names
 * and are told apart only by parameter type.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationCompositeRegistrar implements CompositeRegistrar<ApplicationComposite> {

    /**
     * Passed to every child registrar created here and used to reach the elements-specific
     * context.
     */
    private final CompositeMappingContext mappingContext;

    public ApplicationCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Register the ApplicationComposite by dataRef and register all child composites.
     *
     * @param composite the ApplicationComposite
     */
    @Override
    public void registerComposite(ApplicationComposite composite) {
        // The data reference is the key for the application. What happens for a key already
        // present is left to addApplication.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext elementsMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        // The application is added before any component or child, so it is already in the context
        // when their registrars run.
        elementsMappingContext.addApplication(dataRef, composite);

        // Components are registered before the other children.
        registerComponents(composite.getComponents());

        // register all child composites
        registerDataFlowTasks(composite.getDataFlowTasks());
        registerApplicationInstances(composite.getApplicationInstances());
        registerApplicationOptions(composite.getApplicationOptions());
        registerApplicationProfiles(composite.getApplicationProfiles());
        registerApplicationUsers(composite.getApplicationUsers());
        registerApplicationUserGroups(composite.getApplicationUserGroups());
        registerAccessRights(composite.getAccessRights());
        registerCommandAccessRights(composite.getCommandAccessRights());
        registerTaskAccessRights(composite.getTaskAccessRights());
    }

    // <!--@RJI Code:DataFlowTaskCompositeRegistrarDefinition-->
    private void registerDataFlowTasks(DataFlowTaskComposite dataFlowTaskComposite) {
        // Single-entry overload. A null task is skipped; otherwise a new
        // DataFlowTaskCompositeRegistrar on the shared context registers just this task.
        if (dataFlowTaskComposite == null) {
            return;
        }

        DataFlowTaskCompositeRegistrar dataFlowTaskCompositeRegistrar =
                new DataFlowTaskCompositeRegistrar(mappingContext);

        dataFlowTaskCompositeRegistrar.registerComposite(dataFlowTaskComposite);
    }
    // <!--@RJI EndCode:DataFlowTaskCompositeRegistrarDefinition-->

    // <!--@RJI Code:ApplicationInstanceCompositeRegistrarDefinition-->
    private void registerApplicationInstances(ApplicationInstanceComposite applicationInstanceComposite) {
        // A null instance is skipped. Otherwise a fresh instance registrar registers this one
        // entry.
        if (applicationInstanceComposite == null) {
            return;
        }

        ApplicationInstanceCompositeRegistrar applicationInstanceCompositeRegistrar =
                new ApplicationInstanceCompositeRegistrar(mappingContext);

        applicationInstanceCompositeRegistrar.registerComposite(applicationInstanceComposite);
    }
    // <!--@RJI EndCode:ApplicationInstanceCompositeRegistrarDefinition-->

    // <!--@RJI Code:ApplicationOptionCompositeRegistrarDefinition-->
    private void registerApplicationOptions(ApplicationOptionComposite applicationOptionComposite) {
        // A null option composite is skipped. Otherwise a fresh option registrar registers this
        // one entry.
        if (applicationOptionComposite == null) {
            return;
        }

        ApplicationOptionCompositeRegistrar applicationOptionCompositeRegistrar =
                new ApplicationOptionCompositeRegistrar(mappingContext);

        applicationOptionCompositeRegistrar.registerComposite(applicationOptionComposite);
    }
    // <!--@RJI EndCode:ApplicationOptionCompositeRegistrarDefinition-->

    // <!--@RJI Code:ApplicationProfileCompositeRegistrarDefinition-->
    private void registerApplicationProfiles(ApplicationProfileComposite applicationProfileComposite) {
        // A null profile is skipped. Otherwise a fresh profile registrar registers this one entry.
        if (applicationProfileComposite == null) {
            return;
        }

        ApplicationProfileCompositeRegistrar applicationProfileCompositeRegistrar =
                new ApplicationProfileCompositeRegistrar(mappingContext);

        applicationProfileCompositeRegistrar.registerComposite(applicationProfileComposite);
    }
    // <!--@RJI EndCode:ApplicationProfileCompositeRegistrarDefinition-->

    // <!--@RJI Code:ApplicationUserCompositeRegistrarDefinition-->
    private void registerApplicationUsers(ApplicationUserComposite applicationUserComposite) {
        // A null user is skipped. Otherwise a fresh user registrar registers this one entry.
        if (applicationUserComposite == null) {
            return;
        }

        ApplicationUserCompositeRegistrar applicationUserCompositeRegistrar =
                new ApplicationUserCompositeRegistrar(mappingContext);

        applicationUserCompositeRegistrar.registerComposite(applicationUserComposite);
    }
    // <!--@RJI EndCode:ApplicationUserCompositeRegistrarDefinition-->

    // <!--@RJI Code:ApplicationUserGroupCompositeRegistrarDefinition-->
    private void registerApplicationUserGroups(ApplicationUserGroupComposite applicationUserGroupComposite) {
        // A null user group is skipped. Otherwise a fresh group registrar registers this one
        // entry.
        if (applicationUserGroupComposite == null) {
            return;
        }

        ApplicationUserGroupCompositeRegistrar applicationUserGroupCompositeRegistrar =
                new ApplicationUserGroupCompositeRegistrar(mappingContext);

        applicationUserGroupCompositeRegistrar.registerComposite(applicationUserGroupComposite);
    }
    // <!--@RJI EndCode:ApplicationUserGroupCompositeRegistrarDefinition-->

    // <!--@RJI Code:AccessRightCompositeRegistrarDefinition-->
    private void registerAccessRights(AccessRightComposite accessRightComposite) {
        // A null access right is skipped. Otherwise a fresh access right registrar registers this
        // one entry.
        if (accessRightComposite == null) {
            return;
        }

        AccessRightCompositeRegistrar accessRightCompositeRegistrar =
                new AccessRightCompositeRegistrar(mappingContext);

        accessRightCompositeRegistrar.registerComposite(accessRightComposite);
    }
    // <!--@RJI EndCode:AccessRightCompositeRegistrarDefinition-->

    // <!--@RJI Code:CommandAccessRightCompositeRegistrarDefinition-->
    private void registerCommandAccessRights(CommandAccessRightComposite commandAccessRightComposite) {
        // A null command access right is skipped. Otherwise a fresh registrar of that type
        // registers this one entry.
        if (commandAccessRightComposite == null) {
            return;
        }

        CommandAccessRightCompositeRegistrar commandAccessRightCompositeRegistrar =
                new CommandAccessRightCompositeRegistrar(mappingContext);

        commandAccessRightCompositeRegistrar.registerComposite(commandAccessRightComposite);
    }
    // <!--@RJI EndCode:CommandAccessRightCompositeRegistrarDefinition-->

    // <!--@RJI Code:TaskAccessRightCompositeRegistrarDefinition-->
    private void registerTaskAccessRights(TaskAccessRightComposite taskAccessRightComposite) {
        // A null task access right is skipped. Otherwise a fresh registrar of that type registers
        // this one entry.
        if (taskAccessRightComposite == null) {
            return;
        }

        TaskAccessRightCompositeRegistrar taskAccessRightCompositeRegistrar =
                new TaskAccessRightCompositeRegistrar(mappingContext);

        taskAccessRightCompositeRegistrar.registerComposite(taskAccessRightComposite);
    }
    // <!--@RJI EndCode:TaskAccessRightCompositeRegistrarDefinition-->

    // <!--@RJI Code:DataFlowTaskCompositeRegistrarListDefinition-->
    private void registerDataFlowTasks(List<DataFlowTaskComposite> dataFlowTaskCompositeList) {
        // The call inside this loop goes to the single-entry overload of the same name. The loop
        // variable's static type is DataFlowTaskComposite, not List, so Java picks the other
        // overload and this method does not call itself. The list must be non-null, and an empty
        // list registers nothing.
        for (DataFlowTaskComposite dataFlowTask : dataFlowTaskCompositeList) {
            registerDataFlowTasks(dataFlowTask);
        }
    }
    // <!--@RJI EndCode:DataFlowTaskCompositeRegistrarListDefinition-->

    // <!--@RJI Code:ApplicationInstanceCompositeRegistrarListDefinition-->
    private void registerApplicationInstances(List<ApplicationInstanceComposite> applicationInstanceCompositeList) {
        // Resolves to the single-instance overload by the element's static type. Entries are
        // registered in list order.
        for (ApplicationInstanceComposite applicationInstance : applicationInstanceCompositeList) {
            registerApplicationInstances(applicationInstance);
        }
    }
    // <!--@RJI EndCode:ApplicationInstanceCompositeRegistrarListDefinition-->

    // <!--@RJI Code:ApplicationOptionCompositeRegistrarListDefinition-->
    private void registerApplicationOptions(List<ApplicationOptionComposite> applicationOptionCompositeList) {
        // Resolves to the single-option overload by the element's static type. Entries are
        // registered in list order.
        for (ApplicationOptionComposite applicationOption : applicationOptionCompositeList) {
            registerApplicationOptions(applicationOption);
        }
    }
    // <!--@RJI EndCode:ApplicationOptionCompositeRegistrarListDefinition-->

    // <!--@RJI Code:ApplicationProfileCompositeRegistrarListDefinition-->
    private void registerApplicationProfiles(List<ApplicationProfileComposite> applicationProfileCompositeList) {
        // Resolves to the single-profile overload by the element's static type. Entries are
        // registered in list order.
        for (ApplicationProfileComposite applicationProfile : applicationProfileCompositeList) {
            registerApplicationProfiles(applicationProfile);
        }
    }
    // <!--@RJI EndCode:ApplicationProfileCompositeRegistrarListDefinition-->

    // <!--@RJI Code:ApplicationUserCompositeRegistrarListDefinition-->
    private void registerApplicationUsers(List<ApplicationUserComposite> applicationUserCompositeList) {
        // Resolves to the single-user overload by the element's static type. Entries are
        // registered in list order.
        for (ApplicationUserComposite applicationUser : applicationUserCompositeList) {
            registerApplicationUsers(applicationUser);
        }
    }
    // <!--@RJI EndCode:ApplicationUserCompositeRegistrarListDefinition-->

    // <!--@RJI Code:ApplicationUserGroupCompositeRegistrarListDefinition-->
    private void registerApplicationUserGroups(List<ApplicationUserGroupComposite> applicationUserGroupCompositeList) {
        // Resolves to the single-group overload by the element's static type. Entries are
        // registered in list order.
        for (ApplicationUserGroupComposite applicationUserGroup : applicationUserGroupCompositeList) {
            registerApplicationUserGroups(applicationUserGroup);
        }
    }
    // <!--@RJI EndCode:ApplicationUserGroupCompositeRegistrarListDefinition-->

    // <!--@RJI Code:AccessRightCompositeRegistrarListDefinition-->
    private void registerAccessRights(List<AccessRightComposite> accessRightCompositeList) {
        // Resolves to the single access right overload by the element's static type. Entries are
        // registered in list order.
        for (AccessRightComposite accessRight : accessRightCompositeList) {
            registerAccessRights(accessRight);
        }
    }
    // <!--@RJI EndCode:AccessRightCompositeRegistrarListDefinition-->

    // <!--@RJI Code:CommandAccessRightCompositeRegistrarListDefinition-->
    private void registerCommandAccessRights(List<CommandAccessRightComposite> commandAccessRightCompositeList) {
        // Resolves to the single command access right overload by static type. Entries are
        // registered in list order.
        for (CommandAccessRightComposite commandAccessRight : commandAccessRightCompositeList) {
            registerCommandAccessRights(commandAccessRight);
        }
    }
    // <!--@RJI EndCode:CommandAccessRightCompositeRegistrarListDefinition-->

    // <!--@RJI Code:TaskAccessRightCompositeRegistrarListDefinition-->
    private void registerTaskAccessRights(List<TaskAccessRightComposite> taskAccessRightCompositeList) {
        // Resolves to the single task access right overload by static type. Entries are registered
        // in list order.
        for (TaskAccessRightComposite taskAccessRight : taskAccessRightCompositeList) {
            registerTaskAccessRights(taskAccessRight);
        }
    }
    // <!--@RJI EndCode:TaskAccessRightCompositeRegistrarListDefinition-->

    private void registerComponents(List<ComponentComposite> components) {
        // Each component gets its own ComponentCompositeRegistrar. Entries are passed on as they
        // are, without the null skip that the other helpers apply.
        for (ComponentComposite component : components) {
            new ComponentCompositeRegistrar(mappingContext).registerComposite(component);
        }
    }
}
