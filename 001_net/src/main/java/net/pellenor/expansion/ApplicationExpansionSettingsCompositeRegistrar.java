/*
 * Registers an ApplicationExpansionSettingsComposite, and every composite nested in it, with one
 * shared mapping context. registerComposite first records the composite under its DataRef in the
 * SolraTiaTreeToCompositeMappingContext taken from the context. It then walks five child
 * collections in a fixed order: application directories, component directories, settings
 * directories, expander config files and expansion options. Each non-null element goes to a newly
 * built registrar of its own type, which gets the same context. The parent entry is therefore
 * recorded before any child is processed.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionCompositeRegistrar;
import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationExpansionSettingsCompositeRegistrar implements CompositeRegistrar<ApplicationExpansionSettingsComposite> {
    /**
     * Passed unchanged to every child registrar, so the parent and all children are registered
     * into the same context object.
     */
    private final CompositeMappingContext mappingContext;

    public ApplicationExpansionSettingsCompositeRegistrar(CompositeMappingContext compositeMappingContext) {
        this.mappingContext = compositeMappingContext;
    }

    @Override
    public void registerComposite(ApplicationExpansionSettingsComposite composite) {
        // The composite's DataRef is the key it is recorded under; it is read before any child is
        // visited.
        DataRef dataRef = composite.getDataRef();
        // The cast assumes the context returns an SolraTiaTreeToCompositeMappingContext
        // for this class key. Any other type throws ClassCastException.
        SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The parent is added here, before any of the child registration calls below run.
        solraTiaMappingContext.addApplicationExpansionSettings(dataRef, composite);

        // The list overloads iterate directly over what the getters return, so a null collection
        // throws NullPointerException instead of being skipped.
        registerApplicationDirectorys(composite.getApplicationDirectorys());
        registerComponentDirectorys(composite.getComponentDirectorys());
        registerSettingsDirectorys(composite.getSettingsDirectorys());
        registerExpanderConfigFiles(composite.getExpanderConfigFiles());
        registerExpansionOptions(composite.getExpansionOptions());
    }

    /**
     * Null entries in a list are skipped silently. A fresh registrar is built for every element
     * and holds nothing but the shared context.
     */
    private void registerApplicationDirectorys(ApplicationDirectoryComposite applicationDirectoryComposite) {
        if (applicationDirectoryComposite == null) return;

        ApplicationDirectoryCompositeRegistrar applicationDirectoryCompositeRegistrar = new ApplicationDirectoryCompositeRegistrar(mappingContext);
        applicationDirectoryCompositeRegistrar.registerComposite(applicationDirectoryComposite);
    }

    /**
     * Elements are registered in list order; an empty list registers nothing.
     */
    private void registerApplicationDirectorys(List<ApplicationDirectoryComposite> applicationDirectoryCompositeList) {
        for (ApplicationDirectoryComposite applicationDirectory : applicationDirectoryCompositeList) {
            registerApplicationDirectorys(applicationDirectory);
        }
    }

    private void registerComponentDirectorys(ComponentDirectoryComposite componentDirectoryComposite) {
        if (componentDirectoryComposite == null) return;
        ComponentDirectoryCompositeRegistrar componentDirectoryCompositeRegistrar = new ComponentDirectoryCompositeRegistrar(mappingContext);
        componentDirectoryCompositeRegistrar.registerComposite(componentDirectoryComposite);
    }

    /**
     * Same pattern as the application directories: list order is kept and null entries are skipped
     * by the single-element overload.
     */
    private void registerComponentDirectorys(List<ComponentDirectoryComposite> componentDirectoryCompositeList) {
        for (ComponentDirectoryComposite componentDirectory : componentDirectoryCompositeList) {
            registerComponentDirectorys(componentDirectory);
        }
    }

    private void registerSettingsDirectorys(SettingsDirectoryComposite settingsDirectoryComposite) {
        if (settingsDirectoryComposite == null) return;
        SettingsDirectoryCompositeRegistrar settingsDirectoryCompositeRegistrar = new SettingsDirectoryCompositeRegistrar(mappingContext);
        settingsDirectoryCompositeRegistrar.registerComposite(settingsDirectoryComposite);
    }

    /**
     * Same pattern: list order is kept and null entries are skipped by the single-element
     * overload.
     */
    private void registerSettingsDirectorys(List<SettingsDirectoryComposite> settingsDirectoryCompositeList) {
        for (SettingsDirectoryComposite settingsDirectory : settingsDirectoryCompositeList) {
            registerSettingsDirectorys(settingsDirectory);
        }
    }

    private void registerExpanderConfigFiles(ExpanderConfigFileComposite expanderConfigFileComposite) {
        if (expanderConfigFileComposite == null) return;
        ExpanderConfigFileCompositeRegistrar expanderConfigFileCompositeRegistrar = new ExpanderConfigFileCompositeRegistrar(mappingContext);
        expanderConfigFileCompositeRegistrar.registerComposite(expanderConfigFileComposite);
    }

    /**
     * Same pattern: list order is kept and null entries are skipped by the single-element
     * overload.
     */
    private void registerExpanderConfigFiles(List<ExpanderConfigFileComposite> expanderConfigFileCompositeList) {
        for (ExpanderConfigFileComposite expanderConfigFile : expanderConfigFileCompositeList) {
            registerExpanderConfigFiles(expanderConfigFile);
        }
    }

    private void registerExpansionOptions(ExpansionOptionComposite expansionOptionComposite) {
        if (expansionOptionComposite == null) return;
        // Expansion options use a registrar from the elements package, but it still receives the
        // same shared context.
        ExpansionOptionCompositeRegistrar expansionOptionCompositeRegistrar = new ExpansionOptionCompositeRegistrar(mappingContext);
        expansionOptionCompositeRegistrar.registerComposite(expansionOptionComposite);
    }

    /**
     * Expansion options are handled last, after all directory and config-file children.
     */
    private void registerExpansionOptions(List<ExpansionOptionComposite> expansionOptionCompositeList) {
        for (ExpansionOptionComposite expansionOption : expansionOptionCompositeList) {
            registerExpansionOptions(expansionOption);
        }
    }
}
