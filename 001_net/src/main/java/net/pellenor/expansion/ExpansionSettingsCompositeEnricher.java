/*
 * Completes an ExpansionSettingsComposite after mapping. It enriches every non-null entry of four
 * child lists, using per-type enrichers that share one CompositeMappingContext. It then converts
 * the expansion options into ElementOptions and stores them on the composite, which is what makes
 * the composite's getOption and setOption usable.
 */
package net.pellenor.expansion;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionCompositeEnricher;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class ExpansionSettingsCompositeEnricher implements CompositeEnricher<ExpansionSettingsComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpansionSettingsCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpansionSettingsComposite expansionSettingsComposite) {
        // Order matters: options are enriched before convertOptions reads them. The expansion
        // resources list is not visited here.
        enrichProgramExpansions(expansionSettingsComposite.getProgramExpansions());
        enrichSettingsDirectorys(expansionSettingsComposite.getSettingsDirectorys());
        enrichExpansionOptions(expansionSettingsComposite.getExpansionOptions());
        enrichModelDirectorys(expansionSettingsComposite.getModelDirectories());
        // Replaces any existing element options, so a second enrich drops options added through
        // setOption since the previous one.
        convertOptions(expansionSettingsComposite);
    }

    private void convertOptions(ExpansionSettingsComposite expansionSettings) {
        // The converter is created once, when the method reference is evaluated, and then used for
        // every option. Options map one-to-one and keep their order.
        List<ElementOption<ExpansionSettingsComposite>> options = expansionSettings.getExpansionOptions().stream()
                .map(new ExpansionSettingsOptionConverter(mappingContext)::convertOption)
                .collect(Collectors.toList());
        expansionSettings.setElementOptions(options);
    }

    private void enrichProgramExpansion(ProgramExpansionComposite programExpansionComposite) {
        // Null entries in a list are skipped rather than causing a failure.
        if (programExpansionComposite == null) {
            return;
        }
        // A new enricher is created for each entry; all of them share the mapping context given to
        // this class.
        ProgramExpansionCompositeEnricher programExpansionCompositeEnricher = new ProgramExpansionCompositeEnricher(mappingContext);
        programExpansionCompositeEnricher.enrich(programExpansionComposite);
    }

    private void enrichSettingsDirectory(SettingsDirectoryComposite settingsDirectoryComposite) {
        if (settingsDirectoryComposite == null) {
            return;
        }
        SettingsDirectoryCompositeEnricher settingsDirectoryCompositeEnricher = new SettingsDirectoryCompositeEnricher(mappingContext);
        settingsDirectoryCompositeEnricher.enrich(settingsDirectoryComposite);
    }

    private void enrichExpansionOption(ExpansionOptionComposite expansionOptionComposite) {
        if (expansionOptionComposite == null) {
            return;
        }
        ExpansionOptionCompositeEnricher expansionOptionCompositeEnricher = new ExpansionOptionCompositeEnricher(mappingContext);
        expansionOptionCompositeEnricher.enrich(expansionOptionComposite);
    }

    private void enrichModelDirectory(ModelDirectoryComposite modelDirectoryComposite) {
        if (modelDirectoryComposite == null) {
            return;
        }
        ModelDirectoryCompositeEnricher modelDirectoryCompositeEnricher = new ModelDirectoryCompositeEnricher(mappingContext);
        modelDirectoryCompositeEnricher.enrich(modelDirectoryComposite);
    }

    // List enrichers
    private void enrichProgramExpansions(List<ProgramExpansionComposite> programExpansionCompositeList) {
        // The list itself must be non-null; the composite's defaults are empty lists, for which
        // this loop does nothing.
        for (ProgramExpansionComposite programExpansionComposite : programExpansionCompositeList) {
            enrichProgramExpansion(programExpansionComposite);
        }
    }

    private void enrichSettingsDirectorys(List<SettingsDirectoryComposite> settingsDirectoryCompositeList) {
        for (SettingsDirectoryComposite settingsDirectoryComposite : settingsDirectoryCompositeList) {
            enrichSettingsDirectory(settingsDirectoryComposite);
        }
    }

    private void enrichExpansionOptions(List<ExpansionOptionComposite> expansionOptionCompositeList) {
        for (ExpansionOptionComposite expansionOptionComposite : expansionOptionCompositeList) {
            enrichExpansionOption(expansionOptionComposite);
        }
    }

    private void enrichModelDirectorys(List<ModelDirectoryComposite> modelDirectoryCompositeList) {
        for (ModelDirectoryComposite modelDirectoryComposite : modelDirectoryCompositeList) {
            enrichModelDirectory(modelDirectoryComposite);
        }
    }

}
