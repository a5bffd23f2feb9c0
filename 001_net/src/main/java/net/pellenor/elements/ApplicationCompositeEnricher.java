/*
 * Completes an ApplicationComposite after mapping by filling in values that the model does not
 * carry. enrich first gives each component a back reference to the application. It then walks each
 * child list and hands every non-null entry to a per-type enricher built on the shared mapping
 * context. Extension composites are enriched by enrichers obtained from factories looked up by
 * extension name. Last, the application options are converted into element options and the first
 * application instance's options are applied on top, so the conversion must run before that copy.
 */
package net.pellenor.elements;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.projection.TreeProjection;

/**
 * Holds no state beyond the mapping context, so one instance can enrich several applications in
 * turn; every child enricher and option converter it creates receives that same context.
 */
public class ApplicationCompositeEnricher implements CompositeEnricher<ApplicationComposite> {

    /**
     * Passed as is to every child enricher and to the option converter, and used to reach both the
     * extension loader and the tree-to-composite context for extension enrichers.
     */
    private final CompositeMappingContext mappingContext;

    public ApplicationCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Populate fields that are not included in the model.
     *
     * @param composite composite object to enrich.
     */
    @Override
    public void enrich(ApplicationComposite composite) {
        // iterate over each component
        composite.getComponents().forEach(componentComposite -> {
            // Each component gets the back reference in two forms: as a single application and as
            // a list. Collections.singletonList gives an immutable one-element list, so that list
            // cannot be added to afterwards.
            componentComposite.setApplication(composite);
            componentComposite.setApplications(Collections.singletonList(composite));
        });

        // enrich all first level child composites
        enrichDataFlowTasks(composite.getDataFlowTasks());
        // Instances are enriched here, before the step at the end of enrich reads the element
        // options of the first instance.
        enrichApplicationInstances(composite.getApplicationInstances());
        // Option composites are enriched before convertOptions reads them, so the converter sees
        // them in their enriched state.
        enrichApplicationOptions(composite.getApplicationOptions());
        enrichApplicationProfiles(composite.getApplicationProfiles());
        enrichApplicationUsers(composite.getApplicationUsers());
        enrichApplicationUserGroups(composite.getApplicationUserGroups());
        enrichAccessRights(composite.getAccessRights());
        enrichCommandAccessRights(composite.getCommandAccessRights());
        enrichTaskAccessRights(composite.getTaskAccessRights());
        // Extensions come after every built-in child list. Each extension name costs one loader
        // call and one factory lookup.
        enrichExtensions(composite);

        // Runs after all child enrichment. setElementOptions is handed a list built from the
        // option composites alone, and setOption below then writes the instance options after it.
        convertOptions(composite);

        // copy the options of the first application instance to the application
        if (!composite.getApplicationInstances().isEmpty()) {
            // Walks the element options of get(0) in list order and writes each through setOption
            // under its option type name. If two options share a type name, the later one in the
            // list is written last.
            for (ElementOption<ApplicationInstanceComposite> appInstanceOption : composite.getApplicationInstances().get(0).getElementOptions()) {
                // Options of the first application instance are copied onto the application after the
                // conversion above. Later instances are not read. If the instance list is empty,
                // nothing is copied.
                composite.setOption(appInstanceOption.getOptionTypeName(), appInstanceOption.getValue());
            }
        }
    }

    /**
     * Builds one ApplicationOptionConverter for the whole stream, because the receiver of a bound
     * method reference is evaluated once, when the reference is created, not once per option. The
     * result keeps the order of getApplicationOptions. An empty option list yields an empty
     * element option list.
     */
    private void convertOptions(ApplicationComposite application) {

        List<ElementOption<ApplicationComposite>> options = application.getApplicationOptions().stream()
                .map(new ApplicationOptionConverter(mappingContext)::convertOption)
                .collect(Collectors.toList());

        application.setElementOptions(options);

    }

