/*
 * Converts a Module composite back into a flat ModuleTree. The id and name are copied, while
 * program, type and technologies become data references. A missing program or type becomes the
 * empty data reference rather than null. convertComposite builds the tree and wraps any failure in
 * a MappingException that names the composite; transformComposite does exactly the same.
 */
package net.pellenor.expansion;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.MappingException;
import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ModuleCompositeToTree implements CompositeToTree<ModuleComposite, ModuleTree> {

    private final CompositeMappingContext mappingContext;

    public ModuleCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ModuleCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ModuleTree convertComposite(ModuleComposite composite) {
        // A null composite yields null rather than an exception.
        if (composite == null) {
            return null;
        }
        try {
            ModuleTree tree = new ModuleTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ModuleTree", e);
        }
    }

    @Override
    public ModuleTree transformComposite(ModuleComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ModuleComposite composite, ModuleTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    private void mapComposite(ModuleComposite composite, ModuleTree tree) {
        transformValues(composite, tree);
        // Program and type are stored as references. When either is absent, the helper methods
        // below substitute NullDataRef.EMPTY_DATA_REF, so the tree never holds a null reference
        // for them.
        tree.setProgram(getProgramDataRef(composite.getProgram()));
        tree.setType(getModuleTypeDataRef(composite.getType()));
        tree.setTechnologies(mapTechnologys(composite.getTechnologies()));
    }

    private DataRef getProgramDataRef(ProgramComposite program) {
        if (program == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return program.getDataRef();
    }

    private DataRef getModuleTypeDataRef(ModuleTypeComposite moduleType) {
        if (moduleType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return moduleType.getDataRef();
    }

    /**
     * Keeps list order and produces one reference per technology; an empty list maps to an empty
     * list.
     */
    private List<DataRef> mapTechnologys(List<TechnologyComposite> composites) {
        return composites.stream()
                .map(TechnologyComposite::getDataRef)
                .collect(Collectors.toList());
    }

}
