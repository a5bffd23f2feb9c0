/*
 * Keeps one hash map per composite type so mapping code can register each built composite under
 * its source reference and later resolve references to it. Every map is keyed by LookupRef, which
 * reduces a DataRef to one string: the functional key string for a DataRefWithFunctionalKey,
 * otherwise the name. The add methods store or replace an entry. The find methods answer in three
 * ways: a present null for an undefined reference, none for a defined reference whose key was
 * never added, and the stored composite otherwise. The get...Cache methods hand out the live maps,
 * and since a reference resolves only after its target was added, targets must be registered
 * before references to them are resolved.
 */
package elements.mapping;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.elements.AccessRightComposite;
import net.pellenor.elements.ApplicationComposite;
import net.pellenor.elements.ApplicationDeploymentComposite;
import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ApplicationInstanceOptionComposite;
import net.pellenor.elements.ApplicationInstanceOptionTypeComposite;
import net.pellenor.elements.ApplicationOptionComposite;
import net.pellenor.elements.ApplicationOptionTypeComposite;
import net.pellenor.elements.ApplicationProfileComposite;
import net.pellenor.elements.ApplicationTrackComposite;
import net.pellenor.elements.ApplicationUserComposite;
import net.pellenor.elements.ApplicationUserGroupComposite;
import net.pellenor.elements.CalculatedFieldComposite;
import net.pellenor.elements.CommandAccessRightComposite;
import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.ComponentDependencyComposite;
import net.pellenor.elements.ComponentOptionComposite;
import net.pellenor.elements.ComponentOptionTypeComposite;
import net.pellenor.elements.ConcernTypeComposite;
import net.pellenor.elements.ConnectorComposite;
import net.pellenor.elements.ConnectorFieldComposite;
import net.pellenor.elements.ConnectorTechnologyComposite;
import net.pellenor.elements.ConnectorTypeComposite;
import net.pellenor.elements.DataChildComposite;
import net.pellenor.elements.DataCommandComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataElementConnectorComposite;
import net.pellenor.elements.DataElementConnectorOperationComposite;
import net.pellenor.elements.DataElementTypeComposite;
import net.pellenor.elements.DataFlowTaskComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.DataOptionTypeComposite;
import net.pellenor.elements.DataProjectionComposite;
import net.pellenor.elements.DataStateComposite;
import net.pellenor.elements.DataWaterfallComposite;
import net.pellenor.elements.DataWaterfallTableComposite;
import net.pellenor.elements.DirectedRelationshipComposite;
import net.pellenor.elements.ElementTypeComposite;
import net.pellenor.elements.ExpanderModelComposite;
import net.pellenor.elements.ExpanderVersionComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldOperatorPairComposite;
import net.pellenor.elements.FieldOptionComposite;
import net.pellenor.elements.FieldOptionTypeComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.FinderOptionComposite;
import net.pellenor.elements.FinderOptionTypeComposite;
import net.pellenor.elements.FlowElementComposite;
import net.pellenor.elements.FlowOptionComposite;
import net.pellenor.elements.FlowOptionTypeComposite;
import net.pellenor.elements.LayerTypeComposite;
import net.pellenor.elements.LinkFieldComposite;
import net.pellenor.elements.LinkFieldTypeComposite;
import net.pellenor.elements.OperationComposite;
import net.pellenor.elements.OptionComposite;
import net.pellenor.elements.OptionTypeComposite;
import net.pellenor.elements.OptionTypeValueContraintComposite;
import net.pellenor.elements.ReferenceFieldComposite;
import net.pellenor.elements.ServiceElementComposite;
import net.pellenor.elements.ServiceOptionComposite;
import net.pellenor.elements.ServiceOptionTypeComposite;
import net.pellenor.elements.TaskAccessRightComposite;
import net.pellenor.elements.TaskElementComposite;
import net.pellenor.elements.TaskElementTypeComposite;
import net.pellenor.elements.TaskOptionComposite;
import net.pellenor.elements.TaskOptionTypeComposite;
import net.pellenor.elements.TaskTransactionTypeComposite;
import net.pellenor.elements.ValueFieldComposite;
import net.pellenor.elements.ValueFieldTypeComposite;
import net.pellenor.resources.ExternalResourceComposite;
import net.pellenor.settings.BusinessLogicSettingsComposite;
import net.pellenor.settings.DeployBaseComposite;
import net.pellenor.settings.DeployBaseTypeComposite;
import net.pellenor.settings.ExpandBaseComposite;
import net.pellenor.settings.GlobalOptionSettingsComposite;
import net.pellenor.settings.InfrastructureComposite;
import net.pellenor.settings.LayerDependencyComposite;
import net.pellenor.settings.LayerImplementationComposite;
import net.pellenor.settings.LayerSourceComposite;
import net.pellenor.settings.LayoutStyleComposite;
import net.pellenor.settings.LibraryComposite;
import net.pellenor.settings.NsfBaseComposite;
import net.pellenor.settings.PresentationSettingsComposite;
import net.pellenor.settings.PrimeBaseComposite;
import net.pellenor.settings.SourceBaseComposite;
import net.pellenor.settings.SourceTypeComposite;
import net.pellenor.settings.SubspaceComposite;
import net.pellenor.settings.TechnicalInfrastructureComposite;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.settings.TechnologyStackComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.dradarex.util.Options;

/**
 * Mapping context used by mapping functions to resolve dependencies.
 */
public class ElementsTreeToCompositeMappingContext extends CompositeMappingContext {

    //  cache for composite.elements.LayerType
    private final Map<LookupRef, LayerTypeComposite> layerTypeCache =
            new HashMap<>();

    //  cache for composite.elements.ValueField
    private final Map<LookupRef, ValueFieldComposite> valueFieldCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationInstanceOptionType
    private final Map<LookupRef, ApplicationInstanceOptionTypeComposite> applicationInstanceOptionTypeCache =
            new HashMap<>();

    //  cache for composite.settings.BusinessLogicSettings
    private final Map<LookupRef, BusinessLogicSettingsComposite> businessLogicSettingsCache =
            new HashMap<>();

    //  cache for composite.elements.ServiceOptionType
    private final Map<LookupRef, ServiceOptionTypeComposite> serviceOptionTypeCache =
            new HashMap<>();

    //  cache for composite.elements.TaskAccessRight
    private final Map<LookupRef, TaskAccessRightComposite> taskAccessRightCache =
            new HashMap<>();

    //  cache for composite.settings.TechnologyStack
    private final Map<LookupRef, TechnologyStackComposite> technologyStackCache =
            new HashMap<>();

    //  cache for composite.resources.ExternalResource
    private final Map<LookupRef, ExternalResourceComposite> externalResourceCache =
            new HashMap<>();

    //  cache for composite.elements.DataProjection
    private final Map<LookupRef, DataProjectionComposite> dataProjectionCache =
            new HashMap<>();

    //  cache for composite.settings.GlobalOptionSettings
    private final Map<LookupRef, GlobalOptionSettingsComposite> globalOptionSettingsCache =
            new HashMap<>();

    //  cache for composite.elements.FinderOption
    private final Map<LookupRef, FinderOptionComposite> finderOptionCache =
            new HashMap<>();

    //  cache for composite.settings.SourceBase
    private final Map<LookupRef, SourceBaseComposite> sourceBaseCache =
            new HashMap<>();

    //  cache for composite.settings.LayoutStyle
    private final Map<LookupRef, LayoutStyleComposite> layoutStyleCache =
            new HashMap<>();

    //  cache for composite.elements.FlowElement
    private final Map<LookupRef, FlowElementComposite> flowElementCache =
            new HashMap<>();

    //  cache for composite.elements.ServiceOption
    private final Map<LookupRef, ServiceOptionComposite> serviceOptionCache =
            new HashMap<>();

    //  cache for composite.elements.DataFlowTask
    private final Map<LookupRef, DataFlowTaskComposite> dataFlowTaskCache =
            new HashMap<>();

    //  cache for composite.elements.DataOptionType
    private final Map<LookupRef, DataOptionTypeComposite> dataOptionTypeCache =
            new HashMap<>();

    //  cache for composite.settings.PresentationSettings
    private final Map<LookupRef, PresentationSettingsComposite> presentationSettingsCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationInstance
    private final Map<LookupRef, ApplicationInstanceComposite> applicationInstanceCache =
            new HashMap<>();

    //  cache for composite.elements.DirectedRelationship
    private final Map<LookupRef, DirectedRelationshipComposite> directedRelationshipCache =
            new HashMap<>();

    //  cache for composite.elements.TaskOptionType
    private final Map<LookupRef, TaskOptionTypeComposite> taskOptionTypeCache =
            new HashMap<>();

    //  cache for composite.elements.TaskOption
    private final Map<LookupRef, TaskOptionComposite> taskOptionCache =
            new HashMap<>();

    //  cache for composite.elements.DataState
    private final Map<LookupRef, DataStateComposite> dataStateCache =
            new HashMap<>();

    //  cache for composite.elements.Operation
    private final Map<LookupRef, OperationComposite> operationCache =
            new HashMap<>();

    //  cache for composite.elements.LinkFieldType
    private final Map<LookupRef, LinkFieldTypeComposite> linkFieldTypeCache =
            new HashMap<>();

    //  cache for composite.elements.FieldOption
    private final Map<LookupRef, FieldOptionComposite> fieldOptionCache =
            new HashMap<>();

    //  cache for composite.settings.PrimeBase
    private final Map<LookupRef, PrimeBaseComposite> primeBaseCache =
            new HashMap<>();

    //  cache for composite.elements.DataCommand
    private final Map<LookupRef, DataCommandComposite> dataCommandCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationDeployment
    private final Map<LookupRef, ApplicationDeploymentComposite> applicationDeploymentCache =
            new HashMap<>();

    //  cache for composite.elements.ValueFieldType
    private final Map<LookupRef, ValueFieldTypeComposite> valueFieldTypeCache =
            new HashMap<>();

    //  cache for composite.elements.ConnectorTechnology
    private final Map<LookupRef, ConnectorTechnologyComposite> connectorTechnologyCache =
            new HashMap<>();

    //  cache for composite.elements.CalculatedField
    private final Map<LookupRef, CalculatedFieldComposite> calculatedFieldCache =
            new HashMap<>();

    //  cache for composite.settings.DeployBase
    private final Map<LookupRef, DeployBaseComposite> deployBaseCache =
            new HashMap<>();

    //  cache for composite.settings.Library
    private final Map<LookupRef, LibraryComposite> libraryCache =
            new HashMap<>();

    //  cache for composite.elements.ExpanderVersion
    private final Map<LookupRef, ExpanderVersionComposite> expanderVersionCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationInstanceOption
    private final Map<LookupRef, ApplicationInstanceOptionComposite> applicationInstanceOptionCache =
            new HashMap<>();

    //  cache for composite.elements.CommandAccessRight
    private final Map<LookupRef, CommandAccessRightComposite> commandAccessRightCache =
            new HashMap<>();

    //  cache for composite.settings.ExpandBase
    private final Map<LookupRef, ExpandBaseComposite> expandBaseCache =
            new HashMap<>();

    //  cache for composite.elements.ConnectorField
    private final Map<LookupRef, ConnectorFieldComposite> connectorFieldCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationOptionType
    private final Map<LookupRef, ApplicationOptionTypeComposite> applicationOptionTypeCache =
            new HashMap<>();

    //  cache for composite.elements.DataElementConnectorOperation
    private final Map<LookupRef, DataElementConnectorOperationComposite> dataElementConnectorOperationCache =
            new HashMap<>();

    //  cache for composite.elements.DataElementType
    private final Map<LookupRef, DataElementTypeComposite> dataElementTypeCache =
            new HashMap<>();

    //  cache for composite.elements.ElementType
    private final Map<LookupRef, ElementTypeComposite> elementTypeCache =
            new HashMap<>();

    //  cache for composite.elements.Option
    private final Map<LookupRef, OptionComposite> optionCache =
            new HashMap<>();

    //  cache for composite.elements.OptionType
    private final Map<LookupRef, OptionTypeComposite> optionTypeCache =
            new HashMap<>();

    //  cache for composite.elements.OptionTypeValueContraint
    private final Map<LookupRef, OptionTypeValueContraintComposite> optionTypeValueContraintCache =
            new HashMap<>();

    //  cache for composite.elements.ExpanderModel
    private final Map<LookupRef, ExpanderModelComposite> expanderModelCache =
            new HashMap<>();

    //  cache for composite.elements.Finder
    private final Map<LookupRef, FinderComposite> finderCache =
            new HashMap<>();

    //  cache for composite.elements.DataElement
    private final Map<LookupRef, DataElementComposite> dataElementCache =
            new HashMap<>();

    //  cache for composite.settings.LayerImplementation
    private final Map<LookupRef, LayerImplementationComposite> layerImplementationCache =
            new HashMap<>();

    //  cache for composite.elements.FlowOptionType
    private final Map<LookupRef, FlowOptionTypeComposite> flowOptionTypeCache =
            new HashMap<>();

