/*
 * Turns an application instance composite into its tree form. Scalar values are copied across.
 * Each single linked composite becomes its data ref, or NullDataRef.EMPTY_DATA_REF when unset.
 * Options are converted into option trees by their own converter, and technology stacks become a
 * list of refs. Deployments, the element option list and the single deployment field are not
 * carried into the tree. Any exception during mapping is wrapped in a MappingException that names
 * the composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.BusinessLogicSettingsComposite;
import net.pellenor.settings.DeployBaseComposite;
import net.pellenor.settings.ExpandBaseComposite;
import net.pellenor.settings.GlobalOptionSettingsComposite;
import net.pellenor.settings.PresentationSettingsComposite;
import net.pellenor.settings.SourceBaseComposite;
import net.pellenor.settings.TechnicalInfrastructureComposite;
import net.pellenor.settings.TechnologyStackComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ApplicationInstanceCompositeToTree
        implements CompositeToTree<ApplicationInstanceComposite, ApplicationInstanceTree> {

    private final CompositeMappingContext mappingContext;

    public ApplicationInstanceCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Either kind of context is accepted. This one is stored in the CompositeMappingContext field,
     * so the type must be a subtype of it.
     */
    public ApplicationInstanceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ApplicationInstanceTree convertComposite(ApplicationInstanceComposite composite) {
        // A null composite gives a null tree, not an exception.
        if (composite == null) {
            return null;
        }

        // Catches every Exception, including a NullPointerException from a null list, and rethrows
        // it as a MappingException with the original as its cause.
        try {
            ApplicationInstanceTree tree = new ApplicationInstanceTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ApplicationInstanceTree", e);
        }
    }

    @Override
    public ApplicationInstanceTree transformComposite(ApplicationInstanceComposite composite) {
        // Same as convertComposite; both interface entry points lead to one mapping path.
        return convertComposite(composite);
    }

    private void transformValues(ApplicationInstanceComposite composite, ApplicationInstanceTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setShortName(composite.getShortName());
        tree.setVersion(composite.getVersion());
        tree.setDescription(composite.getDescription());
        tree.setDisabled(composite.getDisabled());
        tree.setStatus(composite.getStatus());
        tree.setReleaseDate(composite.getReleaseDate());
    }

    private void mapComposite(ApplicationInstanceComposite composite, ApplicationInstanceTree tree) {
        transformValues(composite, tree);
        // Each related composite is written as a reference, not as a nested tree, so the tree
        // holds only refs to the application and the settings.
        tree.setApplication(getApplicationDataRef(composite.getApplication()));
        tree.setCustomBase(getSourceBaseDataRef(composite.getCustomBase()));
        tree.setExpandBase(getExpandBaseDataRef(composite.getExpandBase()));
        tree.setExpanderVersion(getExpanderVersionDataRef(composite.getExpanderVersion()));
        tree.setGlobalOptionSettings(getGlobalOptionSettingsDataRef(composite.getGlobalOptionSettings()));
        tree.setPresentationSettings(getPresentationSettingsDataRef(composite.getPresentationSettings()));
        tree.setBusinessLogicSettings(getBusinessLogicSettingsDataRef(composite.getBusinessLogicSettings()));
        tree.setTechnicalInfrastructure(getTechnicalInfrastructureDataRef(composite.getTechnicalInfrastructure()));
        tree.setDeployBase(getDeployBaseDataRef(composite.getDeployBase()));

        tree.setApplicationInstanceOptions(mapApplicationInstanceOptions(composite.getApplicationInstanceOptions()));
        tree.setTechnologyStacks(mapTechnologyStacks(composite.getTechnologyStacks()));
    }

    /**
     * Returns the empty ref for null, so the tree never gets null for this link. Each
     * get...DataRef helper below works the same way for its own type.
     */
    private DataRef getApplicationDataRef(ApplicationComposite application) {
        if (application == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return application.getDataRef();
    }

    private DataRef getSourceBaseDataRef(SourceBaseComposite sourceBase) {
        if (sourceBase == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return sourceBase.getDataRef();
    }

    private DataRef getExpandBaseDataRef(ExpandBaseComposite expandBase) {
        if (expandBase == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expandBase.getDataRef();
    }

    private DataRef getExpanderVersionDataRef(ExpanderVersionComposite expanderVersion) {
        if (expanderVersion == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expanderVersion.getDataRef();
    }

    private DataRef getGlobalOptionSettingsDataRef(GlobalOptionSettingsComposite globalOptionSettings) {
        if (globalOptionSettings == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return globalOptionSettings.getDataRef();
    }

    private DataRef getPresentationSettingsDataRef(PresentationSettingsComposite presentationSettings) {
        if (presentationSettings == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return presentationSettings.getDataRef();
    }

    private DataRef getBusinessLogicSettingsDataRef(BusinessLogicSettingsComposite businessLogicSettings) {
        if (businessLogicSettings == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return businessLogicSettings.getDataRef();
    }

    private DataRef getTechnicalInfrastructureDataRef(TechnicalInfrastructureComposite technicalInfrastructure) {
        if (technicalInfrastructure == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return technicalInfrastructure.getDataRef();
    }

    private DataRef getDeployBaseDataRef(DeployBaseComposite deployBase) {
        if (deployBase == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return deployBase.getDataRef();
    }

    /**
     * A null option gives a null tree, which mapApplicationInstanceOptions then drops. Each call
     * builds a new option converter that shares this context.
     */
    private ApplicationInstanceOptionTree mapApplicationInstanceOption(ApplicationInstanceOptionComposite applicationInstanceOptionComposite) {
        if (applicationInstanceOptionComposite == null) {
            return null;
        }

        ApplicationInstanceOptionCompositeToTree applicationInstanceOptionCompositeToTree
                = new ApplicationInstanceOptionCompositeToTree(mappingContext);
        return applicationInstanceOptionCompositeToTree.transformComposite(applicationInstanceOptionComposite);
    }

    private List<ApplicationInstanceOptionTree> mapApplicationInstanceOptions(List<ApplicationInstanceOptionComposite> applicationInstanceOptionCompositeList) {
        // Builds a new mutable list with null results left out, so it can be shorter than the
        // input. Example: [a, null, b] gives [treeA, treeB].
        List<ApplicationInstanceOptionTree> trees = new ArrayList<>();

        for (ApplicationInstanceOptionComposite applicationInstanceOptionComposite : applicationInstanceOptionCompositeList) {
            ApplicationInstanceOptionTree applicationInstanceOptionTree
                    = mapApplicationInstanceOption(applicationInstanceOptionComposite);

            if (applicationInstanceOptionTree != null) {
                trees.add(applicationInstanceOptionTree);
            }
        }
        return trees;
    }

    /**
     * Maps each stack to its ref in order. There is no null filtering here: a null entry throws
     * inside the stream, and convertComposite wraps that in a MappingException.
     */
    private List<DataRef> mapTechnologyStacks(List<TechnologyStackComposite> composites) {
        return composites.stream()
                .map(TechnologyStackComposite::getDataRef)
                .collect(Collectors.toList());
    }
}
