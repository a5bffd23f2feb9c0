/*
 * Turns ComponentTree objects into ModuleComposite objects. The trees are first ordered by
 * ComponentSorter. Each tree is then converted to a ComponentComposite through the loading
 * context's mapping context, and wrapped in a module. The module is named after the component's
 * DataRef string and tagged with this loader's module type. The returned list keeps the sorter's
 * order.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.loader.ComponentSorter;
import net.pellenor.expansion.ModuleComposite;
import net.pellenor.expansion.ModuleLoader;
import net.pellenor.model.common.ModelLoadingContext;

public class ComponentModuleLoader implements ModuleLoader<ComponentTree> {

    private ModelLoadingContext modelLoadingContext;
    private ModuleTypeComposite moduleType;

    public ComponentModuleLoader(ModelLoadingContext modelLoadingContext, ModuleTypeComposite moduleType) {
        this.modelLoadingContext = modelLoadingContext;
        this.moduleType = moduleType;
    }

    @Override
    public List<ModuleComposite> loadComposites(List<ComponentTree> trees) {
        // Sorting comes before conversion, and the sequential stream keeps that encounter order,
        // so modules are returned in sorted order.
        trees = new ComponentSorter().sort(trees);
        return trees.stream()
                .map(this::convertToComposite)
                .map(this::compositeToModule)
                .collect(Collectors.toList());
    }

    private ComponentComposite convertToComposite(ComponentTree tree) {
        // A new converter is built for each tree, and all of them share the context's mapping
        // context.
        return new ComponentTreeToComposite(modelLoadingContext.getMappingContext()).convertTree(tree);
    }

    private ModuleComposite compositeToModule(ComponentComposite component) {
        ModuleComposite module = new ModuleComposite();
        module.setName(component.getDataRef().toString());
        module.setType(moduleType);
        module.setModuleElement(component);
        return module;
    }
}
