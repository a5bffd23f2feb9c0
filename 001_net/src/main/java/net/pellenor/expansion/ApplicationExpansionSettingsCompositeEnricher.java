/*
 * Completes an ApplicationExpansionSettingsComposite after mapping. It runs a per-element enricher
 * over each of several child lists, then converts the raw expansion options into typed element
 * options. Each child enricher is created fresh for each element, and all of them share the same
 * mapping context. The conversion step replaces the null element option list, which is what makes
 * getOption and setOption usable on the composite.
 */
package net.pellenor.expansion;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionCompositeEnricher;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class ApplicationExpansionSettingsCompositeEnricher implements CompositeEnricher<ApplicationExpansionSettingsComposite> {

    public ApplicationExpansionSettingsCompositeEnricher(CompositeMappingContext mappingContext) {
        super();
        this.mappingContext = mappingContext;
    }


    @Override
    public void enrich(ApplicationExpansionSettingsComposite composite) {
        enrichApplicationDirectorys(composite.getApplicationDirectorys());
        enrichComponentDirectorys(composite.getComponentDirectorys());
        enrichSettingsDirectorys(composite.getSettingsDirectorys());
        enrichExpanderConfigFiles(composite.getExpanderConfigFiles());
        enrichExpansionOptions(composite.getExpansionOptions());

        convertOptions(composite);
    }


    /**
     * The receiver of the method reference is evaluated once, so a single converter instance
     * handles every expansion option in list order. The collected list replaces any earlier
     * element options. With no expansion options the composite still gets an empty, non-null list,
     * so getOption then returns 'none' options instead of throwing.
     */
    private void convertOptions(ApplicationExpansionSettingsComposite applicationExpansionSettings) {
        List<ElementOption<ApplicationExpansionSettingsComposite>> options = applicationExpansionSettings.getExpansionOptions().stream()
                .map(new ApplicationExpansionSettingsOptionConverter(mappingContext)::convertOption)
                .collect(Collectors.toList());
        applicationExpansionSettings.setElementOptions(options);
    }


    /**
     * Null entries are skipped rather than passed to the child enricher; each single-element
     * helper below has the same guard.
     */
    private void enrichApplicationDirectory(ApplicationDirectoryComposite applicationDirectoryComposite) {
        if (applicationDirectoryComposite == null) {
            return;
        }
        ApplicationDirectoryCompositeEnricher applicationDirectoryCompositeEnricher = new ApplicationDirectoryCompositeEnricher(mappingContext);
        applicationDirectoryCompositeEnricher.enrich(applicationDirectoryComposite);
    }


    private void enrichComponentDirectory(ComponentDirectoryComposite componentDirectoryComposite) {
        if (componentDirectoryComposite == null) {
            return;
        }
        ComponentDirectoryCompositeEnricher componentDirectoryCompositeEnricher = new ComponentDirectoryCompositeEnricher(mappingContext);
        componentDirectoryCompositeEnricher.enrich(componentDirectoryComposite);
    }


    private void enrichSettingsDirectory(SettingsDirectoryComposite settingsDirectoryComposite) {
        if (settingsDirectoryComposite == null) {
            return;
        }
        SettingsDirectoryCompositeEnricher settingsDirectoryCompositeEnricher = new SettingsDirectoryCompositeEnricher(mappingContext);
        settingsDirectoryCompositeEnricher.enrich(settingsDirectoryComposite);
    }


    private void enrichExpanderConfigFile(ExpanderConfigFileComposite expanderConfigFileComposite) {
        if (expanderConfigFileComposite == null) {
            return;
        }
        ExpanderConfigFileCompositeEnricher expanderConfigFileCompositeEnricher = new ExpanderConfigFileCompositeEnricher(mappingContext);
        expanderConfigFileCompositeEnricher.enrich(expanderConfigFileComposite);
    }


    private void enrichExpansionOption(ExpansionOptionComposite expansionOptionComposite) {
        if (expansionOptionComposite == null) {
            return;
        }
        ExpansionOptionCompositeEnricher expansionOptionCompositeEnricher = new ExpansionOptionCompositeEnricher(mappingContext);
        expansionOptionCompositeEnricher.enrich(expansionOptionComposite);
    }


    /**
     * Elements are enriched in list order; an empty list does nothing.
     */
    private void enrichApplicationDirectorys(List<ApplicationDirectoryComposite> applicationDirectoryCompositeList) {
        for (ApplicationDirectoryComposite applicationDirectory : applicationDirectoryCompositeList) {
            enrichApplicationDirectory(applicationDirectory);
        }
    }


    private void enrichComponentDirectorys(List<ComponentDirectoryComposite> componentDirectoryCompositeList) {
        for (ComponentDirectoryComposite componentDirectory : componentDirectoryCompositeList) {
            enrichComponentDirectory(componentDirectory);
        }
    }


    private void enrichSettingsDirectorys(List<SettingsDirectoryComposite> settingsDirectoryCompositeList) {
        for (SettingsDirectoryComposite settingsDirectory : settingsDirectoryCompositeList) {
            enrichSettingsDirectory(settingsDirectory);
        }
    }


    private void enrichExpanderConfigFiles(List<ExpanderConfigFileComposite> expanderConfigFileCompositeList) {
        for (ExpanderConfigFileComposite expanderConfigFile : expanderConfigFileCompositeList) {
            enrichExpanderConfigFile(expanderConfigFile);
        }
    }


    private void enrichExpansionOptions(List<ExpansionOptionComposite> expansionOptionCompositeList) {
        for (ExpansionOptionComposite expansionOption : expansionOptionCompositeList) {
            enrichExpansionOption(expansionOption);
        }
    }


    /**
     * Passed to every child enricher and to the option converter, so all of them work against the
     * same mapping context instance.
     */
    private final CompositeMappingContext mappingContext;
}