    //  cache for composite.settings.Infrastructure
    private final Map<LookupRef, InfrastructureComposite> infrastructureCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationUserGroup
    private final Map<LookupRef, ApplicationUserGroupComposite> applicationUserGroupCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationUser
    private final Map<LookupRef, ApplicationUserComposite> applicationUserCache =
            new HashMap<>();

    //  cache for composite.elements.FieldOperatorPair
    private final Map<LookupRef, FieldOperatorPairComposite> fieldOperatorPairCache =
            new HashMap<>();

    //  cache for composite.elements.FlowOption
    private final Map<LookupRef, FlowOptionComposite> flowOptionCache =
            new HashMap<>();

    //  cache for composite.elements.ConcernType
    private final Map<LookupRef, ConcernTypeComposite> concernTypeCache =
            new HashMap<>();

    //  cache for composite.elements.ComponentOption
    private final Map<LookupRef, ComponentOptionComposite> componentOptionCache =
            new HashMap<>();

    //  cache for composite.elements.Application
    private final Map<LookupRef, ApplicationComposite> applicationCache =
            new HashMap<>();

    //  cache for composite.settings.DeployBaseType
    private final Map<LookupRef, DeployBaseTypeComposite> deployBaseTypeCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationTrack
    private final Map<LookupRef, ApplicationTrackComposite> applicationTrackCache =
            new HashMap<>();

    //  cache for composite.settings.NsfBase
    private final Map<LookupRef, NsfBaseComposite> nsfBaseCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationOption
    private final Map<LookupRef, ApplicationOptionComposite> applicationOptionCache =
            new HashMap<>();

    //  cache for composite.elements.ServiceElement
    private final Map<LookupRef, ServiceElementComposite> serviceElementCache =
            new HashMap<>();

    //  cache for composite.elements.DataChild
    private final Map<LookupRef, DataChildComposite> dataChildCache =
            new HashMap<>();

    //  cache for composite.elements.Field
    private final Map<LookupRef, FieldComposite> fieldCache =
            new HashMap<>();

    //  cache for composite.elements.DataWaterfallTable
    private final Map<LookupRef, DataWaterfallTableComposite> dataWaterfallTableCache =
            new HashMap<>();

    //  cache for composite.elements.DataOption
    private final Map<LookupRef, DataOptionComposite> dataOptionCache =
            new HashMap<>();

    //  cache for composite.settings.LayerDependency
    private final Map<LookupRef, LayerDependencyComposite> layerDependencyCache =
            new HashMap<>();

    //  cache for composite.elements.FinderOptionType
    private final Map<LookupRef, FinderOptionTypeComposite> finderOptionTypeCache =
            new HashMap<>();

    //  cache for composite.elements.TaskTransactionType
    private final Map<LookupRef, TaskTransactionTypeComposite> taskTransactionTypeCache =
            new HashMap<>();

    //  cache for composite.elements.TaskElement
    private final Map<LookupRef, TaskElementComposite> taskElementCache =
            new HashMap<>();

    //  cache for composite.elements.Component
    private final Map<LookupRef, ComponentComposite> componentCache =
            new HashMap<>();

    //  cache for composite.elements.TaskElementType
    private final Map<LookupRef, TaskElementTypeComposite> taskElementTypeCache =
            new HashMap<>();

    //  cache for composite.elements.ComponentDependency
    private final Map<LookupRef, ComponentDependencyComposite> componentDependencyCache =
            new HashMap<>();

    //  cache for composite.elements.AccessRight
    private final Map<LookupRef, AccessRightComposite> accessRightCache =
            new HashMap<>();

    //  cache for composite.elements.DataWaterfall
    private final Map<LookupRef, DataWaterfallComposite> dataWaterfallCache =
            new HashMap<>();

    //  cache for composite.elements.Connector
    private final Map<LookupRef, ConnectorComposite> connectorCache =
            new HashMap<>();

    //  cache for composite.elements.ComponentOptionType
    private final Map<LookupRef, ComponentOptionTypeComposite> componentOptionTypeCache =
            new HashMap<>();

    //  cache for composite.elements.FieldOptionType
    private final Map<LookupRef, FieldOptionTypeComposite> fieldOptionTypeCache =
            new HashMap<>();

    //  cache for composite.settings.Technology
    private final Map<LookupRef, TechnologyComposite> technologyCache =
            new HashMap<>();

    //  cache for composite.elements.LinkField
    private final Map<LookupRef, LinkFieldComposite> linkFieldCache =
            new HashMap<>();

    //  cache for composite.settings.TechnicalInfrastructure
    private final Map<LookupRef, TechnicalInfrastructureComposite> technicalInfrastructureCache =
            new HashMap<>();

    //  cache for composite.elements.ReferenceField
    private final Map<LookupRef, ReferenceFieldComposite> referenceFieldCache =
            new HashMap<>();

    //  cache for composite.elements.ApplicationProfile
    private final Map<LookupRef, ApplicationProfileComposite> applicationProfileCache =
            new HashMap<>();

    //  cache for composite.elements.DataElementConnector
    private final Map<LookupRef, DataElementConnectorComposite> dataElementConnectorCache =
            new HashMap<>();

    //  cache for composite.settings.SourceType
    private final Map<LookupRef, SourceTypeComposite> sourceTypeCache =
            new HashMap<>();

    //  cache for composite.settings.LayerSource
    private final Map<LookupRef, LayerSourceComposite> layerSourceCache =
            new HashMap<>();

    //  cache for composite.settings.Subspace
    private final Map<LookupRef, SubspaceComposite> subspaceCache =
            new HashMap<>();

    //  cache for composite.elements.ConnectorType
    private final Map<LookupRef, ConnectorTypeComposite> connectorTypeCache =
            new HashMap<>();

    /**
     * Registers a built layer type under the key derived from its reference; a second add whose
     * reference yields the same key string replaces the earlier composite, because HashMap.put
     * overwrites without complaint.
     */
    public void addLayerType(final DataRef layerTypeRef, final LayerTypeComposite layerTypeComposite) {
        // A fresh LookupRef is built per call; equality rests only on its string, so it matches
        // any earlier key made from a reference with the same name or functional key. A null
        // reference makes the LookupRef constructor throw NullPointerException at getName.
        layerTypeCache.put(new LookupRef(layerTypeRef), layerTypeComposite);
    }

    /**
     * Resolves a layer type reference with three outcomes callers must tell apart: some(null) when
     * the reference is not defined, none when it is defined but nothing was added under its key,
     * and some(composite) when a match exists.
     */
    public Options.Option<LayerTypeComposite> findLayerType(final DataRef layerTypeRef) {
        // The definedness check runs before any key is built, so an undefined reference never
        // reaches the LookupRef constructor and counts as an empty link rather than a failed
        // lookup.
        if (!DataRefValidation.isDataRefDefined(layerTypeRef)) {
            // The cast pins the generic type of some for a null argument; the result is a present
            // option whose value is null, not none.
            return Options.some((LayerTypeComposite) null);
        }

        // Rebuilding the key from the reference means lookups match by string, so a reference
        // object other than the one passed to addLayerType still finds the entry when its name or
        // functional key string is the same.
        final LookupRef lookupRef = new LookupRef(layerTypeRef);
        // containsKey is checked before get because get alone returns null both for a missing key
        // and for a key added with a null composite; with this check a null composite added on
        // purpose comes back as some(null), not none.
        if (!layerTypeCache.containsKey(lookupRef)) {
            // none signals a dangling reference, for example a layer type that has not been added
            // yet because it is mapped after the element that points to it.
            return Options.none();
        }

        return Options.some(layerTypeCache.get(lookupRef));
    }

    /**
     * Returns the map itself rather than a copy, so entries put or removed through it are seen by
     * findLayerType at once, and entries added later by addLayerType show up in the caller's
     * handle.
     */
    public Map<LookupRef, LayerTypeComposite> getLayerTypeCache() {
        return layerTypeCache;
    }

    /**
     * Stores a value field composite under its reference's key string; adding it before any
     * element that points to it is what lets findValueField resolve that pointer later.
     */
    public void addValueField(final DataRef valueFieldRef, final ValueFieldComposite valueFieldComposite) {
        valueFieldCache.put(new LookupRef(valueFieldRef), valueFieldComposite);
    }