    // <!--@RJI Code:DataFlowTaskCompositeEnricherDefinition-->
    private void enrichDataFlowTask(DataFlowTaskComposite dataFlowTaskComposite) {
        // Null entries in the task list are skipped here rather than passed to the child enricher.
        if (dataFlowTaskComposite == null) {
            return;
        }

        // A new enricher is built for every single task. It shares only the mapping context with
        // this enricher, so no per-task state carries over from one task to the next.
        DataFlowTaskCompositeEnricher dataFlowTaskCompositeEnricher =
                new DataFlowTaskCompositeEnricher(mappingContext);

        dataFlowTaskCompositeEnricher.enrich(dataFlowTaskComposite);
    }
    // <!--@RJI EndCode:DataFlowTaskCompositeEnricherDefinition-->

    // <!--@RJI Code:ApplicationInstanceCompositeEnricherDefinition-->
    private void enrichApplicationInstance(ApplicationInstanceComposite applicationInstanceComposite) {
        // Same null skip as for data flow tasks. Each instance gets its own
        // ApplicationInstanceCompositeEnricher on the shared context.
        if (applicationInstanceComposite == null) {
            return;
        }

        ApplicationInstanceCompositeEnricher applicationInstanceCompositeEnricher =
                new ApplicationInstanceCompositeEnricher(mappingContext);

        applicationInstanceCompositeEnricher.enrich(applicationInstanceComposite);
    }
    // <!--@RJI EndCode:ApplicationInstanceCompositeEnricherDefinition-->

    // <!--@RJI Code:ApplicationOptionCompositeEnricherDefinition-->
    private void enrichApplicationOption(ApplicationOptionComposite applicationOptionComposite) {
        // A null option composite is skipped. Non-null ones are enriched one at a time, each with
        // a fresh enricher.
        if (applicationOptionComposite == null) {
            return;
        }

        ApplicationOptionCompositeEnricher applicationOptionCompositeEnricher =
                new ApplicationOptionCompositeEnricher(mappingContext);

        applicationOptionCompositeEnricher.enrich(applicationOptionComposite);
    }
    // <!--@RJI EndCode:ApplicationOptionCompositeEnricherDefinition-->

    // <!--@RJI Code:ApplicationProfileCompositeEnricherDefinition-->
    private void enrichApplicationProfile(ApplicationProfileComposite applicationProfileComposite) {
        // A null profile is skipped. Otherwise a fresh profile enricher handles this one entry.
        if (applicationProfileComposite == null) {
            return;
        }

        ApplicationProfileCompositeEnricher applicationProfileCompositeEnricher =
                new ApplicationProfileCompositeEnricher(mappingContext);

        applicationProfileCompositeEnricher.enrich(applicationProfileComposite);
    }
    // <!--@RJI EndCode:ApplicationProfileCompositeEnricherDefinition-->

    // <!--@RJI Code:ApplicationUserCompositeEnricherDefinition-->
    private void enrichApplicationUser(ApplicationUserComposite applicationUserComposite) {
        // A null user entry is skipped. Otherwise a fresh user enricher handles this one entry.
        if (applicationUserComposite == null) {
            return;
        }

        ApplicationUserCompositeEnricher applicationUserCompositeEnricher =
                new ApplicationUserCompositeEnricher(mappingContext);

        applicationUserCompositeEnricher.enrich(applicationUserComposite);
    }
    // <!--@RJI EndCode:ApplicationUserCompositeEnricherDefinition-->

    // <!--@RJI Code:ApplicationUserGroupCompositeEnricherDefinition-->
    private void enrichApplicationUserGroup(ApplicationUserGroupComposite applicationUserGroupComposite) {
        // A null user group entry is skipped. Otherwise a fresh group enricher handles this one
        // entry.
        if (applicationUserGroupComposite == null) {
            return;
        }

        ApplicationUserGroupCompositeEnricher applicationUserGroupCompositeEnricher =
                new ApplicationUserGroupCompositeEnricher(mappingContext);

        applicationUserGroupCompositeEnricher.enrich(applicationUserGroupComposite);
    }
    // <!--@RJI EndCode:ApplicationUserGroupCompositeEnricherDefinition-->

