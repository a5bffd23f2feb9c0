/*
 * Maps a ModuleTree onto a ModuleComposite in steps that callers may run separately. registerTree
 * creates an empty composite and stores it in the mapping context under the tree's data reference.
 * mapTree copies id and name and resolves program, type and technologies through that context.
 * resolveOptions enriches the result. convertTree runs the first two steps together and
 * transformTree adds the third, while ModuleDataResourceLoader calls registerTree and mapTree at
 * separate times.
 */
package net.pellenor.expansion;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.MappingException;
import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ModuleTreeToComposite implements TreeToComposite<ModuleTree, ModuleComposite> {

    private final CompositeMappingContext mappingContext;

    public ModuleTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ModuleTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ModuleComposite convertTree(ModuleTree tree) {
        if (tree == null) {
            return null;
        }
        // Registration comes first, so the composite is already in the context even if mapping
        // throws afterwards.
        ModuleComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public ModuleComposite transformTree(ModuleTree tree) {
        // Returns null for null input; otherwise it converts the tree and then runs the enricher
        // on the result.
        if (tree == null) {
            return null;
        }
        ModuleComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ModuleComposite registerTree(ModuleTree tree) {
        DataRef dataRef = tree.getDataRef();
        ModuleComposite composite = new ModuleComposite();
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addModule(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ModuleTree tree, ModuleComposite composite) {
        // The loop visits program and then type by name, and each entry selects which reference is
        // resolved.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(
                "program",
                "type"
        ));

        transformValues(tree, composite);
        for(String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("program")) {
                composite.setProgram(getProgramRef(tree.getProgram()));
            } else if (mappedFieldName.equals("type")) {
                composite.setType(getModuleTypeRef(tree.getType()));
            }
        }
        composite.setTechnologies(mapTechnologys(tree.getTechnologies()));
    }

    @Override
    public void resolveOptions(ModuleComposite composite) {
        // A new enricher is built on each call from this mapper's mapping context.
        new ModuleCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(ModuleTree tree, ModuleComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    private ProgramComposite getProgramRef(DataRef programRef) {
        // An undefined reference leaves the field null instead of failing.
        if (!DataRefValidation.isDataRefDefined(programRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ProgramComposite> maybeProgram = compMappingContext.findProgram(programRef);
        // A defined reference that the context cannot find is a hard error. For example, a program
        // reference that was never registered stops the mapping with a RuntimeException.
        if (maybeProgram.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Program('%s')", programRef.toString()));
        }
        return maybeProgram.getValue();
    }

    private ModuleTypeComposite getModuleTypeRef(DataRef moduleTypeRef) {
        if (!DataRefValidation.isDataRefDefined(moduleTypeRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ModuleTypeComposite> maybeModuleType = compMappingContext.findModuleType(moduleTypeRef);
        if (maybeModuleType.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ModuleType('%s')", moduleTypeRef.toString()));
        }
        return maybeModuleType.getValue();
    }

    private List<TechnologyComposite> mapTechnologys(List<DataRef> refs) {
        // Technologies are looked up in the elements context, not in the SolraTia context used for
        // program and type.
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        List<TechnologyComposite> composites = new ArrayList<>();
        for (DataRef dataRef : refs) {
            Options.Option<TechnologyComposite> composite = compMappingContext.findTechnology(dataRef);
            // Every reference must resolve: the first missing one throws a MappingException, and
            // no partial list is returned. The output keeps the input order, and an empty input
            // gives an empty list.
            if (composite.isEmpty()) {
                throw new MappingException("Missing Technology '" + dataRef + "'");
            }
            composites.add(composite.getValue());
        }
        return composites;
    }
    
}