    /**
     * Example: after addValueField with a reference named "amount", a call here with a different
     * reference object also named "amount" yields some of that composite, one named "total" yields
     * none, and an undefined reference yields some(null).
     */
    public Options.Option<ValueFieldComposite> findValueField(final DataRef valueFieldRef) {
        if (!DataRefValidation.isDataRefDefined(valueFieldRef)) {
            return Options.some((ValueFieldComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(valueFieldRef);
        if (!valueFieldCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(valueFieldCache.get(lookupRef));
    }

    /**
     * Live map, not a copy: clearing it makes every later findValueField return none for defined
     * references.
     */
    public Map<LookupRef, ValueFieldComposite> getValueFieldCache() {
        return valueFieldCache;
    }

    /**
     * Adds an application instance option type; the key is the functional key string when the
     * reference carries one, else the reference name, so two references agreeing on that string
     * share one slot.
     */
    public void addApplicationInstanceOptionType(
            final DataRef applicationInstanceOptionTypeRef,
            final
            ApplicationInstanceOptionTypeComposite applicationInstanceOptionTypeComposite) {
        applicationInstanceOptionTypeCache
                .put(
                        new LookupRef(applicationInstanceOptionTypeRef),
                        applicationInstanceOptionTypeComposite);
    }

    /**
     * Same three-way result as the other finders; the null inside some marks an unset reference
     * that callers can treat as no link, whereas none means the referenced composite was never
     * added.
     */
    public Options.Option<ApplicationInstanceOptionTypeComposite> findApplicationInstanceOptionType(
            final DataRef applicationInstanceOptionTypeRef) {
        if (!DataRefValidation
                .isDataRefDefined(applicationInstanceOptionTypeRef)) {
            return Options
                    .some((ApplicationInstanceOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(
                applicationInstanceOptionTypeRef);
        if (!applicationInstanceOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options
                .some(applicationInstanceOptionTypeCache.get(lookupRef));
    }

    /**
     * Exposes the backing HashMap directly, so iterating it follows hash order, not the order of
     * addApplicationInstanceOptionType calls.
     */
    public Map<LookupRef, ApplicationInstanceOptionTypeComposite> getApplicationInstanceOptionTypeCache() {
        return applicationInstanceOptionTypeCache;
    }

    /**
     * Registers business logic settings; adding under a key already present drops the previous
     * composite with no error and no merge.
     */
    public void addBusinessLogicSettings(
            final DataRef businessLogicSettingsRef,
            final
            BusinessLogicSettingsComposite businessLogicSettingsComposite) {
        businessLogicSettingsCache.put(new LookupRef(
                businessLogicSettingsRef), businessLogicSettingsComposite);
    }

    /**
     * Looks up business logic settings by the key string of the given reference; a defined
     * reference whose settings were not added first comes back as none.
     */
    public Options.Option<BusinessLogicSettingsComposite> findBusinessLogicSettings(
            final DataRef businessLogicSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(businessLogicSettingsRef)) {
            return Options.some((BusinessLogicSettingsComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(businessLogicSettingsRef);
        if (!businessLogicSettingsCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(businessLogicSettingsCache.get(lookupRef));
    }

    /**
     * Returns the shared map; its keys are of the private LookupRef type, so outside code can
     * iterate and read values but cannot construct new keys of its own.
     */
    public Map<LookupRef, BusinessLogicSettingsComposite> getBusinessLogicSettingsCache() {
        return businessLogicSettingsCache;
    }

    /**
     * Stores a service option type keyed by its reference string; a null reference throws
     * NullPointerException before anything is stored, since LookupRef calls getName on it.
     */
    public void addServiceOptionType(
            final DataRef serviceOptionTypeRef,
            final
            ServiceOptionTypeComposite serviceOptionTypeComposite) {
        serviceOptionTypeCache.put(new LookupRef(serviceOptionTypeRef),
                serviceOptionTypeComposite);
    }

    /**
     * Resolves a service option type: an undefined reference gives some(null), an unknown key
     * gives none, and a known key gives some of the stored composite.
     */
    public Options.Option<ServiceOptionTypeComposite> findServiceOptionType(
            final DataRef serviceOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(serviceOptionTypeRef)) {
            return Options.some((ServiceOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(serviceOptionTypeRef);
        if (!serviceOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(serviceOptionTypeCache.get(lookupRef));
    }

    /**
     * Returns the same map findServiceOptionType consults, so changes made through it are
     * immediately visible to that finder.
     */
    public Map<LookupRef, ServiceOptionTypeComposite> getServiceOptionTypeCache() {
        return serviceOptionTypeCache;
    }

    /**
     * Registers a task access right; only the key string of the reference matters, and no other
     * data in the DataRef takes part in later matching.
     */
    public void addTaskAccessRight(final DataRef taskAccessRightRef,
                                   final TaskAccessRightComposite taskAccessRightComposite) {
        taskAccessRightCache.put(new LookupRef(taskAccessRightRef),
                taskAccessRightComposite);
    }

    /**
     * The DataRefValidation check comes first, so an undefined task access right reference
     * produces some(null) without touching the map.
     */
    public Options.Option<TaskAccessRightComposite> findTaskAccessRight(
            final DataRef taskAccessRightRef) {
        if (!DataRefValidation.isDataRefDefined(taskAccessRightRef)) {
            return Options.some((TaskAccessRightComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(taskAccessRightRef);
        if (!taskAccessRightCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(taskAccessRightCache.get(lookupRef));
    }

    /**
     * Returns the live task access right map, shared with addTaskAccessRight and
     * findTaskAccessRight.
     */
    public Map<LookupRef, TaskAccessRightComposite> getTaskAccessRightCache() {
        return taskAccessRightCache;
    }

    /**
     * Adds a technology stack; if the reference is a DataRefWithFunctionalKey, its functional key
     * string, not its name, becomes the map key.
     */
    public void addTechnologyStack(final DataRef technologyStackRef,
                                   final TechnologyStackComposite technologyStackComposite) {
        technologyStackCache.put(new LookupRef(technologyStackRef),
                technologyStackComposite);
    }

    /**
     * Example: a stack added under a reference whose functional key string is "k1" is found by any
     * reference whose functional key string, or whose plain name, is "k1", because LookupRef
     * compares only that string.
     */
    public Options.Option<TechnologyStackComposite> findTechnologyStack(
            final DataRef technologyStackRef) {
        if (!DataRefValidation.isDataRefDefined(technologyStackRef)) {
            return Options.some((TechnologyStackComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(technologyStackRef);
        if (!technologyStackCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(technologyStackCache.get(lookupRef));
    }

    /**
     * Returns the backing technology stack map itself, not a snapshot.
     */
    public Map<LookupRef, TechnologyStackComposite> getTechnologyStackCache() {
        return technologyStackCache;
    }

    /**
     * Registers an external resource in its own map, so a key string shared with a composite of
     * another type never collides across types.
     */
    public void addExternalResource(final DataRef externalResourceRef,
                                    final ExternalResourceComposite externalResourceComposite) {
        externalResourceCache.put(new LookupRef(externalResourceRef),
                externalResourceComposite);
    }

    /**
     * Finds an external resource; none here means the resource was not added before this lookup,
     * which is why the order of adds and finds matters.
     */
    public Options.Option<ExternalResourceComposite> findExternalResource(
            final DataRef externalResourceRef) {
        if (!DataRefValidation.isDataRefDefined(externalResourceRef)) {
            return Options.some((ExternalResourceComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(externalResourceRef);
        if (!externalResourceCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(externalResourceCache.get(lookupRef));
    }

    /**
     * Exposes the external resource map without copying it.
     */
    public Map<LookupRef, ExternalResourceComposite> getExternalResourceCache() {
        return externalResourceCache;
    }

    /**
     * Stores a data projection keyed by reference string; repeated adds for the same key keep only
     * the last composite.
     */
    public void addDataProjection(final DataRef dataProjectionRef,
                                  final DataProjectionComposite dataProjectionComposite) {
        dataProjectionCache.put(new LookupRef(dataProjectionRef),
                dataProjectionComposite);
    }

    /**
     * Note that some(null) can come from two paths here: an undefined reference, or a defined one
     * under which a null composite was added, since containsKey is true for such an entry.
     */
    public Options.Option<DataProjectionComposite> findDataProjection(
            final DataRef dataProjectionRef) {
        if (!DataRefValidation.isDataRefDefined(dataProjectionRef)) {
            return Options.some((DataProjectionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataProjectionRef);
        if (!dataProjectionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataProjectionCache.get(lookupRef));
    }

    /**
     * Shared data projection map, open to reads, puts and removals by callers.
     */
    public Map<LookupRef, DataProjectionComposite> getDataProjectionCache() {
        return dataProjectionCache;
    }

    /**
     * Adds global option settings under the key derived from the reference; the composite object
     * itself is stored, so later changes to it are seen through findGlobalOptionSettings.
     */
    public void addGlobalOptionSettings(
            final DataRef globalOptionSettingsRef,
            final
            GlobalOptionSettingsComposite globalOptionSettingsComposite) {
        globalOptionSettingsCache.put(new LookupRef(globalOptionSettingsRef),
                globalOptionSettingsComposite);
    }

    /**
     * Resolves global option settings; a defined but unregistered reference returns none rather
     * than a null value, so callers inspect the option before reading its contents.
     */
    public Options.Option<GlobalOptionSettingsComposite> findGlobalOptionSettings(
            final DataRef globalOptionSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(globalOptionSettingsRef)) {
            return Options.some((GlobalOptionSettingsComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(globalOptionSettingsRef);
        if (!globalOptionSettingsCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(globalOptionSettingsCache.get(lookupRef));
    }

    /**
     * Returns the map behind this finder; entries removed through it turn later finds with defined
     * references into none.
     */
    public Map<LookupRef, GlobalOptionSettingsComposite> getGlobalOptionSettingsCache() {
        return globalOptionSettingsCache;
    }

    /**
     * Stores a finder option composite; HashMap.put replaces any entry whose LookupRef string is
     * equal to the new one.
     */
    public void addFinderOption(final DataRef finderOptionRef,
                                final FinderOptionComposite finderOptionComposite) {
        finderOptionCache
                .put(new LookupRef(finderOptionRef), finderOptionComposite);
    }

    /**
     * Looks up a finder option by reference string after the definedness check has ruled out an
     * unset reference.
     */
    public Options.Option<FinderOptionComposite> findFinderOption(
            final DataRef finderOptionRef) {
        if (!DataRefValidation.isDataRefDefined(finderOptionRef)) {
            return Options.some((FinderOptionComposite) null);
        }

        // A new LookupRef per lookup is cheap: it carries a single string field taken from the
        // reference.
        final LookupRef lookupRef = new LookupRef(finderOptionRef);
        if (!finderOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(finderOptionCache.get(lookupRef));
    }

    /**
     * Live finder option map, the same instance the finder reads.
     */
    public Map<LookupRef, FinderOptionComposite> getFinderOptionCache() {
        return finderOptionCache;
    }

    /**
     * Adds a source base; the entry becomes visible to findSourceBase immediately, with no
     * separate commit step.
     */
    public void addSourceBase(final DataRef sourceBaseRef,
                              final SourceBaseComposite sourceBaseComposite) {
        sourceBaseCache.put(new LookupRef(sourceBaseRef), sourceBaseComposite);
    }

    /**
     * Finds a source base; a result of none means no source base was added under that string
     * before this call.
     */
    public Options.Option<SourceBaseComposite> findSourceBase(
            final DataRef sourceBaseRef) {
        if (!DataRefValidation.isDataRefDefined(sourceBaseRef)) {
            return Options.some((SourceBaseComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(sourceBaseRef);
        if (!sourceBaseCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(sourceBaseCache.get(lookupRef));
    }

    /**
     * Returns the source base map as is.
     */
    public Map<LookupRef, SourceBaseComposite> getSourceBaseCache() {
        return sourceBaseCache;
    }

    /**
     * Registers a layout style under its reference key string, replacing any style already stored
     * under that string.
     */
    public void addLayoutStyle(final DataRef layoutStyleRef,
                               final LayoutStyleComposite layoutStyleComposite) {
        layoutStyleCache.put(new LookupRef(layoutStyleRef),
                layoutStyleComposite);
    }

    /**
     * Example: with only a style added under "compact", a reference named "wide" gives none and a
     * reference that fails isDataRefDefined gives some(null).
     */
    public Options.Option<LayoutStyleComposite> findLayoutStyle(
            final DataRef layoutStyleRef) {
        if (!DataRefValidation.isDataRefDefined(layoutStyleRef)) {
            return Options.some((LayoutStyleComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(layoutStyleRef);
        if (!layoutStyleCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(layoutStyleCache.get(lookupRef));
    }

    /**
     * Hands back the layout style map itself.
     */
    public Map<LookupRef, LayoutStyleComposite> getLayoutStyleCache() {
        return layoutStyleCache;
    }

    /**
     * Adds a flow element; two different flow elements whose references share a key string end up
     * in one slot, the later add winning.
     */
    public void addFlowElement(final DataRef flowElementRef,
                               final FlowElementComposite flowElementComposite) {
        flowElementCache.put(new LookupRef(flowElementRef),
                flowElementComposite);
    }

    /**
     * Resolves a flow element reference by string equality of the LookupRef key, not by identity
     * of the DataRef object.
     */
    public Options.Option<FlowElementComposite> findFlowElement(
            final DataRef flowElementRef) {
        if (!DataRefValidation.isDataRefDefined(flowElementRef)) {
            return Options.some((FlowElementComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(flowElementRef);
        if (!flowElementCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(flowElementCache.get(lookupRef));
    }

    /**
     * Returns the mutable flow element map.
     */
    public Map<LookupRef, FlowElementComposite> getFlowElementCache() {
        return flowElementCache;
    }

    /**
     * Stores a service option keyed by reference string.
     */
    public void addServiceOption(final DataRef serviceOptionRef,
                                 final ServiceOptionComposite serviceOptionComposite) {
        serviceOptionCache.put(new LookupRef(serviceOptionRef),
                serviceOptionComposite);
    }

    /**
     * Three-way lookup for service options; callers reading the value of a some result must allow
     * for null, which stands for an undefined reference.
     */
    public Options.Option<ServiceOptionComposite> findServiceOption(
            final DataRef serviceOptionRef) {
        if (!DataRefValidation.isDataRefDefined(serviceOptionRef)) {
            return Options.some((ServiceOptionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(serviceOptionRef);
        if (!serviceOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(serviceOptionCache.get(lookupRef));
    }

    /**
     * Backing service option map, shared rather than copied.
     */
    public Map<LookupRef, ServiceOptionComposite> getServiceOptionCache() {
        return serviceOptionCache;
    }

    /**
     * Registers a data flow task; it must run before any findDataFlowTask that is meant to see it.
     */
    public void addDataFlowTask(final DataRef dataFlowTaskRef,
                                final DataFlowTaskComposite dataFlowTaskComposite) {
        dataFlowTaskCache.put(new LookupRef(dataFlowTaskRef),
                dataFlowTaskComposite);
    }

    /**
     * Finds a data flow task: undefined reference gives some(null), missing key gives none,
     * present key gives some(task).
     */
    public Options.Option<DataFlowTaskComposite> findDataFlowTask(
            final DataRef dataFlowTaskRef) {
        if (!DataRefValidation.isDataRefDefined(dataFlowTaskRef)) {
            return Options.some((DataFlowTaskComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataFlowTaskRef);
        if (!dataFlowTaskCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataFlowTaskCache.get(lookupRef));
    }

    /**
     * Returns the data flow task map directly.
     */
    public Map<LookupRef, DataFlowTaskComposite> getDataFlowTaskCache() {
        return dataFlowTaskCache;
    }

    /**
     * Adds a data option type under the reference's key string; the map holds one composite per
     * distinct string.
     */
    public void addDataOptionType(final DataRef dataOptionTypeRef,
                                  final DataOptionTypeComposite dataOptionTypeComposite) {
        dataOptionTypeCache.put(new LookupRef(dataOptionTypeRef),
                dataOptionTypeComposite);
    }

    /**
     * Resolves a data option type; the reference is checked for definedness before a key is built,
     * so the key constructor only sees defined references here.
     */
    public Options.Option<DataOptionTypeComposite> findDataOptionType(
            final DataRef dataOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(dataOptionTypeRef)) {
            return Options.some((DataOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataOptionTypeRef);
        if (!dataOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataOptionTypeCache.get(lookupRef));
    }

    /**
     * Returns the data option type map behind findDataOptionType.
     */
    public Map<LookupRef, DataOptionTypeComposite> getDataOptionTypeCache() {
        return dataOptionTypeCache;
    }

    /**
     * Registers presentation settings; a later call with an equal key string overwrites them.
     */
    public void addPresentationSettings(
            final DataRef presentationSettingsRef,
            final
            PresentationSettingsComposite presentationSettingsComposite) {
        presentationSettingsCache.put(new LookupRef(presentationSettingsRef),
                presentationSettingsComposite);
    }

    /**
     * Looks up presentation settings; none means nothing was added under the key, some(null) means
     * the reference was not defined.
     */
    public Options.Option<PresentationSettingsComposite> findPresentationSettings(
            final DataRef presentationSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(presentationSettingsRef)) {
            return Options.some((PresentationSettingsComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(presentationSettingsRef);
        if (!presentationSettingsCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(presentationSettingsCache.get(lookupRef));
    }

    /**
     * Gives out the presentation settings map itself, so callers can inspect everything registered
     * so far.
     */
    public Map<LookupRef, PresentationSettingsComposite> getPresentationSettingsCache() {
        return presentationSettingsCache;
    }

    /**
     * Adds an application instance keyed by its reference string.
     */
    public void addApplicationInstance(
            final DataRef applicationInstanceRef,
            final
            ApplicationInstanceComposite applicationInstanceComposite) {
        applicationInstanceCache
                .put(new LookupRef(applicationInstanceRef),
                        applicationInstanceComposite);
    }

    /**
     * Resolves an application instance; a reference mapped ahead of its target returns none
     * because the target is not yet in the map.
     */
    public Options.Option<ApplicationInstanceComposite> findApplicationInstance(
            final DataRef applicationInstanceRef) {
        if (!DataRefValidation.isDataRefDefined(applicationInstanceRef)) {
            return Options.some((ApplicationInstanceComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationInstanceRef);
        if (!applicationInstanceCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationInstanceCache.get(lookupRef));
    }

    /**
     * Live application instance map.
     */
    public Map<LookupRef, ApplicationInstanceComposite> getApplicationInstanceCache() {
        return applicationInstanceCache;
    }

    /**
     * Stores a directed relationship under the key derived from its own reference.
     */
    public void addDirectedRelationship(
            final DataRef directedRelationshipRef,
            final
            DirectedRelationshipComposite directedRelationshipComposite) {
        directedRelationshipCache.put(new LookupRef(directedRelationshipRef),
                directedRelationshipComposite);
    }

    /**
     * Finds a directed relationship by key string; same present-null, none, and present-value
     * outcomes as every finder here.
     */
    public Options.Option<DirectedRelationshipComposite> findDirectedRelationship(
            final DataRef directedRelationshipRef) {
        if (!DataRefValidation.isDataRefDefined(directedRelationshipRef)) {
            return Options.some((DirectedRelationshipComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(directedRelationshipRef);
        if (!directedRelationshipCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(directedRelationshipCache.get(lookupRef));
    }

    /**
     * Returns the directed relationship map without copying.
     */
    public Map<LookupRef, DirectedRelationshipComposite> getDirectedRelationshipCache() {
        return directedRelationshipCache;
    }

    /**
     * Registers a task option type, replacing any earlier one whose reference gives the same key
     * string.
     */
    public void addTaskOptionType(final DataRef taskOptionTypeRef,
                                  final TaskOptionTypeComposite taskOptionTypeComposite) {
        taskOptionTypeCache.put(new LookupRef(taskOptionTypeRef),
                taskOptionTypeComposite);
    }

    /**
     * Example: add under a reference named "timeout", then a lookup with another reference named
     * "timeout" returns some of that type, while "retry" returns none.
     */
    public Options.Option<TaskOptionTypeComposite> findTaskOptionType(
            final DataRef taskOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(taskOptionTypeRef)) {
            return Options.some((TaskOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(taskOptionTypeRef);
        if (!taskOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(taskOptionTypeCache.get(lookupRef));
    }

    /**
     * Returns the task option type map; its contents change as later adds run.
     */
    public Map<LookupRef, TaskOptionTypeComposite> getTaskOptionTypeCache() {
        return taskOptionTypeCache;
    }

    /**
     * Adds a task option keyed by reference string.
     */
    public void addTaskOption(final DataRef taskOptionRef,
                              final TaskOptionComposite taskOptionComposite) {
        taskOptionCache.put(new LookupRef(taskOptionRef), taskOptionComposite);
    }

    /**
     * Resolves a task option; an undefined reference short-circuits to some(null) before any map
     * access.
     */
    public Options.Option<TaskOptionComposite> findTaskOption(
            final DataRef taskOptionRef) {
        if (!DataRefValidation.isDataRefDefined(taskOptionRef)) {
            return Options.some((TaskOptionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(taskOptionRef);
        if (!taskOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(taskOptionCache.get(lookupRef));
    }

    /**
     * Exposes the task option map directly.
     */
    public Map<LookupRef, TaskOptionComposite> getTaskOptionCache() {
        return taskOptionCache;
    }

    /**
     * Registers a data state composite under its reference's key string.
     */
    public void addDataState(final DataRef dataStateRef,
                             final DataStateComposite dataStateComposite) {
        dataStateCache.put(new LookupRef(dataStateRef), dataStateComposite);
    }

    /**
     * Finds a data state; because matching is by string, separate DataRef objects for the same
     * state resolve to the one composite stored.
     */
    public Options.Option<DataStateComposite> findDataState(
            final DataRef dataStateRef) {
        if (!DataRefValidation.isDataRefDefined(dataStateRef)) {
            return Options.some((DataStateComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataStateRef);
        if (!dataStateCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataStateCache.get(lookupRef));
    }

    /**
     * Returns the live data state map.
     */
    public Map<LookupRef, DataStateComposite> getDataStateCache() {
        return dataStateCache;
    }

    /**
     * Stores an operation composite; an operation added twice under the same key string keeps only
     * the second.
     */
    public void addOperation(final DataRef operationRef,
                             final OperationComposite operationComposite) {
        operationCache.put(new LookupRef(operationRef), operationComposite);
    }

    /**
     * Resolves an operation reference into present null, none, or the stored operation.
     */
    public Options.Option<OperationComposite> findOperation(
            final DataRef operationRef) {
        if (!DataRefValidation.isDataRefDefined(operationRef)) {
            return Options.some((OperationComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(operationRef);
        if (!operationCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(operationCache.get(lookupRef));
    }

    /**
     * Returns the operation map that addOperation fills.
     */
    public Map<LookupRef, OperationComposite> getOperationCache() {
        return operationCache;
    }

    /**
     * Adds a link field type keyed by reference string.
     */
    public void addLinkFieldType(final DataRef linkFieldTypeRef,
                                 final LinkFieldTypeComposite linkFieldTypeComposite) {
        linkFieldTypeCache.put(new LookupRef(linkFieldTypeRef),
                linkFieldTypeComposite);
    }

    /**
     * Looks up a link field type; a none result means the type was not added under that key string
     * before this call.
     */
    public Options.Option<LinkFieldTypeComposite> findLinkFieldType(
            final DataRef linkFieldTypeRef) {
        if (!DataRefValidation.isDataRefDefined(linkFieldTypeRef)) {
            return Options.some((LinkFieldTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(linkFieldTypeRef);
        if (!linkFieldTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(linkFieldTypeCache.get(lookupRef));
    }

    /**
     * Gives callers the link field type map itself.
     */
    public Map<LookupRef, LinkFieldTypeComposite> getLinkFieldTypeCache() {
        return linkFieldTypeCache;
    }

    /**
     * Registers a field option; the stored value is the given composite object, not a copy of it.
     */
    public void addFieldOption(final DataRef fieldOptionRef,
                               final FieldOptionComposite fieldOptionComposite) {
        fieldOptionCache.put(new LookupRef(fieldOptionRef),
                fieldOptionComposite);
    }

    /**
     * Resolves a field option reference; the null wrapped in some for undefined references is the
     * only null a finder returns for a reference that was never added.
     */
    public Options.Option<FieldOptionComposite> findFieldOption(
            final DataRef fieldOptionRef) {
        if (!DataRefValidation.isDataRefDefined(fieldOptionRef)) {
            return Options.some((FieldOptionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(fieldOptionRef);
        if (!fieldOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(fieldOptionCache.get(lookupRef));
    }

    /**
     * Returns the shared field option map.
     */
    public Map<LookupRef, FieldOptionComposite> getFieldOptionCache() {
        return fieldOptionCache;
    }

    /**
     * Adds a prime base under the key from its reference.
     */
    public void addPrimeBase(final DataRef primeBaseRef,
                             final PrimeBaseComposite primeBaseComposite) {
        primeBaseCache.put(new LookupRef(primeBaseRef), primeBaseComposite);
    }

    /**
     * Finds a prime base by key string with the usual undefined, missing and present cases.
     */
    public Options.Option<PrimeBaseComposite> findPrimeBase(
            final DataRef primeBaseRef) {
        if (!DataRefValidation.isDataRefDefined(primeBaseRef)) {
            return Options.some((PrimeBaseComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(primeBaseRef);
        if (!primeBaseCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(primeBaseCache.get(lookupRef));
    }

    /**
     * Returns the prime base map as held.
     */
    public Map<LookupRef, PrimeBaseComposite> getPrimeBaseCache() {
        return primeBaseCache;
    }

    /**
     * Stores a data command keyed by reference string, overwriting any command stored under an
     * equal key.
     */
    public void addDataCommand(final DataRef dataCommandRef,
                               final DataCommandComposite dataCommandComposite) {
        dataCommandCache.put(new LookupRef(dataCommandRef), dataCommandComposite);
    }

    /**
     * Resolves a data command; a defined reference whose command is not registered gives none,
     * never an exception.
     */
    public Options.Option<DataCommandComposite> findDataCommand(
            final DataRef dataCommandRef) {
        if (!DataRefValidation.isDataRefDefined(dataCommandRef)) {
            return Options.some((DataCommandComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataCommandRef);
        if (!dataCommandCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataCommandCache.get(lookupRef));
    }

    /**
     * Live data command map, shared with the add and find methods.
     */
    public Map<LookupRef, DataCommandComposite> getDataCommandCache() {
        return dataCommandCache;
    }

    /**
     * Registers an application deployment under the string derived from its reference.
     */
    public void addApplicationDeployment(
            final DataRef applicationDeploymentRef,
            final
            ApplicationDeploymentComposite applicationDeploymentComposite) {
        applicationDeploymentCache.put(new LookupRef(applicationDeploymentRef),
                applicationDeploymentComposite);
    }

    /**
     * Looks up an application deployment; since entries can only be found after they are added,
     * deployments must be registered before references to them are resolved.
     */
    public Options.Option<ApplicationDeploymentComposite> findApplicationDeployment(
            final DataRef applicationDeploymentRef) {
        if (!DataRefValidation.isDataRefDefined(applicationDeploymentRef)) {
            return Options.some((ApplicationDeploymentComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationDeploymentRef);
        if (!applicationDeploymentCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationDeploymentCache.get(lookupRef));
    }

    /**
     * Returns the application deployment map.
     */
    public Map<LookupRef, ApplicationDeploymentComposite> getApplicationDeploymentCache() {
        return applicationDeploymentCache;
    }

    /**
     * Adds a value field type keyed by reference string.
     */
    public void addValueFieldType(final DataRef valueFieldTypeRef,
                                  final ValueFieldTypeComposite valueFieldTypeComposite) {
        valueFieldTypeCache.put(new LookupRef(valueFieldTypeRef),
                valueFieldTypeComposite);
    }

    /**
     * Example: a type added under functional key string "int" is found by a plain reference named
     * "int" too, since LookupRef keeps only the string and compares it.
     */
    public Options.Option<ValueFieldTypeComposite> findValueFieldType(
            final DataRef valueFieldTypeRef) {
        if (!DataRefValidation.isDataRefDefined(valueFieldTypeRef)) {
            return Options.some((ValueFieldTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(valueFieldTypeRef);
        if (!valueFieldTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(valueFieldTypeCache.get(lookupRef));
    }

    /**
     * Returns the backing value field type map.
     */
    public Map<LookupRef, ValueFieldTypeComposite> getValueFieldTypeCache() {
        return valueFieldTypeCache;
    }

    /**
     * Stores a connector technology under its reference key string.
     */
    public void addConnectorTechnology(
            final DataRef connectorTechnologyRef,
            final
            ConnectorTechnologyComposite connectorTechnologyComposite) {
        connectorTechnologyCache.put(new LookupRef(connectorTechnologyRef),
                connectorTechnologyComposite);
    }

    /**
     * Finds a connector technology; callers get some(null) for an undefined reference and must not
     * read that as a resolved technology.
     */
    public Options.Option<ConnectorTechnologyComposite> findConnectorTechnology(
            final DataRef connectorTechnologyRef) {
        if (!DataRefValidation.isDataRefDefined(connectorTechnologyRef)) {
            return Options.some((ConnectorTechnologyComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(connectorTechnologyRef);
        if (!connectorTechnologyCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(connectorTechnologyCache.get(lookupRef));
    }

    /**
     * Returns the connector technology map directly.
     */
    public Map<LookupRef, ConnectorTechnologyComposite> getConnectorTechnologyCache() {
        return connectorTechnologyCache;
    }

    /**
     * Registers a calculated field; a later add with an equal key string replaces it.
     */
    public void addCalculatedField(final DataRef calculatedFieldRef,
                                   final CalculatedFieldComposite calculatedFieldComposite) {
        calculatedFieldCache.put(new LookupRef(calculatedFieldRef),
                calculatedFieldComposite);
    }

    /**
     * Resolves a calculated field by key string into one of the three standard results.
     */
    public Options.Option<CalculatedFieldComposite> findCalculatedField(
            final DataRef calculatedFieldRef) {
        if (!DataRefValidation.isDataRefDefined(calculatedFieldRef)) {
            return Options.some((CalculatedFieldComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(calculatedFieldRef);
        if (!calculatedFieldCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(calculatedFieldCache.get(lookupRef));
    }

    /**
     * Exposes the calculated field map itself.
     */
    public Map<LookupRef, CalculatedFieldComposite> getCalculatedFieldCache() {
        return calculatedFieldCache;
    }

    /**
     * Adds a deploy base keyed by reference string.
     */
    public void addDeployBase(final DataRef deployBaseRef,
                              final DeployBaseComposite deployBaseComposite) {
        deployBaseCache.put(new LookupRef(deployBaseRef), deployBaseComposite);
    }

    /**
     * Finds a deploy base; the lookup builds its own LookupRef, so the caller's reference need not
     * be the object used when adding.
     */
    public Options.Option<DeployBaseComposite> findDeployBase(
            final DataRef deployBaseRef) {
        if (!DataRefValidation.isDataRefDefined(deployBaseRef)) {
            return Options.some((DeployBaseComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(deployBaseRef);
        if (!deployBaseCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(deployBaseCache.get(lookupRef));
    }

    /**
     * Returns the deploy base map.
     */
    public Map<LookupRef, DeployBaseComposite> getDeployBaseCache() {
        return deployBaseCache;
    }

    /**
     * Stores a library composite under the key from its reference.
     */
    public void addLibrary(final DataRef libraryRef,
                           final LibraryComposite libraryComposite) {
        libraryCache.put(new LookupRef(libraryRef), libraryComposite);
    }

    /**
     * Resolves a library reference; none means no library was added under that key string yet.
     */
    public Options.Option<LibraryComposite> findLibrary(
            final DataRef libraryRef) {
        if (!DataRefValidation.isDataRefDefined(libraryRef)) {
            return Options.some((LibraryComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(libraryRef);
        if (!libraryCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(libraryCache.get(lookupRef));
    }

    /**
     * Returns the library map without copying.
     */
    public Map<LookupRef, LibraryComposite> getLibraryCache() {
        return libraryCache;
    }

    /**
     * Registers an expander version keyed by reference string.
     */
    public void addExpanderVersion(final DataRef expanderVersionRef,
                                   final ExpanderVersionComposite expanderVersionComposite) {
        expanderVersionCache.put(new LookupRef(expanderVersionRef),
                expanderVersionComposite);
    }

    /**
     * Looks up an expander version; an undefined reference gives some(null), which differs from
     * none for a defined reference that is missing.
     */
    public Options.Option<ExpanderVersionComposite> findExpanderVersion(
            final DataRef expanderVersionRef) {
        if (!DataRefValidation.isDataRefDefined(expanderVersionRef)) {
            return Options.some((ExpanderVersionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(expanderVersionRef);
        if (!expanderVersionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(expanderVersionCache.get(lookupRef));
    }

    /**
     * Live expander version map.
     */
    public Map<LookupRef, ExpanderVersionComposite> getExpanderVersionCache() {
        return expanderVersionCache;
    }

    /**
     * Adds an application instance option; the map allows null composites, which later come back
     * as some(null).
     */
    public void addApplicationInstanceOption(
            final DataRef applicationInstanceOptionRef,
            final
            ApplicationInstanceOptionComposite applicationInstanceOptionComposite) {
        applicationInstanceOptionCache.put(new LookupRef(
                applicationInstanceOptionRef),
                applicationInstanceOptionComposite);
    }

    /**
     * Resolves an application instance option by the key string of its reference.
     */
    public Options.Option<ApplicationInstanceOptionComposite> findApplicationInstanceOption(
            final DataRef applicationInstanceOptionRef) {
        if (!DataRefValidation.isDataRefDefined(applicationInstanceOptionRef)) {
            return Options.some((ApplicationInstanceOptionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationInstanceOptionRef);
        if (!applicationInstanceOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationInstanceOptionCache.get(lookupRef));
    }

    /**
     * Returns the application instance option map.
     */
    public Map<LookupRef, ApplicationInstanceOptionComposite> getApplicationInstanceOptionCache() {
        return applicationInstanceOptionCache;
    }

    /**
     * Stores a command access right under its reference key string.
     */
    public void addCommandAccessRight(
            final DataRef commandAccessRightRef,
            final
            CommandAccessRightComposite commandAccessRightComposite) {
        commandAccessRightCache.put(new LookupRef(commandAccessRightRef),
                commandAccessRightComposite);
    }

    /**
     * Finds a command access right; matching is by string only, so any reference yielding the same
     * string hits the same entry.
     */
    public Options.Option<CommandAccessRightComposite> findCommandAccessRight(
            final DataRef commandAccessRightRef) {
        if (!DataRefValidation.isDataRefDefined(commandAccessRightRef)) {
            return Options.some((CommandAccessRightComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(commandAccessRightRef);
        if (!commandAccessRightCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(commandAccessRightCache.get(lookupRef));
    }

    /**
     * Returns the shared command access right map.
     */
    public Map<LookupRef, CommandAccessRightComposite> getCommandAccessRightCache() {
        return commandAccessRightCache;
    }

    /**
     * Adds an expand base keyed by reference string, replacing any entry with an equal key.
     */
    public void addExpandBase(final DataRef expandBaseRef,
                              final ExpandBaseComposite expandBaseComposite) {
        expandBaseCache.put(new LookupRef(expandBaseRef), expandBaseComposite);
    }

    /**
     * Looks up an expand base with the same three-way result as the other finders.
     */
    public Options.Option<ExpandBaseComposite> findExpandBase(
            final DataRef expandBaseRef) {
        if (!DataRefValidation.isDataRefDefined(expandBaseRef)) {
            return Options.some((ExpandBaseComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(expandBaseRef);
        if (!expandBaseCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(expandBaseCache.get(lookupRef));
    }

    /**
     * Returns the expand base map itself.
     */
    public Map<LookupRef, ExpandBaseComposite> getExpandBaseCache() {
        return expandBaseCache;
    }

    /**
     * Registers a connector field under the key from its reference.
     */
    public void addConnectorField(final DataRef connectorFieldRef,
                                  final ConnectorFieldComposite connectorFieldComposite) {
        connectorFieldCache.put(new LookupRef(connectorFieldRef),
                connectorFieldComposite);
    }

    /**
     * Resolves a connector field; a connector field referenced before it is added resolves to
     * none.
     */
    public Options.Option<ConnectorFieldComposite> findConnectorField(
            final DataRef connectorFieldRef) {
        if (!DataRefValidation.isDataRefDefined(connectorFieldRef)) {
            return Options.some((ConnectorFieldComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(connectorFieldRef);
        if (!connectorFieldCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(connectorFieldCache.get(lookupRef));
    }

    /**
     * Returns the live connector field map.
     */
    public Map<LookupRef, ConnectorFieldComposite> getConnectorFieldCache() {
        return connectorFieldCache;
    }

    /**
     * Stores an application option type keyed by reference string.
     */
    public void addApplicationOptionType(
            final DataRef applicationOptionTypeRef,
            final
            ApplicationOptionTypeComposite applicationOptionTypeComposite) {
        applicationOptionTypeCache.put(new LookupRef(applicationOptionTypeRef),
                applicationOptionTypeComposite);
    }

    /**
     * Finds an application option type, checking definedness first and map presence second.
     */
    public Options.Option<ApplicationOptionTypeComposite> findApplicationOptionType(
            final DataRef applicationOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(applicationOptionTypeRef)) {
            return Options.some((ApplicationOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationOptionTypeRef);
        if (!applicationOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationOptionTypeCache.get(lookupRef));
    }

    /**
     * Returns the application option type map.
     */
    public Map<LookupRef, ApplicationOptionTypeComposite> getApplicationOptionTypeCache() {
        return applicationOptionTypeCache;
    }

    /**
     * Adds a data element connector operation under the string derived from its reference.
     */
    public void addDataElementConnectorOperation(
            final DataRef dataElementConnectorOperationRef,
            final
            DataElementConnectorOperationComposite dataElementConnectorOperationComposite) {
        dataElementConnectorOperationCache.put(new LookupRef(
                dataElementConnectorOperationRef),
                dataElementConnectorOperationComposite);
    }

    /**
     * Resolves a data element connector operation; a missing key gives none rather than
     * some(null).
     */
    public Options.Option<DataElementConnectorOperationComposite> findDataElementConnectorOperation(
            final DataRef dataElementConnectorOperationRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementConnectorOperationRef)) {
            return Options.some((DataElementConnectorOperationComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(
                dataElementConnectorOperationRef);
        if (!dataElementConnectorOperationCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataElementConnectorOperationCache.get(lookupRef));
    }

    /**
     * Exposes the data element connector operation map directly.
     */
    public Map<LookupRef, DataElementConnectorOperationComposite> getDataElementConnectorOperationCache() {
        return dataElementConnectorOperationCache;
    }

    /**
     * Registers a data element type keyed by reference string.
     */
    public void addDataElementType(
            final DataRef dataElementTypeRef,
            final DataElementTypeComposite dataElementTypeComposite) {
        dataElementTypeCache.put(new LookupRef(dataElementTypeRef),
                dataElementTypeComposite);
    }

    /**
     * Example: with one type added under "Entity", a lookup with a reference named "Entity" gives
     * some of it, one named "View" gives none.
     */
    public Options.Option<DataElementTypeComposite> findDataElementType(
            final DataRef dataElementTypeRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementTypeRef)) {
            return Options.some((DataElementTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataElementTypeRef);
        if (!dataElementTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataElementTypeCache.get(lookupRef));
    }

    /**
     * Returns the data element type map.
     */
    public Map<LookupRef, DataElementTypeComposite> getDataElementTypeCache() {
        return dataElementTypeCache;
    }

    /**
     * Adds an element type; entries are read back through findElementType.
     */
    public void addElementType(final DataRef elementTypeRef,
                               final ElementTypeComposite elementTypeComposite) {
        elementTypeCache.put(new LookupRef(elementTypeRef), elementTypeComposite);
    }

    /**
     * Resolves an element type reference with the same present-null, none and present-value
     * outcomes as the other finders.
     */
    public Options.Option<ElementTypeComposite> findElementType(final DataRef elementTypeRef) {
        if (!DataRefValidation.isDataRefDefined(elementTypeRef)) {
            return Options.some((ElementTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(elementTypeRef);
        if (!elementTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(elementTypeCache.get(lookupRef));
    }

    /**
     * Stores an option composite under the key string of its reference, replacing any option
     * stored under an equal key.
     */
    public void addOption(final DataRef optionRef, final OptionComposite optionComposite) {
        optionCache.put(new LookupRef(optionRef), optionComposite);
    }

    /**
     * Registers an option type; later findOptionType calls match it by key string.
     */
    public void addOptionType(final DataRef optionTypeRef, final OptionTypeComposite optionTypeComposite) {
        optionTypeCache.put(new LookupRef(optionTypeRef), optionTypeComposite);
    }

    /**
     * Finds an option type: undefined reference gives some(null), unregistered key gives none,
     * registered key gives some(type).
     */
    public Options.Option<OptionTypeComposite> findOptionType(final DataRef optionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(optionTypeRef)) {
            return Options.some((OptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(optionTypeRef);
        if (!optionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(optionTypeCache.get(lookupRef));
    }

    /**
     * Stores an option type value constraint keyed by reference string; an equal key overwrites
     * the earlier constraint.
     */
    public void addOptionTypeValueContraint(final DataRef optionTypeValueContraintRef,
                                            final OptionTypeValueContraintComposite optionTypeValueContraintComposite) {
        optionTypeValueContraintCache.put(new LookupRef(optionTypeValueContraintRef), optionTypeValueContraintComposite);
    }

    /**
     * Adds an expander model under the key from its reference.
     */
    public void addExpanderModel(final DataRef expanderModelRef,
                                 final ExpanderModelComposite expanderModelComposite) {
        expanderModelCache.put(new LookupRef(expanderModelRef),
                expanderModelComposite);
    }

    /**
     * Resolves an expander model by key string; none means it was not added before the call.
     */
    public Options.Option<ExpanderModelComposite> findExpanderModel(
            final DataRef expanderModelRef) {
        if (!DataRefValidation.isDataRefDefined(expanderModelRef)) {
            return Options.some((ExpanderModelComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(expanderModelRef);
        if (!expanderModelCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(expanderModelCache.get(lookupRef));
    }

    /**
     * Returns the expander model map itself.
     */
    public Map<LookupRef, ExpanderModelComposite> getExpanderModelCache() {
        return expanderModelCache;
    }

    /**
     * Registers a finder composite keyed by reference string.
     */
    public void addFinder(final DataRef finderRef,
                          final FinderComposite finderComposite) {
        finderCache.put(new LookupRef(finderRef), finderComposite);
    }

    /**
     * Looks up a finder; the undefined-reference case returns a present option holding null.
     */
    public Options.Option<FinderComposite> findFinder(final DataRef finderRef) {
        if (!DataRefValidation.isDataRefDefined(finderRef)) {
            return Options.some((FinderComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(finderRef);
        if (!finderCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(finderCache.get(lookupRef));
    }

    /**
     * Returns the live finder map.
     */
    public Map<LookupRef, FinderComposite> getFinderCache() {
        return finderCache;
    }

    /**
     * Stores a data element under the string derived from its reference.
     */
    public void addDataElement(final DataRef dataElementRef,
                               final DataElementComposite dataElementComposite) {
        dataElementCache
                .put(new LookupRef(dataElementRef), dataElementComposite);
    }

    /**
     * Resolves a data element; because data elements are looked up by many other composites, they
     * must be added before those composites resolve their references, or the lookups give none.
     */
    public Options.Option<DataElementComposite> findDataElement(
            final DataRef dataElementRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
            return Options.some((DataElementComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataElementRef);
        if (!dataElementCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataElementCache.get(lookupRef));
    }

    /**
     * Returns the data element map, shared with its add and find methods.
     */
    public Map<LookupRef, DataElementComposite> getDataElementCache() {
        return dataElementCache;
    }

    /**
     * Adds a layer implementation keyed by reference string.
     */
    public void addLayerImplementation(
            final DataRef layerImplementationRef,
            final
            LayerImplementationComposite layerImplementationComposite) {
        layerImplementationCache.put(new LookupRef(layerImplementationRef),
                layerImplementationComposite);
    }

    /**
     * Finds a layer implementation with the usual three outcomes.
     */
    public Options.Option<LayerImplementationComposite> findLayerImplementation(
            final DataRef layerImplementationRef) {
        if (!DataRefValidation.isDataRefDefined(layerImplementationRef)) {
            return Options.some((LayerImplementationComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(layerImplementationRef);
        if (!layerImplementationCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(layerImplementationCache.get(lookupRef));
    }

    /**
     * Returns the layer implementation map without copying.
     */
    public Map<LookupRef, LayerImplementationComposite> getLayerImplementationCache() {
        return layerImplementationCache;
    }

    /**
     * Registers a flow option type under the key from its reference.
     */
    public void addFlowOptionType(final DataRef flowOptionTypeRef,
                                  final FlowOptionTypeComposite flowOptionTypeComposite) {
        flowOptionTypeCache.put(new LookupRef(flowOptionTypeRef),
                flowOptionTypeComposite);
    }

    /**
     * Resolves a flow option type by string match on the rebuilt LookupRef.
     */
    public Options.Option<FlowOptionTypeComposite> findFlowOptionType(
            final DataRef flowOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(flowOptionTypeRef)) {
            return Options.some((FlowOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(flowOptionTypeRef);
        if (!flowOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(flowOptionTypeCache.get(lookupRef));
    }

    /**
     * Returns the flow option type map.
     */
    public Map<LookupRef, FlowOptionTypeComposite> getFlowOptionTypeCache() {
        return flowOptionTypeCache;
    }

    /**
     * Stores an infrastructure composite keyed by reference string.
     */
    public void addInfrastructure(final DataRef infrastructureRef,
                                  final InfrastructureComposite infrastructureComposite) {
        infrastructureCache.put(new LookupRef(infrastructureRef),
                infrastructureComposite);
    }

    /**
     * Looks up an infrastructure; a defined reference with no entry gives none.
     */
    public Options.Option<InfrastructureComposite> findInfrastructure(
            final DataRef infrastructureRef) {
        if (!DataRefValidation.isDataRefDefined(infrastructureRef)) {
            return Options.some((InfrastructureComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(infrastructureRef);
        if (!infrastructureCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(infrastructureCache.get(lookupRef));
    }

    /**
     * Returns the live infrastructure map.
     */
    public Map<LookupRef, InfrastructureComposite> getInfrastructureCache() {
        return infrastructureCache;
    }

    /**
     * Adds an application user group, overwriting any group under an equal key string.
     */
    public void addApplicationUserGroup(
            final DataRef applicationUserGroupRef,
            final
            ApplicationUserGroupComposite applicationUserGroupComposite) {
        applicationUserGroupCache.put(new LookupRef(applicationUserGroupRef),
                applicationUserGroupComposite);
    }

    /**
     * Resolves an application user group reference to present null, none, or the stored group.
     */
    public Options.Option<ApplicationUserGroupComposite> findApplicationUserGroup(
            final DataRef applicationUserGroupRef) {
        if (!DataRefValidation.isDataRefDefined(applicationUserGroupRef)) {
            return Options.some((ApplicationUserGroupComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationUserGroupRef);
        if (!applicationUserGroupCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationUserGroupCache.get(lookupRef));
    }

    /**
     * Returns the application user group map.
     */
    public Map<LookupRef, ApplicationUserGroupComposite> getApplicationUserGroupCache() {
        return applicationUserGroupCache;
    }

    /**
     * Registers an application user keyed by reference string.
     */
    public void addApplicationUser(final DataRef applicationUserRef,
                                   final ApplicationUserComposite applicationUserComposite) {
        applicationUserCache.put(new LookupRef(applicationUserRef),
                applicationUserComposite);
    }

    /**
     * Finds an application user; distinct reference objects with the same key string reach the
     * same user.
     */
    public Options.Option<ApplicationUserComposite> findApplicationUser(
            final DataRef applicationUserRef) {
        if (!DataRefValidation.isDataRefDefined(applicationUserRef)) {
            return Options.some((ApplicationUserComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationUserRef);
        if (!applicationUserCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationUserCache.get(lookupRef));
    }

    /**
     * Returns the application user map itself.
     */
    public Map<LookupRef, ApplicationUserComposite> getApplicationUserCache() {
        return applicationUserCache;
    }

    /**
     * Stores a field operator pair under the key from its reference.
     */
    public void addFieldOperatorPair(final DataRef fieldOperatorPairRef,
                                     final FieldOperatorPairComposite fieldOperatorPairComposite) {
        fieldOperatorPairCache.put(new LookupRef(fieldOperatorPairRef),
                fieldOperatorPairComposite);
    }

    /**
     * Resolves a field operator pair by key string with the standard three results.
     */
    public Options.Option<FieldOperatorPairComposite> findFieldOperatorPair(
            final DataRef fieldOperatorPairRef) {
        if (!DataRefValidation.isDataRefDefined(fieldOperatorPairRef)) {
            return Options.some((FieldOperatorPairComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(fieldOperatorPairRef);
        if (!fieldOperatorPairCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(fieldOperatorPairCache.get(lookupRef));
    }

    /**
     * Returns the field operator pair map.
     */
    public Map<LookupRef, FieldOperatorPairComposite> getFieldOperatorPairCache() {
        return fieldOperatorPairCache;
    }

    /**
     * Adds a flow option keyed by reference string.
     */
    public void addFlowOption(final DataRef flowOptionRef,
                              final FlowOptionComposite flowOptionComposite) {
        flowOptionCache.put(new LookupRef(flowOptionRef), flowOptionComposite);
    }

    /**
     * Looks up a flow option; an undefined reference is answered without building a key.
     */
    public Options.Option<FlowOptionComposite> findFlowOption(
            final DataRef flowOptionRef) {
        if (!DataRefValidation.isDataRefDefined(flowOptionRef)) {
            return Options.some((FlowOptionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(flowOptionRef);
        if (!flowOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(flowOptionCache.get(lookupRef));
    }

    /**
     * Returns the live flow option map.
     */
    public Map<LookupRef, FlowOptionComposite> getFlowOptionCache() {
        return flowOptionCache;
    }

    /**
     * Registers a concern type under the string derived from its reference.
     */
    public void addConcernType(final DataRef concernTypeRef,
                               final ConcernTypeComposite concernTypeComposite) {
        concernTypeCache.put(new LookupRef(concernTypeRef), concernTypeComposite);
    }

    /**
     * Finds a concern type; none means it was never added under that key string.
     */
    public Options.Option<ConcernTypeComposite> findConcernType(
            final DataRef concernTypeRef) {
        if (!DataRefValidation.isDataRefDefined(concernTypeRef)) {
            return Options.some((ConcernTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(concernTypeRef);
        if (!concernTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(concernTypeCache.get(lookupRef));
    }

    /**
     * Returns the concern type map directly.
     */
    public Map<LookupRef, ConcernTypeComposite> getConcernTypeCache() {
        return concernTypeCache;
    }

    /**
     * Stores a component option keyed by reference string.
     */
    public void addComponentOption(final DataRef componentOptionRef,
                                   final ComponentOptionComposite componentOptionComposite) {
        componentOptionCache.put(new LookupRef(componentOptionRef),
                componentOptionComposite);
    }

    /**
     * Resolves a component option with the same undefined, missing and present cases as elsewhere.
     */
    public Options.Option<ComponentOptionComposite> findComponentOption(
            final DataRef componentOptionRef) {
        if (!DataRefValidation.isDataRefDefined(componentOptionRef)) {
            return Options.some((ComponentOptionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(componentOptionRef);
        if (!componentOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(componentOptionCache.get(lookupRef));
    }

    /**
     * Returns the component option map.
     */
    public Map<LookupRef, ComponentOptionComposite> getComponentOptionCache() {
        return componentOptionCache;
    }

    /**
     * Adds an application composite; a second add under an equal key string replaces the first.
     */
    public void addApplication(final DataRef applicationRef,
                               final ApplicationComposite applicationComposite) {
        applicationCache.put(new LookupRef(applicationRef), applicationComposite);
    }

    /**
     * Example: an application added under a reference named "crm" is found by another reference
     * named "crm", while an undefined reference gives some(null) whatever the map holds.
     */
    public Options.Option<ApplicationComposite> findApplication(
            final DataRef applicationRef) {
        if (!DataRefValidation.isDataRefDefined(applicationRef)) {
            return Options.some((ApplicationComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationRef);
        if (!applicationCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationCache.get(lookupRef));
    }

    /**
     * Returns the application map itself.
     */
    public Map<LookupRef, ApplicationComposite> getApplicationCache() {
        return applicationCache;
    }

    /**
     * Registers a deploy base type keyed by reference string.
     */
    public void addDeployBaseType(final DataRef deployBaseTypeRef,
                                  final DeployBaseTypeComposite deployBaseTypeComposite) {
        deployBaseTypeCache.put(new LookupRef(deployBaseTypeRef),
                deployBaseTypeComposite);
    }

    /**
     * Looks up a deploy base type by key string.
     */
    public Options.Option<DeployBaseTypeComposite> findDeployBaseType(
            final DataRef deployBaseTypeRef) {
        if (!DataRefValidation.isDataRefDefined(deployBaseTypeRef)) {
            return Options.some((DeployBaseTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(deployBaseTypeRef);
        if (!deployBaseTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(deployBaseTypeCache.get(lookupRef));
    }

    /**
     * Returns the deploy base type map.
     */
    public Map<LookupRef, DeployBaseTypeComposite> getDeployBaseTypeCache() {
        return deployBaseTypeCache;
    }

    /**
     * Stores an application track under the key from its reference.
     */
    public void addApplicationTrack(final DataRef applicationTrackRef,
                                    final ApplicationTrackComposite applicationTrackComposite) {
        applicationTrackCache.put(new LookupRef(applicationTrackRef),
                applicationTrackComposite);
    }

    /**
     * Resolves an application track; a track referenced before it is added comes back as none.
     */
    public Options.Option<ApplicationTrackComposite> findApplicationTrack(
            final DataRef applicationTrackRef) {
        if (!DataRefValidation.isDataRefDefined(applicationTrackRef)) {
            return Options.some((ApplicationTrackComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationTrackRef);
        if (!applicationTrackCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationTrackCache.get(lookupRef));
    }

    /**
     * Returns the live application track map.
     */
    public Map<LookupRef, ApplicationTrackComposite> getApplicationTrackCache() {
        return applicationTrackCache;
    }

    /**
     * Adds an nsf base keyed by reference string.
     */
    public void addNsfBase(final DataRef nsfBaseRef,
                           final NsfBaseComposite nsfBaseComposite) {
        nsfBaseCache.put(new LookupRef(nsfBaseRef), nsfBaseComposite);
    }

    /**
     * Finds an nsf base with the standard three-way result.
     */
    public Options.Option<NsfBaseComposite> findNsfBase(
            final DataRef nsfBaseRef) {
        if (!DataRefValidation.isDataRefDefined(nsfBaseRef)) {
            return Options.some((NsfBaseComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(nsfBaseRef);
        if (!nsfBaseCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(nsfBaseCache.get(lookupRef));
    }

    /**
     * Returns the nsf base map without copying.
     */
    public Map<LookupRef, NsfBaseComposite> getNsfBaseCache() {
        return nsfBaseCache;
    }

    /**
     * Registers an application option under the string from its reference.
     */
    public void addApplicationOption(final DataRef applicationOptionRef,
                                     final ApplicationOptionComposite applicationOptionComposite) {
        applicationOptionCache.put(new LookupRef(applicationOptionRef),
                applicationOptionComposite);
    }

    /**
     * Resolves an application option by key string; a null inside some marks an undefined
     * reference.
     */
    public Options.Option<ApplicationOptionComposite> findApplicationOption(
            final DataRef applicationOptionRef) {
        if (!DataRefValidation.isDataRefDefined(applicationOptionRef)) {
            return Options.some((ApplicationOptionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationOptionRef);
        if (!applicationOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationOptionCache.get(lookupRef));
    }

    /**
     * Returns the application option map.
     */
    public Map<LookupRef, ApplicationOptionComposite> getApplicationOptionCache() {
        return applicationOptionCache;
    }

    /**
     * Stores a service element keyed by reference string, replacing any earlier one under an equal
     * key.
     */
    public void addServiceElement(final DataRef serviceElementRef,
                                  final ServiceElementComposite serviceElementComposite) {
        serviceElementCache.put(new LookupRef(serviceElementRef),
                serviceElementComposite);
    }

    /**
     * Looks up a service element; none means no service element was added under that string.
     */
    public Options.Option<ServiceElementComposite> findServiceElement(
            final DataRef serviceElementRef) {
        if (!DataRefValidation.isDataRefDefined(serviceElementRef)) {
            return Options.some((ServiceElementComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(serviceElementRef);
        if (!serviceElementCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(serviceElementCache.get(lookupRef));
    }

    /**
     * Returns the service element map itself.
     */
    public Map<LookupRef, ServiceElementComposite> getServiceElementCache() {
        return serviceElementCache;
    }

    /**
     * Adds a data child under the key from its reference.
     */
    public void addDataChild(final DataRef dataChildRef,
                             final DataChildComposite dataChildComposite) {
        dataChildCache.put(new LookupRef(dataChildRef), dataChildComposite);
    }

    /**
     * Resolves a data child reference into present null, none, or the stored child.
     */
    public Options.Option<DataChildComposite> findDataChild(
            final DataRef dataChildRef) {
        if (!DataRefValidation.isDataRefDefined(dataChildRef)) {
            return Options.some((DataChildComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataChildRef);
        if (!dataChildCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataChildCache.get(lookupRef));
    }

    /**
     * Returns the live data child map.
     */
    public Map<LookupRef, DataChildComposite> getDataChildCache() {
        return dataChildCache;
    }

    /**
     * Registers a field composite keyed by reference string.
     */
    public void addField(final DataRef fieldRef,
                         final FieldComposite fieldComposite) {
        fieldCache.put(new LookupRef(fieldRef), fieldComposite);
    }

    /**
     * Finds a field; fields from different owners whose references give the same key string share
     * one slot, so the last one added is the one returned.
     */
    public Options.Option<FieldComposite> findField(final DataRef fieldRef) {
        if (!DataRefValidation.isDataRefDefined(fieldRef)) {
            return Options.some((FieldComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(fieldRef);
        if (!fieldCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(fieldCache.get(lookupRef));
    }

    /**
     * Returns the field map directly.
     */
    public Map<LookupRef, FieldComposite> getFieldCache() {
        return fieldCache;
    }

    /**
     * Stores a data waterfall table under its reference key string.
     */
    public void addDataWaterfallTable(final DataRef dataWaterfallTableRef,
                                      final DataWaterfallTableComposite dataWaterfallTableComposite) {
        dataWaterfallTableCache.put(new LookupRef(dataWaterfallTableRef),
                dataWaterfallTableComposite);
    }

    /**
     * Resolves a data waterfall table with the usual three outcomes.
     */
    public Options.Option<DataWaterfallTableComposite> findDataWaterfallTable(
            final DataRef dataWaterfallTableRef) {
        if (!DataRefValidation.isDataRefDefined(dataWaterfallTableRef)) {
            return Options.some((DataWaterfallTableComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataWaterfallTableRef);
        if (!dataWaterfallTableCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataWaterfallTableCache.get(lookupRef));
    }

    /**
     * Returns the data waterfall table map.
     */
    public Map<LookupRef, DataWaterfallTableComposite> getDataWaterfallTableCache() {
        return dataWaterfallTableCache;
    }

    /**
     * Adds a data option keyed by reference string.
     */
    public void addDataOption(final DataRef dataOptionRef,
                              final DataOptionComposite dataOptionComposite) {
        dataOptionCache.put(new LookupRef(dataOptionRef), dataOptionComposite);
    }

    /**
     * Looks up a data option; the definedness test precedes the map lookup.
     */
    public Options.Option<DataOptionComposite> findDataOption(
            final DataRef dataOptionRef) {
        if (!DataRefValidation.isDataRefDefined(dataOptionRef)) {
            return Options.some((DataOptionComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataOptionRef);
        if (!dataOptionCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataOptionCache.get(lookupRef));
    }

    /**
     * Returns the data option map itself.
     */
    public Map<LookupRef, DataOptionComposite> getDataOptionCache() {
        return dataOptionCache;
    }

    /**
     * Registers a layer dependency under the string derived from its reference.
     */
    public void addLayerDependency(final DataRef layerDependencyRef,
                                   final LayerDependencyComposite layerDependencyComposite) {
        layerDependencyCache.put(new LookupRef(layerDependencyRef),
                layerDependencyComposite);
    }

    /**
     * Finds a layer dependency; none means it was not added before this call.
     */
    public Options.Option<LayerDependencyComposite> findLayerDependency(
            final DataRef layerDependencyRef) {
        if (!DataRefValidation.isDataRefDefined(layerDependencyRef)) {
            return Options.some((LayerDependencyComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(layerDependencyRef);
        if (!layerDependencyCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(layerDependencyCache.get(lookupRef));
    }

    /**
     * Returns the live layer dependency map.
     */
    public Map<LookupRef, LayerDependencyComposite> getLayerDependencyCache() {
        return layerDependencyCache;
    }

    /**
     * Stores a finder option type keyed by reference string.
     */
    public void addFinderOptionType(final DataRef finderOptionTypeRef,
                                    final FinderOptionTypeComposite finderOptionTypeComposite) {
        finderOptionTypeCache.put(new LookupRef(finderOptionTypeRef),
                finderOptionTypeComposite);
    }

    /**
     * Resolves a finder option type by string match on the key.
     */
    public Options.Option<FinderOptionTypeComposite> findFinderOptionType(
            final DataRef finderOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(finderOptionTypeRef)) {
            return Options.some((FinderOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(finderOptionTypeRef);
        if (!finderOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(finderOptionTypeCache.get(lookupRef));
    }

    /**
     * Returns the finder option type map.
     */
    public Map<LookupRef, FinderOptionTypeComposite> getFinderOptionTypeCache() {
        return finderOptionTypeCache;
    }

    /**
     * Adds a task transaction type, overwriting any type under an equal key string.
     */
    public void addTaskTransactionType(
            final DataRef taskTransactionTypeRef,
            final
            TaskTransactionTypeComposite taskTransactionTypeComposite) {
        taskTransactionTypeCache.put(new LookupRef(taskTransactionTypeRef),
                taskTransactionTypeComposite);
    }

    /**
     * Looks up a task transaction type with the standard three results.
     */
    public Options.Option<TaskTransactionTypeComposite> findTaskTransactionType(
            final DataRef taskTransactionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(taskTransactionTypeRef)) {
            return Options.some((TaskTransactionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(taskTransactionTypeRef);
        if (!taskTransactionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(taskTransactionTypeCache.get(lookupRef));
    }

    /**
     * Returns the task transaction type map without copying.
     */
    public Map<LookupRef, TaskTransactionTypeComposite> getTaskTransactionTypeCache() {
        return taskTransactionTypeCache;
    }

    /**
     * Registers a task element keyed by reference string.
     */
    public void addTaskElement(final DataRef taskElementRef,
                               final TaskElementComposite taskElementComposite) {
        taskElementCache
                .put(new LookupRef(taskElementRef), taskElementComposite);
    }

    /**
     * Resolves a task element; an undefined reference yields some(null), not an exception.
     */
    public Options.Option<TaskElementComposite> findTaskElement(
            final DataRef taskElementRef) {
        if (!DataRefValidation.isDataRefDefined(taskElementRef)) {
            return Options.some((TaskElementComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(taskElementRef);
        if (!taskElementCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(taskElementCache.get(lookupRef));
    }

    /**
     * Returns the task element map.
     */
    public Map<LookupRef, TaskElementComposite> getTaskElementCache() {
        return taskElementCache;
    }

    /**
     * Stores a component under the key from its reference.
     */
    public void addComponent(final DataRef componentRef,
                             final ComponentComposite componentComposite) {
        componentCache.put(new LookupRef(componentRef), componentComposite);
    }

    /**
     * Finds a component by key string; a component referenced before its add resolves to none.
     */
    public Options.Option<ComponentComposite> findComponent(
            final DataRef componentRef) {
        if (!DataRefValidation.isDataRefDefined(componentRef)) {
            return Options.some((ComponentComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(componentRef);
        if (!componentCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(componentCache.get(lookupRef));
    }

    /**
     * Returns the live component map.
     */
    public Map<LookupRef, ComponentComposite> getComponentCache() {
        return componentCache;
    }

    /**
     * Adds a task element type keyed by reference string.
     */
    public void addTaskElementType(
            final DataRef taskElementTypeRef,
            final TaskElementTypeComposite taskElementTypeComposite) {
        taskElementTypeCache.put(new LookupRef(taskElementTypeRef),
                taskElementTypeComposite);
    }

    /**
     * Resolves a task element type into present null, none, or the stored type.
     */
    public Options.Option<TaskElementTypeComposite> findTaskElementType(
            final DataRef taskElementTypeRef) {
        if (!DataRefValidation.isDataRefDefined(taskElementTypeRef)) {
            return Options.some((TaskElementTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(taskElementTypeRef);
        if (!taskElementTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(taskElementTypeCache.get(lookupRef));
    }

    /**
     * Returns the task element type map itself.
     */
    public Map<LookupRef, TaskElementTypeComposite> getTaskElementTypeCache() {
        return taskElementTypeCache;
    }

    /**
     * Registers a component dependency under the string derived from its reference.
     */
    public void addComponentDependency(
            final DataRef componentDependencyRef,
            final
            ComponentDependencyComposite componentDependencyComposite) {
        componentDependencyCache.put(new LookupRef(componentDependencyRef),
                componentDependencyComposite);
    }

    /**
     * Looks up a component dependency; matching is by the key string alone.
     */
    public Options.Option<ComponentDependencyComposite> findComponentDependency(
            final DataRef componentDependencyRef) {
        if (!DataRefValidation.isDataRefDefined(componentDependencyRef)) {
            return Options.some((ComponentDependencyComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(componentDependencyRef);
        if (!componentDependencyCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(componentDependencyCache.get(lookupRef));
    }

    /**
     * Returns the component dependency map.
     */
    public Map<LookupRef, ComponentDependencyComposite> getComponentDependencyCache() {
        return componentDependencyCache;
    }

    /**
     * Stores an access right keyed by reference string, replacing any right under an equal key.
     */
    public void addAccessRight(final DataRef accessRightRef,
                               final AccessRightComposite accessRightComposite) {
        accessRightCache.put(new LookupRef(accessRightRef), accessRightComposite);
    }

    /**
     * Finds an access right with the standard undefined, missing and present cases.
     */
    public Options.Option<AccessRightComposite> findAccessRight(
            final DataRef accessRightRef) {
        if (!DataRefValidation.isDataRefDefined(accessRightRef)) {
            return Options.some((AccessRightComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(accessRightRef);
        if (!accessRightCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(accessRightCache.get(lookupRef));
    }

    /**
     * Returns the access right map directly.
     */
    public Map<LookupRef, AccessRightComposite> getAccessRightCache() {
        return accessRightCache;
    }

    /**
     * Adds a data waterfall under the key from its reference.
     */
    public void addDataWaterfall(final DataRef dataWaterfallRef,
                                 final DataWaterfallComposite dataWaterfallComposite) {
        dataWaterfallCache.put(new LookupRef(dataWaterfallRef),
                dataWaterfallComposite);
    }

    /**
     * Resolves a data waterfall; none means nothing was added under that key string.
     */
    public Options.Option<DataWaterfallComposite> findDataWaterfall(
            final DataRef dataWaterfallRef) {
        if (!DataRefValidation.isDataRefDefined(dataWaterfallRef)) {
            return Options.some((DataWaterfallComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataWaterfallRef);
        if (!dataWaterfallCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataWaterfallCache.get(lookupRef));
    }

    /**
     * Returns the live data waterfall map.
     */
    public Map<LookupRef, DataWaterfallComposite> getDataWaterfallCache() {
        return dataWaterfallCache;
    }

    /**
     * Registers a connector keyed by reference string.
     */
    public void addConnector(final DataRef connectorRef,
                             final ConnectorComposite connectorComposite) {
        connectorCache.put(new LookupRef(connectorRef), connectorComposite);
    }

    /**
     * Looks up a connector by the string of a freshly built LookupRef.
     */
    public Options.Option<ConnectorComposite> findConnector(
            final DataRef connectorRef) {
        if (!DataRefValidation.isDataRefDefined(connectorRef)) {
            return Options.some((ConnectorComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(connectorRef);
        if (!connectorCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(connectorCache.get(lookupRef));
    }

    /**
     * Returns the connector map.
     */
    public Map<LookupRef, ConnectorComposite> getConnectorCache() {
        return connectorCache;
    }

    /**
     * Stores a component option type under its reference key string.
     */
    public void addComponentOptionType(
            final DataRef componentOptionTypeRef,
            final
            ComponentOptionTypeComposite componentOptionTypeComposite) {
        componentOptionTypeCache.put(new LookupRef(componentOptionTypeRef),
                componentOptionTypeComposite);
    }

    /**
     * Resolves a component option type with the usual three-way result.
     */
    public Options.Option<ComponentOptionTypeComposite> findComponentOptionType(
            final DataRef componentOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(componentOptionTypeRef)) {
            return Options.some((ComponentOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(componentOptionTypeRef);
        if (!componentOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(componentOptionTypeCache.get(lookupRef));
    }

    /**
     * Returns the component option type map itself.
     */
    public Map<LookupRef, ComponentOptionTypeComposite> getComponentOptionTypeCache() {
        return componentOptionTypeCache;
    }

    /**
     * Adds a field option type keyed by reference string.
     */
    public void addFieldOptionType(final DataRef fieldOptionTypeRef,
                                   final FieldOptionTypeComposite fieldOptionTypeComposite) {
        fieldOptionTypeCache.put(new LookupRef(fieldOptionTypeRef),
                fieldOptionTypeComposite);
    }

    /**
     * Finds a field option type; an undefined reference gives some(null) before any key is made.
     */
    public Options.Option<FieldOptionTypeComposite> findFieldOptionType(
            final DataRef fieldOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(fieldOptionTypeRef)) {
            return Options.some((FieldOptionTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(fieldOptionTypeRef);
        if (!fieldOptionTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(fieldOptionTypeCache.get(lookupRef));
    }

    /**
     * Returns the field option type map.
     */
    public Map<LookupRef, FieldOptionTypeComposite> getFieldOptionTypeCache() {
        return fieldOptionTypeCache;
    }

    /**
     * Registers a technology under the string derived from its reference.
     */
    public void addTechnology(final DataRef technologyRef,
                              final TechnologyComposite technologyComposite) {
        technologyCache.put(new LookupRef(technologyRef), technologyComposite);
    }

    /**
     * Resolves a technology; references to it made before its add return none.
     */
    public Options.Option<TechnologyComposite> findTechnology(
            final DataRef technologyRef) {
        if (!DataRefValidation.isDataRefDefined(technologyRef)) {
            return Options.some((TechnologyComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(technologyRef);
        if (!technologyCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(technologyCache.get(lookupRef));
    }

    /**
     * Returns the live technology map.
     */
    public Map<LookupRef, TechnologyComposite> getTechnologyCache() {
        return technologyCache;
    }

    /**
     * Stores a link field keyed by reference string, overwriting any earlier link field under an
     * equal key.
     */
    public void addLinkField(final DataRef linkFieldRef,
                             final LinkFieldComposite linkFieldComposite) {
        linkFieldCache.put(new LookupRef(linkFieldRef), linkFieldComposite);
    }

    /**
     * Looks up a link field with the standard three outcomes.
     */
    public Options.Option<LinkFieldComposite> findLinkField(
            final DataRef linkFieldRef) {
        if (!DataRefValidation.isDataRefDefined(linkFieldRef)) {
            return Options.some((LinkFieldComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(linkFieldRef);
        if (!linkFieldCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(linkFieldCache.get(lookupRef));
    }

    /**
     * Returns the link field map without copying.
     */
    public Map<LookupRef, LinkFieldComposite> getLinkFieldCache() {
        return linkFieldCache;
    }

    /**
     * Adds a technical infrastructure under the key from its reference.
     */
    public void addTechnicalInfrastructure(
            final DataRef technicalInfrastructureRef,
            final
            TechnicalInfrastructureComposite technicalInfrastructureComposite) {
        technicalInfrastructureCache.put(new LookupRef(
                technicalInfrastructureRef), technicalInfrastructureComposite);
    }

    /**
     * Resolves a technical infrastructure by key string.
     */
    public Options.Option<TechnicalInfrastructureComposite> findTechnicalInfrastructure(
            final DataRef technicalInfrastructureRef) {
        if (!DataRefValidation
                .isDataRefDefined(technicalInfrastructureRef)) {
            return Options
                    .some((TechnicalInfrastructureComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(technicalInfrastructureRef);
        if (!technicalInfrastructureCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(technicalInfrastructureCache.get(lookupRef));
    }

    /**
     * Returns the technical infrastructure map.
     */
    public Map<LookupRef, TechnicalInfrastructureComposite> getTechnicalInfrastructureCache() {
        return technicalInfrastructureCache;
    }

    /**
     * Registers a reference field keyed by reference string.
     */
    public void addReferenceField(final DataRef referenceFieldRef,
                                  final ReferenceFieldComposite referenceFieldComposite) {
        referenceFieldCache.put(new LookupRef(referenceFieldRef),
                referenceFieldComposite);
    }

    /**
     * Finds a reference field; none marks a defined reference with no entry behind it.
     */
    public Options.Option<ReferenceFieldComposite> findReferenceField(
            final DataRef referenceFieldRef) {
        if (!DataRefValidation.isDataRefDefined(referenceFieldRef)) {
            return Options.some((ReferenceFieldComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(referenceFieldRef);
        if (!referenceFieldCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(referenceFieldCache.get(lookupRef));
    }

    /**
     * Returns the reference field map itself.
     */
    public Map<LookupRef, ReferenceFieldComposite> getReferenceFieldCache() {
        return referenceFieldCache;
    }

    /**
     * Stores an application profile under the string derived from its reference.
     */
    public void addApplicationProfile(
            final DataRef applicationProfileRef,
            final
            ApplicationProfileComposite applicationProfileComposite) {
        applicationProfileCache.put(new LookupRef(applicationProfileRef),
                applicationProfileComposite);
    }

    /**
     * Resolves an application profile into present null, none, or the stored profile.
     */
    public Options.Option<ApplicationProfileComposite> findApplicationProfile(
            final DataRef applicationProfileRef) {
        if (!DataRefValidation.isDataRefDefined(applicationProfileRef)) {
            return Options.some((ApplicationProfileComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(applicationProfileRef);
        if (!applicationProfileCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(applicationProfileCache.get(lookupRef));
    }

    /**
     * Returns the live application profile map.
     */
    public Map<LookupRef, ApplicationProfileComposite> getApplicationProfileCache() {
        return applicationProfileCache;
    }

    /**
     * Adds a data element connector keyed by reference string.
     */
    public void addDataElementConnector(
            final DataRef dataElementConnectorRef,
            final
            DataElementConnectorComposite dataElementConnectorComposite) {
        dataElementConnectorCache.put(
                new LookupRef(dataElementConnectorRef),
                dataElementConnectorComposite);
    }

    /**
     * Looks up a data element connector with the usual three results.
     */
    public Options.Option<DataElementConnectorComposite> findDataElementConnector(
            final DataRef dataElementConnectorRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementConnectorRef)) {
            return Options.some((DataElementConnectorComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(dataElementConnectorRef);
        if (!dataElementConnectorCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(dataElementConnectorCache.get(lookupRef));
    }

    /**
     * Returns the data element connector map.
     */
    public Map<LookupRef, DataElementConnectorComposite> getDataElementConnectorCache() {
        return dataElementConnectorCache;
    }

    /**
     * Registers a source type under the key from its reference.
     */
    public void addSourceType(final DataRef sourceTypeRef,
                              final SourceTypeComposite sourceTypeComposite) {
        sourceTypeCache.put(new LookupRef(sourceTypeRef), sourceTypeComposite);
    }

    /**
     * Resolves a source type; a defined reference whose type was never added gives none.
     */
    public Options.Option<SourceTypeComposite> findSourceType(
            final DataRef sourceTypeRef) {
        if (!DataRefValidation.isDataRefDefined(sourceTypeRef)) {
            return Options.some((SourceTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(sourceTypeRef);
        if (!sourceTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(sourceTypeCache.get(lookupRef));
    }

    /**
     * Returns the source type map directly.
     */
    public Map<LookupRef, SourceTypeComposite> getSourceTypeCache() {
        return sourceTypeCache;
    }

    /**
     * Stores a layer source keyed by reference string.
     */
    public void addLayerSource(final DataRef layerSourceRef,
                               final LayerSourceComposite layerSourceComposite) {
        layerSourceCache.put(new LookupRef(layerSourceRef), layerSourceComposite);
    }

    /**
     * Finds a layer source by string match on the rebuilt key.
     */
    public Options.Option<LayerSourceComposite> findLayerSource(
            final DataRef layerSourceRef) {
        if (!DataRefValidation.isDataRefDefined(layerSourceRef)) {
            return Options.some((LayerSourceComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(layerSourceRef);
        if (!layerSourceCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(layerSourceCache.get(lookupRef));
    }

    /**
     * Returns the layer source map.
     */
    public Map<LookupRef, LayerSourceComposite> getLayerSourceCache() {
        return layerSourceCache;
    }

    /**
     * Adds a subspace under the string derived from its reference.
     */
    public void addSubspace(final DataRef subspaceRef,
                            final SubspaceComposite subspaceComposite) {
        subspaceCache.put(new LookupRef(subspaceRef), subspaceComposite);
    }

    /**
     * Resolves a subspace with the standard undefined, missing and present cases.
     */
    public Options.Option<SubspaceComposite> findSubspace(
            final DataRef subspaceRef) {
        if (!DataRefValidation.isDataRefDefined(subspaceRef)) {
            return Options.some((SubspaceComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(subspaceRef);
        if (!subspaceCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(subspaceCache.get(lookupRef));
    }

    /**
     * Returns the live subspace map.
     */
    public Map<LookupRef, SubspaceComposite> getSubspaceCache() {
        return subspaceCache;
    }

    /**
     * Registers a connector type keyed by reference string, replacing any type under an equal key.
     */
    public void addConnectorType(final DataRef connectorTypeRef,
                                 final ConnectorTypeComposite connectorTypeComposite) {
        connectorTypeCache.put(new LookupRef(connectorTypeRef),
                connectorTypeComposite);
    }

    /**
     * Looks up a connector type; none means it was not added before this call.
     */
    public Options.Option<ConnectorTypeComposite> findConnectorType(
            final DataRef connectorTypeRef) {
        if (!DataRefValidation.isDataRefDefined(connectorTypeRef)) {
            return Options.some((ConnectorTypeComposite) null);
        }

        final LookupRef lookupRef = new LookupRef(connectorTypeRef);
        if (!connectorTypeCache.containsKey(lookupRef)) {
            return Options.none();
        }

        return Options.some(connectorTypeCache.get(lookupRef));
    }

    /**
     * Returns the connector type map itself.
     */
    public Map<LookupRef, ConnectorTypeComposite> getConnectorTypeCache() {
        return connectorTypeCache;
    }

    /**
     * Map key that reduces a DataRef to one string, so references built separately for the same
     * element find the same entry. Being a non-static inner class, each key also holds a link to
     * the enclosing context, though equals and hashCode use only the string.
     */
    private class LookupRef {

        /**
         * Holds either the functional key string or the plain name; it is final, which keeps the
         * hash code stable while the key sits in a map.
         */
        private final String mName;

        /**
         * A null dataRef fails the instanceof test and then throws NullPointerException at
         * getName, so every add and every find past the definedness check needs a non-null
         * reference.
         */
        LookupRef(final DataRef dataRef) {
            // References carrying a functional key are matched by that key's string form, and
            // their name is ignored.
            if (dataRef instanceof DataRefWithFunctionalKey) {
                mName = ((DataRefWithFunctionalKey) dataRef).getFunctionalKeyAsString();

            } else {
                // Plain references are matched by name; a null name is stored as is, and then
                // hashCode or equals throws NullPointerException when the key is used in a map.
                mName = dataRef.getName();
            }
        }

        /**
         * Two keys are equal exactly when their strings are equal, so a functional-key reference
         * and a plain reference whose name equals that key string land on the same entry.
         */
        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            // Rejects null and any object that is not a LookupRef, as the equals contract
            // requires.
            if (!(object instanceof LookupRef)) {
                return false;
            }
            final LookupRef other = (LookupRef) object;
            // mName is dereferenced here, so a key whose string is null throws instead of
            // comparing.
            return mName.equals(other.mName);
        }

        /**
         * Hashes the same string that equals compares, keeping equal keys in the same HashMap
         * bucket as the equals/hashCode contract requires.
         */
        @Override
        public int hashCode() {
            return mName.hashCode();
        }
    }
}