    // <!--@RJI Code:AccessRightCompositeEnricherDefinition-->
    private void enrichAccessRight(AccessRightComposite accessRightComposite) {
        // A null access right is skipped. Otherwise a fresh access right enricher handles this one
        // entry.
        if (accessRightComposite == null) {
            return;
        }

        AccessRightCompositeEnricher accessRightCompositeEnricher =
                new AccessRightCompositeEnricher(mappingContext);

        accessRightCompositeEnricher.enrich(accessRightComposite);
    }
    // <!--@RJI EndCode:AccessRightCompositeEnricherDefinition-->

    // <!--@RJI Code:CommandAccessRightCompositeEnricherDefinition-->
    private void enrichCommandAccessRight(CommandAccessRightComposite commandAccessRightComposite) {
        // A null command access right is skipped. Otherwise a fresh enricher of that type handles
        // this one entry.
        if (commandAccessRightComposite == null) {
            return;
        }

        CommandAccessRightCompositeEnricher commandAccessRightCompositeEnricher =
                new CommandAccessRightCompositeEnricher(mappingContext);

        commandAccessRightCompositeEnricher.enrich(commandAccessRightComposite);
    }
    // <!--@RJI EndCode:CommandAccessRightCompositeEnricherDefinition-->

    // <!--@RJI Code:TaskAccessRightCompositeEnricherDefinition-->
    private void enrichTaskAccessRight(TaskAccessRightComposite taskAccessRightComposite) {
        // A null task access right is skipped. Otherwise a fresh enricher of that type handles
        // this one entry.
        if (taskAccessRightComposite == null) {
            return;
        }

        TaskAccessRightCompositeEnricher taskAccessRightCompositeEnricher =
                new TaskAccessRightCompositeEnricher(mappingContext);

        taskAccessRightCompositeEnricher.enrich(taskAccessRightComposite);
    }
    // <!--@RJI EndCode:TaskAccessRightCompositeEnricherDefinition-->

    // <!--@RJI Code:DataFlowTaskCompositeEnricherListDefinition-->
    private void enrichDataFlowTasks(List<DataFlowTaskComposite> dataFlowTaskCompositeList) {
        // The list itself must not be null, since the enhanced for loop calls iterator() on it and
        // would throw NullPointerException. An empty list does nothing. Entries are enriched in
        // list order.
        for (DataFlowTaskComposite dataFlowTask : dataFlowTaskCompositeList) {
            enrichDataFlowTask(dataFlowTask);
        }
    }
    // <!--@RJI EndCode:DataFlowTaskCompositeEnricherListDefinition-->

    // <!--@RJI Code:ApplicationInstanceCompositeEnricherListDefinition-->
    private void enrichApplicationInstances(List<ApplicationInstanceComposite> applicationInstanceCompositeList) {
        // Same contract as the task list: the list must be non-null, and entries are handled in
        // order with nulls skipped by the single-entry method.
        for (ApplicationInstanceComposite applicationInstance : applicationInstanceCompositeList) {
            enrichApplicationInstance(applicationInstance);
        }
    }
    // <!--@RJI EndCode:ApplicationInstanceCompositeEnricherListDefinition-->

    // <!--@RJI Code:ApplicationOptionCompositeEnricherListDefinition-->
    private void enrichApplicationOptions(List<ApplicationOptionComposite> applicationOptionCompositeList) {
        // Enriches every option composite in order. This loop must finish before convertOptions
        // reads the same list.
        for (ApplicationOptionComposite applicationOption : applicationOptionCompositeList) {
            enrichApplicationOption(applicationOption);
        }
    }
    // <!--@RJI EndCode:ApplicationOptionCompositeEnricherListDefinition-->

    // <!--@RJI Code:ApplicationProfileCompositeEnricherListDefinition-->
    private void enrichApplicationProfiles(List<ApplicationProfileComposite> applicationProfileCompositeList) {
        // The list must be non-null. Null entries are skipped one level down.
        for (ApplicationProfileComposite applicationProfile : applicationProfileCompositeList) {
            enrichApplicationProfile(applicationProfile);
        }
    }
    // <!--@RJI EndCode:ApplicationProfileCompositeEnricherListDefinition-->

