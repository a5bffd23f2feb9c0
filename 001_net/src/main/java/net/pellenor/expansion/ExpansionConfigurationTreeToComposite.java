/*
 * Builds an ExpansionConfigurationComposite from an ExpansionConfigurationTree in two phases that
 * share one CompositeMappingContext. registerTree creates the empty composite, adds it to the
 * SolraTia context under the tree's DataRef, and registers one program composite per program tree.
 * mapTree then copies id, name and options, and replaces each DataRef field with the composite
 * found in the Elements or SolraTia context. convertTree runs both phases for one tree, and
 * transformTree adds resolveOptions, which hands the finished composite to
 * ExpansionConfigurationCompositeEnricher. A defined reference that the context cannot find makes
 * the conversion throw RuntimeException.
 */
package net.pellenor.expansion;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.OptionTreeToComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ExpansionConfigurationTreeToComposite
        implements TreeToComposite<ExpansionConfigurationTree, ExpansionConfigurationComposite> {

    /**
     * Shared by every step and passed on to OptionTreeToComposite, ProgramTreeToComposite and the
     * enricher. Sub-contexts are fetched from it by class and then cast, so a context that returns
     * another type for those classes makes the cast throw ClassCastException.
     */
    private final CompositeMappingContext mappingContext;

    public ExpansionConfigurationTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Entry point for callers holding a TreeToCompositeMappingContext; it goes into the same
     * field, so both constructors behave alike afterwards.
     */
    public ExpansionConfigurationTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpansionConfigurationComposite convertTree(ExpansionConfigurationTree tree) {
        if (tree == null) {
            return null;
        }
        ExpansionConfigurationComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public ExpansionConfigurationComposite transformTree(ExpansionConfigurationTree tree) {
        if (tree == null) {
            return null;
        }
        ExpansionConfigurationComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ExpansionConfigurationComposite registerTree(ExpansionConfigurationTree tree) {
        DataRef dataRef = tree.getDataRef();
        ExpansionConfigurationComposite composite = new ExpansionConfigurationComposite();

        // The composite goes into the context under the tree's DataRef before any of its fields
        // are set.
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addExpansionConfiguration(dataRef, composite);

        // Calls the List overload; the resulting list is index-aligned with tree.getPrograms(),
        // which mapPrograms depends on later.
        composite.setPrograms(registerPrograms(tree, tree.getPrograms()));
        return composite;
    }

    @Override
    public void mapTree(ExpansionConfigurationTree tree, ExpansionConfigurationComposite composite) {
        tree.getDataRef();

        // Fixes the order in which fields are resolved: the six references first, and programs
        // last.
        List<String> defaultMapping = new ArrayList<>(
                Arrays.asList("applicationInstance", "applicationExpansionSettings", "expansionSettings",
                        "nsfInstallation", "expansionGoal", "dataRegistry", "programs"));

        transformValues(tree, composite);
        // Each option tree gets its own conversion through a fresh OptionTreeToComposite on the
        // shared context; the option list keeps its order and must not be null.
        composite.setOptions(tree.getOptions().stream()
                .map(new OptionTreeToComposite(mappingContext)::convertTree)
                .collect(Collectors.toList()));

        // A name that matches no branch is skipped silently, so a new field needs both an entry in
        // the list and a branch below.
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("applicationInstance")) {
                composite.setApplicationInstance(getApplicationInstanceRef(tree.getApplicationInstance()));
            } else if (mappedFieldName.equals("applicationExpansionSettings")) {
                composite.setApplicationExpansionSettings(getApplicationExpansionSettingsRef(tree.getApplicationExpansionSettings(  )));
            } else if (mappedFieldName.equals("expansionSettings")) {
                composite.setExpansionSettings(getExpansionSettingsRef(tree.getExpansionSettings(  )));
            } else if (mappedFieldName.equals("nsfInstallation")) {
                composite.setNsfInstallation(getNsfInstallationRef(tree.getNsfInstallation(  )));
            } else if (mappedFieldName.equals("expansionGoal")) {
                composite.setExpansionGoal(getExpansionGoalRef(tree.getExpansionGoal(  )));
            } else if (mappedFieldName.equals("dataRegistry")) {
                composite.setDataRegistry(getDataRegistryRef(tree.getDataRegistry(  )));
            } else if (mappedFieldName.equals("programs")) {
                mapPrograms(tree, tree.getPrograms(), composite.getPrograms());
            }
        }
    }

    @Override
    public void resolveOptions(ExpansionConfigurationComposite composite) {
        // A new enricher per call, built on the same mapping context as the conversion.
        new ExpansionConfigurationCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(ExpansionConfigurationTree tree, ExpansionConfigurationComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    /**
     * An undefined reference maps to null. A defined one that the Elements context cannot find
     * throws, and a match returns the registered composite. Example: a defined ref with no match
     * fails with Cannot find ApplicationInstance('...'), where the quoted text comes from the
     * ref's toString.
     */
    private ApplicationInstanceComposite getApplicationInstanceRef(DataRef applicationInstanceRef) {
        if (!DataRefValidation.isDataRefDefined(applicationInstanceRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ApplicationInstanceComposite> maybeApplicationInstance =
                compMappingContext.findApplicationInstance(applicationInstanceRef);
        if (maybeApplicationInstance.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ApplicationInstance('%s')", applicationInstanceRef.toString()));
        }
        return maybeApplicationInstance.getValue();
    }

    /**
     * Same pattern as getApplicationInstanceRef, but the lookup goes to the SolraTia context; the
     * four getters below follow it too and differ only in the find method and the message.
     */
    private ApplicationExpansionSettingsComposite getApplicationExpansionSettingsRef(DataRef applicationExpansionSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(applicationExpansionSettingsRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ApplicationExpansionSettingsComposite> maybeApplicationExpansionSettings =
                compMappingContext.findApplicationExpansionSettings(applicationExpansionSettingsRef);
        if (maybeApplicationExpansionSettings.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ApplicationExpansionSettings('%s')", applicationExpansionSettingsRef.toString()));
        }
        return maybeApplicationExpansionSettings.getValue();
    }

    private ExpansionSettingsComposite getExpansionSettingsRef(DataRef expansionSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(expansionSettingsRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionSettingsComposite> maybeExpansionSettings =
                compMappingContext.findExpansionSettings(expansionSettingsRef);
        if (maybeExpansionSettings.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpansionSettings('%s')", expansionSettingsRef.toString()));
        }
        return maybeExpansionSettings.getValue();
    }

    private NsfInstallationComposite getNsfInstallationRef(DataRef nsfInstallationRef) {
        if (!DataRefValidation.isDataRefDefined(nsfInstallationRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<NsfInstallationComposite> maybeNsfInstallation =
                compMappingContext.findNsfInstallation(nsfInstallationRef);
        if (maybeNsfInstallation.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find NsfInstallation('%s')", nsfInstallationRef.toString()));
        }
        return maybeNsfInstallation.getValue();
    }

    private ExpansionGoalComposite getExpansionGoalRef(DataRef expansionGoalRef) {
        if (!DataRefValidation.isDataRefDefined(expansionGoalRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionGoalComposite> maybeExpansionGoal =
                compMappingContext.findExpansionGoal(expansionGoalRef);
        if (maybeExpansionGoal.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpansionGoal('%s')", expansionGoalRef.toString()));
        }
        return maybeExpansionGoal.getValue();
    }

    private DataRegistryComposite getDataRegistryRef(DataRef dataRegistryRef) {
        if (!DataRefValidation.isDataRefDefined(dataRegistryRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<DataRegistryComposite> maybeDataRegistry =
                compMappingContext.findDataRegistry(dataRegistryRef);
        if (maybeDataRegistry.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find DataRegistry('%s')", dataRegistryRef.toString()));
        }
        return maybeDataRegistry.getValue();
    }

    /**
     * Registers one program. Before registration the program tree is changed in place, with its
     * expansionConfiguration set to this tree's DataRef. A null entry yields null rather than
     * being dropped.
     */
    private ProgramComposite registerPrograms(ExpansionConfigurationTree tree, ProgramTree programTree) {
        if (programTree == null) {
            return null;
        }

        programTree.setExpansionConfiguration(tree.getDataRef());

        ProgramTreeToComposite programTreeToComposite = new ProgramTreeToComposite(mappingContext);
        return programTreeToComposite.registerTree(programTree);
    }

    /**
     * Adds one result entry per input entry, nulls included, so index i of the result belongs to
     * index i of the input; a null list throws NullPointerException.
     */
    private List<ProgramComposite> registerPrograms(ExpansionConfigurationTree tree, List<ProgramTree> programTreeList) {
        List<ProgramComposite> programCompositeList = new ArrayList<>();
        for (ProgramTree program : programTreeList) {
            programCompositeList.add(registerPrograms(tree, program));
        }
        return programCompositeList;
    }

    /**
     * Second phase for one program, using a fresh converter on the shared context. A null program
     * tree is skipped, matching the null that registration left at the same index.
     */
    private void mapProgram(ExpansionConfigurationTree tree, ProgramTree programTree, ProgramComposite programComposite) {
        if (programTree == null) {
            return;
        }

        ProgramTreeToComposite programTreeToComposite = new ProgramTreeToComposite(mappingContext);
        programTreeToComposite.mapTree(programTree, programComposite);
    }

    /**
     * Pairs trees and composites by index. If the tree list has grown since registerTree ran,
     * get(i) on the shorter composite list throws IndexOutOfBoundsException.
     */
    private void mapPrograms(ExpansionConfigurationTree tree, List<ProgramTree> programTreeList, List<ProgramComposite> programCompositeList) {
        for (int i = 0; i < programTreeList.size(); i++) {
            ProgramTree programTree = programTreeList.get(i);
            ProgramComposite programComposite = programCompositeList.get(i);
            mapProgram(tree, programTree,  programComposite);
        }
    }

}
