/*
 * Converts an ApplicationInstanceTree into an ApplicationInstanceComposite in two passes over a
 * shared mapping context. registerTree creates the empty composite, records it in the
 * ElementsTreeToCompositeMappingContext under the tree's data ref, stubs four base refs and
 * registers the option trees. mapTree then copies the scalar fields and replaces each DataRef with
 * the composite found or created in that context. convertTree runs both passes in that order, and
 * transformTree adds an enrichment step afterwards. mapTree reads the option composites that
 * registerTree made, so it must run on a composite that registerTree produced for the same tree.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.CompositeLoader;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.BusinessLogicSettingsComposite;
import net.pellenor.settings.DeployBaseComposite;
import net.pellenor.settings.DeployBaseCompositeFactory;
import net.pellenor.settings.ExpandBaseComposite;
import net.pellenor.settings.ExpandBaseCompositeFactory;
import net.pellenor.settings.GlobalOptionSettingsComposite;
import net.pellenor.settings.PresentationSettingsComposite;
import net.pellenor.settings.SourceBaseComposite;
import net.pellenor.settings.SourceBaseCompositeFactory;
import net.pellenor.settings.TechnicalInfrastructureComposite;
import net.pellenor.settings.TechnologyStackComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ApplicationInstanceTreeToComposite implements TreeToComposite<ApplicationInstanceTree, ApplicationInstanceComposite> {

    /**
     * Passed on to every helper converter, loader and enricher this class creates. The
     * element-specific context is fetched from it with getMappingContext and cast, which throws
     * ClassCastException if the returned object is some other type.
     */
    private final CompositeMappingContext mappingContext;

    public ApplicationInstanceTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Stores this context type in the same field, so both constructors produce a converter that
     * behaves the same way.
     */
    public ApplicationInstanceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null tree gives null. Registration has to come first, because mapTree reads the option
     * composites that registerTree put on the composite.
     */
    public ApplicationInstanceComposite convertTree(ApplicationInstanceTree tree) {
        if (tree != null) {
            ApplicationInstanceComposite composite = registerTree(tree);
            mapTree(tree, composite);
            return composite;
        } else {
            return null;
        }
    }

    /**
     * Same as convertTree, but the enricher runs only after every field and reference has been
     * mapped.
     */
    public ApplicationInstanceComposite transformTree(ApplicationInstanceTree tree) {
        if (tree != null) {
            ApplicationInstanceComposite composite = convertTree(tree);
            resolveOptions(composite);
            return composite;
        } else {
            return null;
        }
    }

    /**
     * Does not check tree for null; only convertTree and transformTree do. The composite goes into
     * the context before anything else, keyed by the DataRef built from the tree's current id,
     * name and application, so those values must already be final when this runs.
     */
    public ApplicationInstanceComposite registerTree(ApplicationInstanceTree tree) {
        DataRef dataRef = tree.getDataRef();

        ApplicationInstanceComposite composite = new ApplicationInstanceComposite();
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addApplicationInstance(dataRef, composite);

        // The loader shares this context. The four refs stubbed here are the same four that
        // mapTree later resolves with find-or-create instead of throwing.
        CompositeLoader compositeLoader = new CompositeLoader(mappingContext);
        compositeLoader.stub(new SourceBaseCompositeFactory(), tree.getCustomBase());
        compositeLoader.stub(new ExpandBaseCompositeFactory(), tree.getExpandBase());
        compositeLoader.stub(new ExpanderVersionCompositeFactory(), tree.getExpanderVersion());
        compositeLoader.stub(new DeployBaseCompositeFactory(), tree.getDeployBase());

        // Produces one entry per option tree, in the same order, with null for a null tree, so
        // mapTree can pair trees and composites by index.
        composite.setApplicationInstanceOptions(registerApplicationInstanceOptions(tree, tree.getApplicationInstanceOptions()));
        return composite;
    }

    /**
     * The name list fixes the order in which references are resolved. Each name has one matching
     * branch, and a name added to the list without a branch is skipped with no error.
     */
    public void mapTree(ApplicationInstanceTree tree, ApplicationInstanceComposite composite) {

        List<String> defaultMapping = new ArrayList<String>(Arrays.asList(
                "application",
                "customBase",
                "expandBase",
                "expanderVersion",
                "globalOptionSettings",
                "presentationSettings",
                "businessLogicSettings",
                "technicalInfrastructure",
                "deployBase",
                "applicationInstanceOptions"));

        // Scalar fields are copied first, so id, name and the other values are already on the
        // composite if a later reference lookup throws.
        transformValues(tree, composite);
        for (String mappedFieldName : defaultMapping) {
            // Required reference: an undefined ref gives null, but a defined ref that the context
            // cannot find throws RuntimeException.
            if (mappedFieldName.equals("application")) {
                DataRef applicationRef = tree.getApplication();
                composite.setApplication(getApplicationRef(applicationRef));
            } else if (mappedFieldName.equals("customBase")) {
                DataRef customBaseRef = tree.getCustomBase();
                composite.setCustomBase(getSourceBaseRef(customBaseRef));
            } else if (mappedFieldName.equals("expandBase")) {
                DataRef expandBaseRef = tree.getExpandBase();
                composite.setExpandBase(getExpandBaseRef(expandBaseRef));
            } else if (mappedFieldName.equals("expanderVersion")) {
                DataRef expanderVersionRef = tree.getExpanderVersion();
                composite.setExpanderVersion(getExpanderVersionRef(expanderVersionRef));
            } else if (mappedFieldName.equals("globalOptionSettings")) {
                DataRef globalOptionSettingsRef = tree.getGlobalOptionSettings();
                composite.setGlobalOptionSettings(getGlobalOptionSettingsRef(globalOptionSettingsRef));
            } else if (mappedFieldName.equals("presentationSettings")) {
                DataRef presentationSettingsRef = tree.getPresentationSettings();
                composite.setPresentationSettings(getPresentationSettingsRef(presentationSettingsRef));
            } else if (mappedFieldName.equals("businessLogicSettings")) {
                DataRef businessLogicSettingsRef = tree.getBusinessLogicSettings();
                composite.setBusinessLogicSettings(getBusinessLogicSettingsRef(businessLogicSettingsRef));
            } else if (mappedFieldName.equals("technicalInfrastructure")) {
                DataRef technicalInfrastructureRef = tree.getTechnicalInfrastructure();
                composite.setTechnicalInfrastructure(getTechnicalInfrastructureRef(technicalInfrastructureRef));
            } else if (mappedFieldName.equals("deployBase")) {
                DataRef deployBaseRef = tree.getDeployBase();
                composite.setDeployBase(getDeployBaseRef(deployBaseRef));
            } else if (mappedFieldName.equals("applicationInstanceOptions")) {
                // Reads the option list from the composite, so registerTree must have filled it.
                // If options were added to the tree after registration, get(i) on the composite
                // list runs past its end.
                mapApplicationInstanceOptions(tree, tree.getApplicationInstanceOptions(), composite.getApplicationInstanceOptions());
            }
        }

        // Mapped after the loop and without an isDataRefDefined check, so every stack ref must
        // already be in the context; an empty list gives an empty list.
        composite.setTechnologyStacks(mapTechnologyStacks(tree.getTechnologyStacks()));
    }

    /**
     * Runs after mapping, so the enricher gets a composite whose references are already resolved.
     */
    public void resolveOptions(ApplicationInstanceComposite composite) {
        ApplicationInstanceCompositeEnricher instanceEnricher = new ApplicationInstanceCompositeEnricher(mappingContext);
        instanceEnricher.enrich(composite);
    }

    private void transformValues(ApplicationInstanceTree tree, ApplicationInstanceComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setShortName(tree.getShortName());
        composite.setVersion(tree.getVersion());

        composite.setDescription(tree.getDescription());
        composite.setDisabled(tree.getDisabled());
        composite.setStatus(tree.getStatus());
        composite.setReleaseDate(tree.getReleaseDate());
    }

    /**
     * All of the get...Ref helpers follow this pattern: a ref that DataRefValidation reports as
     * undefined gives null; otherwise the context is searched.
     */
    private ApplicationComposite getApplicationRef(DataRef applicationRef) {
        if (!DataRefValidation.isDataRefDefined(applicationRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<ApplicationComposite> maybeApplication = compMappingContext.findApplication(applicationRef);
        if (maybeApplication.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Application('%s')", applicationRef.toString()));
        } else {
            return maybeApplication.getValue();
        }
    }

    private SourceBaseComposite getSourceBaseRef(DataRef sourceBaseRef) {
        if (!DataRefValidation.isDataRefDefined(sourceBaseRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<SourceBaseComposite> maybeSourceBase = compMappingContext.findSourceBase(sourceBaseRef);
        if (maybeSourceBase.isEmpty()) {
            // Example: a ref named core that is not yet in the context gives a new
            // SourceBaseComposite named core, stored under that ref. A second instance that points
            // at the same ref then reuses it.
            SourceBaseComposite sourceBaseComposite = new SourceBaseComposite();
            sourceBaseComposite.setName(sourceBaseRef.getName());
            compMappingContext.addSourceBase(sourceBaseRef, sourceBaseComposite);
            return sourceBaseComposite;
        } else {
            return maybeSourceBase.getValue();
        }
    }

    private ExpandBaseComposite getExpandBaseRef(DataRef expandBaseRef) {
        if (!DataRefValidation.isDataRefDefined(expandBaseRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<ExpandBaseComposite> maybeExpandBase = compMappingContext.findExpandBase(expandBaseRef);
        if (maybeExpandBase.isEmpty()) {
            ExpandBaseComposite expandBaseComposite = new ExpandBaseComposite();
            expandBaseComposite.setName(expandBaseRef.getName());
            compMappingContext.addExpandBase(expandBaseRef, expandBaseComposite);
            return expandBaseComposite;
        } else {
            return maybeExpandBase.getValue();
        }
    }

    private ExpanderVersionComposite getExpanderVersionRef(DataRef expanderVersionRef) {
        if (!DataRefValidation.isDataRefDefined(expanderVersionRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<ExpanderVersionComposite> maybeExpanderVersion = compMappingContext.findExpanderVersion(expanderVersionRef);
        if (maybeExpanderVersion.isEmpty()) {
            ExpanderVersionComposite expanderVersionComposite = new ExpanderVersionComposite();
            expanderVersionComposite.setName(expanderVersionRef.getName());
            compMappingContext.addExpanderVersion(expanderVersionRef, expanderVersionComposite);
            return expanderVersionComposite;
        } else {
            return maybeExpanderVersion.getValue();
        }
    }

    private GlobalOptionSettingsComposite getGlobalOptionSettingsRef(DataRef globalOptionSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(globalOptionSettingsRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<GlobalOptionSettingsComposite> maybeGlobalOptionSettings = compMappingContext.findGlobalOptionSettings(globalOptionSettingsRef);
        if (maybeGlobalOptionSettings.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find GlobalOptionSettings('%s')", globalOptionSettingsRef.toString()));
        } else {
            return maybeGlobalOptionSettings.getValue();
        }
    }

    private PresentationSettingsComposite getPresentationSettingsRef(DataRef presentationSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(presentationSettingsRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<PresentationSettingsComposite> maybePresentationSettings = compMappingContext.findPresentationSettings(presentationSettingsRef);
        if (maybePresentationSettings.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find PresentationSettings('%s')", presentationSettingsRef.toString()));
        } else {
            return maybePresentationSettings.getValue();
        }
    }

    private BusinessLogicSettingsComposite getBusinessLogicSettingsRef(DataRef businessLogicSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(businessLogicSettingsRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<BusinessLogicSettingsComposite> maybeBusinessLogicSettings = compMappingContext.findBusinessLogicSettings(businessLogicSettingsRef);
        if (maybeBusinessLogicSettings.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find BusinessLogicSettings('%s')", businessLogicSettingsRef.toString()));
        } else {
            return maybeBusinessLogicSettings.getValue();
        }
    }

    private TechnicalInfrastructureComposite getTechnicalInfrastructureRef(DataRef technicalInfrastructureRef) {
        if (!DataRefValidation.isDataRefDefined(technicalInfrastructureRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<TechnicalInfrastructureComposite> maybeTechnicalInfrastructure = compMappingContext.findTechnicalInfrastructure(technicalInfrastructureRef);
        if (maybeTechnicalInfrastructure.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find TechnicalInfrastructure('%s')", technicalInfrastructureRef.toString()));
        } else {
            return maybeTechnicalInfrastructure.getValue();
        }
    }

    private DeployBaseComposite getDeployBaseRef(DataRef deployBaseRef) {
        if (!DataRefValidation.isDataRefDefined(deployBaseRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<DeployBaseComposite> maybeDeployBase = compMappingContext.findDeployBase(deployBaseRef);
        if (maybeDeployBase.isEmpty()) {
            DeployBaseComposite deployBaseComposite = new DeployBaseComposite();
            deployBaseComposite.setName(deployBaseRef.getName());
            compMappingContext.addDeployBase(deployBaseRef, deployBaseComposite);
            return deployBaseComposite;
        } else {
            return maybeDeployBase.getValue();
        }
    }

    /**
     * Sets the option's back-reference to this instance's data ref before the option tree is
     * registered. A null option tree gives a null entry.
     */
    private ApplicationInstanceOptionComposite registerApplicationInstanceOptions(ApplicationInstanceTree tree, ApplicationInstanceOptionTree applicationInstanceOptionTree) {
        if (applicationInstanceOptionTree == null) {
            return null;
        }
        applicationInstanceOptionTree.setApplicationInstance(tree.getDataRef());

        ApplicationInstanceOptionTreeToComposite applicationInstanceOptionTreeToComposite = new ApplicationInstanceOptionTreeToComposite(mappingContext);
        return applicationInstanceOptionTreeToComposite.registerTree(applicationInstanceOptionTree);
    }

    private List<ApplicationInstanceOptionComposite> registerApplicationInstanceOptions(
            ApplicationInstanceTree tree, List<ApplicationInstanceOptionTree> applicationInstanceOptionTreeList) {

        List<ApplicationInstanceOptionComposite> applicationInstanceOptionCompositeList = new ArrayList<ApplicationInstanceOptionComposite>();
        // Example: trees [A, null, B] give composites [cA, null, cB]. The null keeps positions
        // aligned for mapApplicationInstanceOptions.
        for(ApplicationInstanceOptionTree applicationInstanceOption : applicationInstanceOptionTreeList) {
            applicationInstanceOptionCompositeList.add(registerApplicationInstanceOptions(tree, applicationInstanceOption));
        }
        return applicationInstanceOptionCompositeList;
    }

    private void mapApplicationInstanceOption(
            ApplicationInstanceTree tree,
            ApplicationInstanceOptionTree applicationInstanceOptionTree,
            ApplicationInstanceOptionComposite applicationInstanceOptionComposite) {

        // Skips a null tree and leaves the matching null composite as it is.
        if (applicationInstanceOptionTree == null) {
            return;
        }

        ApplicationInstanceOptionTreeToComposite applicationInstanceOptionTreeToComposite = new ApplicationInstanceOptionTreeToComposite(mappingContext);
        applicationInstanceOptionTreeToComposite.mapTree(applicationInstanceOptionTree, applicationInstanceOptionComposite);
    }

    private void mapApplicationInstanceOptions(
            ApplicationInstanceTree tree,
            List<ApplicationInstanceOptionTree> applicationInstanceOptionTreeList,
            List<ApplicationInstanceOptionComposite> applicationInstanceOptionCompositeList) {

        // Pairs trees and composites by position. This relies on
        // registerApplicationInstanceOptions having built a list with the same length and order as
        // the tree list.
        for(int i=0; i < applicationInstanceOptionTreeList.size(); i++) {
            ApplicationInstanceOptionTree applicationInstanceOptionTree = applicationInstanceOptionTreeList.get(i);
            ApplicationInstanceOptionComposite applicationInstanceOptionComposite = applicationInstanceOptionCompositeList.get(i);
            mapApplicationInstanceOption(tree, applicationInstanceOptionTree, applicationInstanceOptionComposite);
        }
    }

    private List<TechnologyStackComposite> mapTechnologyStacks(List<DataRef> refs) {
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        List<TechnologyStackComposite> composites = new ArrayList<>();
        for(DataRef dataRef : refs) {
            // Unlike the single-ref helpers, a missing stack is never created. The first
            // unresolved ref throws MappingException naming it, and any stacks already collected
            // are not returned.
            Options.Option<TechnologyStackComposite> composite = compMappingContext.findTechnologyStack(dataRef);
            if (composite.isEmpty()) {
                throw new MappingException("Missing TechnologyStack '"+ dataRef +"'");
            } else {
                composites.add(composite.getValue());
            }
        }
        return composites;
    }

}
