/*
 * Converts an ApplicationExpansionSettingsComposite into an ApplicationExpansionSettingsTree.
 * convertComposite, which transformComposite simply calls, creates an empty tree and copies the
 * scalar values into it. It replaces the application instance with its DataRef, converts each of
 * five child lists through per-type converters that share this object's mapping context, and
 * reduces expansion resources to DataRefs only. A null source gives null. Any exception raised
 * during mapping is rethrown as a MappingException that names the source and keeps the original as
 * its cause.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionCompositeToTree;
import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ApplicationExpansionSettingsCompositeToTree implements CompositeToTree<ApplicationExpansionSettingsComposite, ApplicationExpansionSettingsTree> {
    /**
     * Stored as a CompositeMappingContext whichever constructor is used, and handed unchanged to
     * every child converter.
     */
    private final CompositeMappingContext mappingContext;

    public ApplicationExpansionSettingsCompositeToTree(CompositeMappingContext compositeMappingContext) {
        this.mappingContext = compositeMappingContext;
    }

    /**
     * The assignment below compiles, so TreeToCompositeMappingContext is a
     * CompositeMappingContext. After construction, both constructors leave the object in the same
     * kind of state.
     */
    public ApplicationExpansionSettingsCompositeToTree(TreeToCompositeMappingContext treeToCompositeMappingContext) {
        this.mappingContext = treeToCompositeMappingContext;
    }

    @Override
    public ApplicationExpansionSettingsTree convertComposite(ApplicationExpansionSettingsComposite source) {
        // A null source gives null, not an empty tree.
        if (source == null) {
            return null;
        }

        // The catch below wraps every failure in a MappingException, including a
        // NullPointerException from a null child list or an exception thrown by a child converter.
        try {
            ApplicationExpansionSettingsTree result = new ApplicationExpansionSettingsTree();
            mapComposite(source, result);
            return result;
        } catch (Exception e) {
            // The message uses the source's toString, so its text depends on how the composite
            // prints itself.
            throw new MappingException("Failed to transform " + source + " to ApplicationExpansionSettingsTree", e);
        }
    }

    @Override
    public ApplicationExpansionSettingsTree transformComposite(ApplicationExpansionSettingsComposite source) {
        // Alias required by the interface; it behaves exactly like convertComposite.
        return convertComposite(source);
    }

    /**
     * The six scalar values are copied as they are, with no defaulting or validation, so nulls
     * pass through.
     */
    private void transformValues(ApplicationExpansionSettingsComposite source, ApplicationExpansionSettingsTree destination) {
        destination.setId(source.getId());
        destination.setName(source.getName());
        destination.setExpandersVersion(source.getExpandersVersion());
        destination.setExpansionDirectory(source.getExpansionDirectory());
        destination.setExcludeDefaultExpanders(source.getExcludeDefaultExpanders());
        destination.setUseComponentFile(source.getUseComponentFile());
    }

    private void mapComposite(ApplicationExpansionSettingsComposite source, ApplicationExpansionSettingsTree destination) {
        transformValues(source, destination);

        // The tree holds only a reference to the application instance, not a nested tree. A
        // missing instance becomes NullDataRef.EMPTY_DATA_REF rather than null.
        destination.setApplicationInstance(getApplicationInstanceDataRef(source.getApplicationInstance()));

        // Each child list is rebuilt as a new list of trees. A null source list throws inside the
        // loop, and that error reaches the caller as a MappingException.
        destination.setApplicationDirectorys(mapApplicationDirectorys(source.getApplicationDirectorys()));
        destination.setComponentDirectorys(mapComponentDirectorys(source.getComponentDirectorys()));
        destination.setSettingsDirectorys(mapSettingsDirectorys(source.getSettingsDirectorys()));
        destination.setExpanderConfigFiles(mapExpanderConfigFiles(source.getExpanderConfigFiles()));
        destination.setExpansionOptions(mapExpansionOptions(source.getExpansionOptions()));
        // Expansion resources are not converted to trees; only their DataRefs are kept.
        destination.setExpansionResources(mapExpansionResources(source.getExpansionResources()));
    }

    private DataRef getApplicationInstanceDataRef(ApplicationInstanceComposite applicationInstance) {
        if (applicationInstance == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return applicationInstance.getDataRef();
    }

    /**
     * A new child converter is built for each element, sharing this object's mapping context.
     */
    private ApplicationDirectoryTree mapApplicationDirectory(ApplicationDirectoryComposite applicationDirectoryComposite) {
        if (applicationDirectoryComposite == null) return null;
        ApplicationDirectoryCompositeToTree applicationDirectoryCompositeToTree = new ApplicationDirectoryCompositeToTree(mappingContext);
        return applicationDirectoryCompositeToTree.transformComposite(applicationDirectoryComposite);
    }

    private ComponentDirectoryTree mapComponentDirectory(ComponentDirectoryComposite componentDirectoryComposite) {
        if (componentDirectoryComposite == null) return null;
        ComponentDirectoryCompositeToTree componentDirectoryCompositeToTree = new ComponentDirectoryCompositeToTree(mappingContext);
        return componentDirectoryCompositeToTree.transformComposite(componentDirectoryComposite);
    }

    private SettingsDirectoryTree mapSettingsDirectory(SettingsDirectoryComposite settingsDirectoryComposite) {
        if (settingsDirectoryComposite == null) return null;
        SettingsDirectoryCompositeToTree settingsDirectoryCompositeToTree = new SettingsDirectoryCompositeToTree(mappingContext);
        return settingsDirectoryCompositeToTree.transformComposite(settingsDirectoryComposite);
    }

    private ExpanderConfigFileTree mapExpanderConfigFile(ExpanderConfigFileComposite expanderConfigFileComposite) {
        if (expanderConfigFileComposite == null) return null;
        ExpanderConfigFileCompositeToTree expanderConfigFileCompositeToTree = new ExpanderConfigFileCompositeToTree(mappingContext);
        return expanderConfigFileCompositeToTree.transformComposite(expanderConfigFileComposite);
    }

    private ExpansionOptionTree mapExpansionOption(ExpansionOptionComposite expansionOptionComposite) {
        if (expansionOptionComposite == null) return null;
        ExpansionOptionCompositeToTree expansionOptionCompositeToTree = new ExpansionOptionCompositeToTree(mappingContext);
        return expansionOptionCompositeToTree.transformComposite(expansionOptionComposite);
    }

    /**
     * Null elements are dropped, so the result can be shorter than the input. For example, [a,
     * null, b] gives two trees, for a and b, in that order.
     */
    private List<ApplicationDirectoryTree> mapApplicationDirectorys(List<ApplicationDirectoryComposite> applicationDirectoryCompositeList) {
        List<ApplicationDirectoryTree> applicationDirectoryTrees = new ArrayList<>();
        for (ApplicationDirectoryComposite applicationDirectoryComposite : applicationDirectoryCompositeList) {
            ApplicationDirectoryTree applicationDirectoryTree = mapApplicationDirectory(applicationDirectoryComposite);
            // An element is also dropped when its converter returns null, not only when the
            // element itself is null.
            if (applicationDirectoryTree != null) applicationDirectoryTrees.add(applicationDirectoryTree);
        }
        return applicationDirectoryTrees;
    }

    /**
     * Same filtering as the application directories: order is kept and null inputs or results are
     * left out.
     */
    private List<ComponentDirectoryTree> mapComponentDirectorys(List<ComponentDirectoryComposite> componentDirectoryCompositeList) {
        List<ComponentDirectoryTree> componentDirectoryTrees = new ArrayList<>();
        for (ComponentDirectoryComposite componentDirectoryComposite : componentDirectoryCompositeList) {
            ComponentDirectoryTree componentDirectoryTree = mapComponentDirectory(componentDirectoryComposite);
            if (componentDirectoryTree != null) componentDirectoryTrees.add(componentDirectoryTree);
        }
        return componentDirectoryTrees;
    }

    /**
     * Same filtering: order is kept and null inputs or results are left out.
     */
    private List<SettingsDirectoryTree> mapSettingsDirectorys(List<SettingsDirectoryComposite> settingsDirectoryCompositeList) {
        List<SettingsDirectoryTree> settingsDirectoryTrees = new ArrayList<>();
        for (SettingsDirectoryComposite settingsDirectoryComposite : settingsDirectoryCompositeList) {
            SettingsDirectoryTree settingsDirectoryTree = mapSettingsDirectory(settingsDirectoryComposite);
            if (settingsDirectoryTree != null) settingsDirectoryTrees.add(settingsDirectoryTree);
        }
        return settingsDirectoryTrees;
    }

    /**
     * Same filtering: order is kept and null inputs or results are left out.
     */
    private List<ExpanderConfigFileTree> mapExpanderConfigFiles(List<ExpanderConfigFileComposite> expanderConfigFileCompositeList) {
        List<ExpanderConfigFileTree> expanderConfigFileTrees = new ArrayList<>();
        for (ExpanderConfigFileComposite expanderConfigFileComposite : expanderConfigFileCompositeList) {
            ExpanderConfigFileTree expanderConfigFileTree = mapExpanderConfigFile(expanderConfigFileComposite);
            if (expanderConfigFileTree != null) expanderConfigFileTrees.add(expanderConfigFileTree);
        }
        return expanderConfigFileTrees;
    }

    /**
     * Same filtering: order is kept and null inputs or results are left out.
     */
    private List<ExpansionOptionTree> mapExpansionOptions(List<ExpansionOptionComposite> expansionOptionCompositeList) {
        List<ExpansionOptionTree> expansionOptionTrees = new ArrayList<>();
        for (ExpansionOptionComposite expansionOptionComposite : expansionOptionCompositeList) {
            ExpansionOptionTree expansionOptionTree = mapExpansionOption(expansionOptionComposite);
            if (expansionOptionTree != null) expansionOptionTrees.add(expansionOptionTree);
        }
        return expansionOptionTrees;
    }

    /**
     * Unlike the other lists, nothing is filtered here. A null element throws NullPointerException
     * in the method reference, and a null DataRef from getDataRef is kept in the result.
     */
    private List<DataRef> mapExpansionResources(List<ExpansionResourceComposite> composites) {
        return composites.stream().map(ExpansionResourceComposite::getDataRef).collect(Collectors.toList());
    }
}
