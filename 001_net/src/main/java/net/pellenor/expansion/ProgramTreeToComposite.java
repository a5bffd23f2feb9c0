/*
 * Converts a ProgramTree into a ProgramComposite in two passes. registerTree creates the
 * composite, adds it to the SolraTia mapping context under the tree's DataRef, and registers one
 * module composite per module tree. mapTree then copies id and name, resolves the expansion
 * configuration, program type and technology references against the mapping context, and maps each
 * module tree into the composite registered for it at the same index. transformTree runs both
 * passes through convertTree and then hands the result to ProgramCompositeEnricher.
 */
package net.pellenor.expansion;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.MappingException;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ProgramTreeToComposite implements TreeToComposite<ProgramTree, ProgramComposite> {
    /**
     * Context for every lookup and registration; each use fetches the SolraTia or Elements
     * sub-context from it with getMappingContext and a cast.
     */
    private final CompositeMappingContext mappingContext;

    /**
     * Constructor for ProgramTreeToComposite.
     */
    public ProgramTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ProgramTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ProgramComposite convertTree(ProgramTree tree) {
        // A null tree returns null before anything is registered in the mapping context.
        if (tree == null) {
            return null;
        }
        // Registration must come first, because mapModules reads composite.getModules(), which
        // only registerTree fills.
        ProgramComposite composite = registerTree(tree);

        mapTree(tree, composite);

        return composite;
    }

    @Override
    public ProgramComposite transformTree(ProgramTree tree) {
        if (tree == null) {
            return null;
        }
        // Enrichment runs only after every reference has been resolved by convertTree, so the
        // enricher sees a fully mapped composite.
        ProgramComposite composite = convertTree(tree);

        resolveOptions(composite);

        return composite;
    }

    @Override
    public ProgramComposite registerTree(ProgramTree tree) {
        // The composite is added to the mapping context before its modules are registered.
        DataRef dataRef = tree.getDataRef();
        final ProgramComposite composite = new ProgramComposite();
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addProgram(dataRef, composite);

        composite.setModules(registerModules(tree, tree.getModules()));
        return composite;
    }

    @Override
    public void mapTree(ProgramTree tree, ProgramComposite composite) {
        // Fields are handled in list order: expansionConfiguration and type are set before the
        // modules are mapped, and transformValues has already set id and name.
        final List<String> defaultMapping = new ArrayList<>(Arrays.asList(
            "expansionConfiguration",
            "type",
            "modules"
        ));
        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expansionConfiguration")) {
                composite.setExpansionConfiguration(getExpansionConfigurationRef(tree.getExpansionConfiguration()));
            } else if (mappedFieldName.equals("type")) {
                composite.setType(getProgramTypeRef(tree.getType()));
            } else if (mappedFieldName.equals("modules")) {
                // Pairs tree modules with composite modules by index, so it relies on the tree's
                // module list keeping the size and order it had in registerTree.
                mapModules(tree, tree.getModules(), composite.getModules());
            }
        }

        // Technologies are resolved after the loop, and every listed DataRef must already be known
        // to the mapping context.
        composite.setTechnologies(mapTechnologys(tree.getTechnologies()));
    }

    @Override
    public void resolveOptions(ProgramComposite composite) {
        new ProgramCompositeEnricher(mappingContext).enrich(composite);
    }

    // private methods

    private void transformValues(ProgramTree tree, ProgramComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    /**
     * An undefined reference maps to null. A defined reference that is not in the context throws a
     * RuntimeException that quotes the reference text.
     */
    private ExpansionConfigurationComposite getExpansionConfigurationRef(DataRef expansionConfigurationRef) {
        if (!DataRefValidation.isDataRefDefined(expansionConfigurationRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(
            SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionConfigurationComposite> maybeExpansionConfiguration = compMappingContext.findExpansionConfiguration(expansionConfigurationRef);
        if (maybeExpansionConfiguration.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpansionConfiguration('%s')", expansionConfigurationRef.toString()));
        }
        return maybeExpansionConfiguration.getValue();
    }

    /**
     * Same rule as for the expansion configuration: an undefined reference gives null, and a
     * defined but unknown reference throws.
     */
    private ProgramTypeComposite getProgramTypeRef(DataRef programTypeRef) {
        if (!DataRefValidation.isDataRefDefined(programTypeRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(
            SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ProgramTypeComposite> maybeProgramType = compMappingContext.findProgramType(programTypeRef);
        if (maybeProgramType.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ProgramType('%s')", programTypeRef.toString()));
        }
        return maybeProgramType.getValue();
    }


    /**
     * A null module tree yields a null entry. Otherwise the module's program reference is set to
     * this program's DataRef before the module is registered.
     */
    private ModuleComposite registerModules(ProgramTree tree, ModuleTree moduleTree) {
        if (moduleTree == null) {
            return null;
        }

        moduleTree.setProgram(tree.getDataRef());

        ModuleTreeToComposite moduleTreeToComposite = new ModuleTreeToComposite(mappingContext);

        return moduleTreeToComposite.registerTree(moduleTree);
    }

    /**
     * Adds one entry per module tree, null entries included, so list positions match the tree's
     * list for mapModules.
     */
    private List<ModuleComposite> registerModules(ProgramTree tree, List<ModuleTree> moduleTreeList) {
        List<ModuleComposite> moduleCompositeList = new ArrayList<>();

        for (ModuleTree module : moduleTreeList) {
            moduleCompositeList.add(registerModules(tree, module));
        }
        return moduleCompositeList;
    }


    // map collections

    private void mapModule(ProgramTree tree, ModuleTree moduleTree, ModuleComposite moduleComposite) {
        // A null module tree is skipped, so its null composite entry stays as registered.
        if (moduleTree == null) {
            return;
        }

        ModuleTreeToComposite moduleTreeToComposite = new ModuleTreeToComposite(mappingContext);

        moduleTreeToComposite.mapTree(moduleTree, moduleComposite);
    }

    /**
     * If the composite list is shorter than the tree list, get(i) throws
     * IndexOutOfBoundsException.
     */
    private void mapModules(ProgramTree tree, List<ModuleTree> moduleTreeList, List<ModuleComposite> moduleCompositeList) {
        for (int i = 0; i < moduleTreeList.size(); i++) {
            ModuleTree moduleTree = moduleTreeList.get(i);
            ModuleComposite moduleComposite = moduleCompositeList.get(i);

            mapModule(tree, moduleTree, moduleComposite);
        }
    }

    /**
     * Map DataRefs to Technology list
     *
     * @param refs list of DataRefs
     * @return list of Technology
     */
    private List<TechnologyComposite> mapTechnologys(List<DataRef> refs) {
        // Technologies are looked up in the Elements context rather than the SolraTia one. The
        // output keeps input order, and an empty input gives an empty list.
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
            ElementsTreeToCompositeMappingContext.class);
        List<TechnologyComposite> composites = new ArrayList<>();
        for (DataRef dataRef : refs) {
            Options.Option<TechnologyComposite> composite = compMappingContext.findTechnology(dataRef);
            if (composite.isEmpty()) {
                // The first unknown reference aborts the whole mapping with a MappingException.
                throw new MappingException("Missing Technology '" + dataRef + "'");
            } else {
                composites.add(composite.getValue());
            }
        }

        return composites;
    }
}