    // <!--@RJI Code:ApplicationUserCompositeEnricherListDefinition-->
    private void enrichApplicationUsers(List<ApplicationUserComposite> applicationUserCompositeList) {
        // The list must be non-null. Null entries are skipped one level down.
        for (ApplicationUserComposite applicationUser : applicationUserCompositeList) {
            enrichApplicationUser(applicationUser);
        }
    }
    // <!--@RJI EndCode:ApplicationUserCompositeEnricherListDefinition-->

    // <!--@RJI Code:ApplicationUserGroupCompositeEnricherListDefinition-->
    private void enrichApplicationUserGroups(List<ApplicationUserGroupComposite> applicationUserGroupCompositeList) {
        // The list must be non-null. Null entries are skipped one level down.
        for (ApplicationUserGroupComposite applicationUserGroup : applicationUserGroupCompositeList) {
            enrichApplicationUserGroup(applicationUserGroup);
        }
    }
    // <!--@RJI EndCode:ApplicationUserGroupCompositeEnricherListDefinition-->

    // <!--@RJI Code:AccessRightCompositeEnricherListDefinition-->
    private void enrichAccessRights(List<AccessRightComposite> accessRightCompositeList) {
        // The list must be non-null. Null entries are skipped one level down.
        for (AccessRightComposite accessRight : accessRightCompositeList) {
            enrichAccessRight(accessRight);
        }
    }
    // <!--@RJI EndCode:AccessRightCompositeEnricherListDefinition-->

    // <!--@RJI Code:CommandAccessRightCompositeEnricherListDefinition-->
    private void enrichCommandAccessRights(List<CommandAccessRightComposite> commandAccessRightCompositeList) {
        // The list must be non-null. Null entries are skipped one level down.
        for (CommandAccessRightComposite commandAccessRight : commandAccessRightCompositeList) {
            enrichCommandAccessRight(commandAccessRight);
        }
    }
    // <!--@RJI EndCode:CommandAccessRightCompositeEnricherListDefinition-->

    // <!--@RJI Code:TaskAccessRightCompositeEnricherListDefinition-->
    private void enrichTaskAccessRights(List<TaskAccessRightComposite> taskAccessRightCompositeList) {
        // The list must be non-null. Null entries are skipped one level down.
        for (TaskAccessRightComposite taskAccessRight : taskAccessRightCompositeList) {
            enrichTaskAccessRight(taskAccessRight);
        }
    }
    // <!--@RJI EndCode:TaskAccessRightCompositeEnricherListDefinition-->


    private CompositeEnricher<CompositeProjection> getExtensionCompositeEnricher(String name) {
        // The extension loader is fetched for this mapping context on every call. enrichExtension
        // calls this once per extension name.
        ModelExtensionLoader modelExtensionLoader = ModelExtensionLoader.getExtensionLoader(mappingContext);

        // The lookup key is a fixed prefix plus the extension name; for a name "audit" the key is
        // "elements::Application::audit". The raw CompositeFactory cast drops the generic types so
        // that the result can be held as a TreeProjection-to-CompositeProjection factory.
        CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory =
                (CompositeFactory) modelExtensionLoader.getCompositeFactory("elements::Application::" + name);
        // A mapping context that is not a TreeToCompositeMappingContext gives the one of its group.
        return extensionCompositeFactory.newCompositeEnricher(mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
    }

    /**
     * Iterates the keys of getExtensions and fetches each list again through getExtension(name).
     * The key set's iteration order decides the order in which extensions are enriched.
     */
    private void enrichExtensions(ApplicationComposite composite) {
        for (String name : composite.getExtensions().keySet()) {
            enrichExtension(composite, name, composite.getExtension(name));
        }
    }

    /**
     * Builds one enricher per extension name and applies it to every composite in that name's
     * list, in list order. An empty list still triggers the factory lookup, because the enricher
     * is obtained before the loop.
     */
    private void enrichExtension(ApplicationComposite composite, String name,
                                 List<CompositeProjection> extComposites) {
        CompositeEnricher<CompositeProjection> compositeEnricher = getExtensionCompositeEnricher(name);

        for (CompositeProjection extComposite : extComposites) {
            compositeEnricher.enrich(extComposite);
        }
    }
}
