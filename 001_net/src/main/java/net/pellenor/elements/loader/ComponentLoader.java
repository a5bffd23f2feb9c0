/*
 * Builds a ComponentComposite from a ComponentTree in two phases. First it registers stub
 * composites for the types and repositories the tree refers to. Then it has CompositeLoader
 * transform the tree. Both phases work on the one TreeToCompositeMappingContext given to the
 * constructor, so stubs added in the first phase sit in the same mapping the transform uses.
 * loadComponentComposite always stubs before transforming. populateContext is public, so a caller
 * can fill the context without building a composite.
 */
package net.pellenor.elements.loader;

import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.ComponentCompositeFactory;
import net.pellenor.elements.ComponentOptionTree;
import net.pellenor.elements.ComponentOptionTypeCompositeFactory;
import net.pellenor.elements.ComponentTree;
import net.pellenor.elements.DataElementTree;
import net.pellenor.elements.DataElementTypeCompositeFactory;
import net.pellenor.elements.DataOptionTree;
import net.pellenor.elements.DataOptionTypeCompositeFactory;
import net.pellenor.elements.FieldOptionTree;
import net.pellenor.elements.FieldOptionTypeCompositeFactory;
import net.pellenor.elements.FieldTree;
import net.pellenor.elements.FinderOptionTree;
import net.pellenor.elements.FinderOptionTypeCompositeFactory;
import net.pellenor.elements.FinderTree;
import net.pellenor.elements.FlowElementTree;
import net.pellenor.elements.FlowOptionTree;
import net.pellenor.elements.FlowOptionTypeCompositeFactory;
import net.pellenor.elements.TaskElementTree;
import net.pellenor.elements.TaskElementTypeCompositeFactory;
import net.pellenor.elements.TaskOptionTree;
import net.pellenor.elements.TaskOptionTypeCompositeFactory;
import net.pellenor.elements.ValueFieldTypeTree;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.CompositeLoader;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.settings.SourceBaseCompositeFactory;
import net.pellenor.sys.DataRef;

public class ComponentLoader {
    /**
     * Held so the loader and any stubs share a single mapping.
     */
    private final TreeToCompositeMappingContext mappingContext;
    private final CompositeLoader compositeLoader;

    public ComponentLoader(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        // The loader wraps the same context, so stub and transform calls below all read and write
        // this mapping.
        this.compositeLoader = new CompositeLoader(mappingContext);
    }

    public ComponentComposite loadComponentComposite(ComponentTree componentTree) {
        // Stubbing runs first so that the context already holds an entry for each referenced type
        // and repository when the transform starts.
        populateContext(componentTree);

        return compositeLoader.transform(new ComponentCompositeFactory(), componentTree);
    }

    public void populateContext(ComponentTree componentTree) {
        populateComponentContext(componentTree);
    }

    private void populateComponentContext(ComponentTree componentTree) {
        // Both repositories use the same factory type; they differ only in the tree they take
        // their data from.
        compositeLoader.stub(new SourceBaseCompositeFactory(), componentTree.getModelRepository());
        compositeLoader.stub(new SourceBaseCompositeFactory(), componentTree.getCustomRepository());

        // Only the option types are stubbed for component options, not the option values.
        for (ComponentOptionTree componentOption : componentTree.getComponentOptions()) {
            compositeLoader.stub(new ComponentOptionTypeCompositeFactory(), componentOption.getComponentOptionType());
        }
        // Each element kind has its own helper, because each one reaches its referenced types
        // through different getters.
        for (DataElementTree dataElementTree : componentTree.getDataElements()) {
            populateDataElementContext(dataElementTree);
        }
        for (TaskElementTree taskElement : componentTree.getTaskElements()) {
            populateTaskElementContext(taskElement);
        }
        for (FlowElementTree flowElement : componentTree.getFlowElements()) {
            populateFlowElementContext(flowElement);
        }
        for (ValueFieldTypeTree valueFieldType : componentTree.getValueFieldTypes()) {
            populateValueFieldTypeContext(valueFieldType);
        }
    }

    private void populateValueFieldTypeContext(ValueFieldTypeTree valueFieldTypeTree) {
    }

    /**
     * A task element contributes its own type plus the type of each of its options.
     */
    private void populateTaskElementContext(TaskElementTree taskElement) {
        compositeLoader.stub(new TaskElementTypeCompositeFactory(), taskElement.getType());
        for (TaskOptionTree taskOption : taskElement.getTaskOptions()) {
            compositeLoader.stub(new TaskOptionTypeCompositeFactory(), taskOption.getTaskOptionType());
        }
    }

    /**
     * A flow element contributes only the types of its options; no element type is stubbed for it.
     */
    private void populateFlowElementContext(FlowElementTree flowElementTree) {
        for (FlowOptionTree flowOption : flowElementTree.getFlowOptions()) {
            compositeLoader.stub(new FlowOptionTypeCompositeFactory(), flowOption.getFlowOptionType());
        }
    }

    /**
     * A data element contributes its type and its data option types, plus the option types reached
     * through its fields and finders. The fields and finders themselves are not stubbed here.
     */
    private void populateDataElementContext(DataElementTree dataElementTree) {
        compositeLoader.stub(new DataElementTypeCompositeFactory(), dataElementTree.getType());
        for (DataOptionTree dataOption : dataElementTree.getDataOptions()) {
            compositeLoader.stub(new DataOptionTypeCompositeFactory(), dataOption.getDataOptionType());
        }

        for (FieldTree field : dataElementTree.getFields()) {
            for (FieldOptionTree fieldOption : field.getFieldOptions()) {
                compositeLoader.stub(new FieldOptionTypeCompositeFactory(), fieldOption.getFieldOptionType());
            }
        }

        for (FinderTree finder : dataElementTree.getFinders()) {
            for (FinderOptionTree finderOption : finder.getFinderOptions()) {
                compositeLoader.stub(new FinderOptionTypeCompositeFactory(), finderOption.getFinderOptionType());
            }
        }
    }

    private <T extends TreeProjection, C extends CompositeProjection> void addNamed(CompositeFactory<T, C> compositeFactory, Object treeOrNullName, TreeToCompositeMappingContext elementsMapping) {
        if (treeOrNullName == null) {
            return;
        }
        String name = "";
        if (treeOrNullName instanceof String) {
            name = (String) treeOrNullName;
        } else if (treeOrNullName instanceof TreeProjection) {
            T tree = (T) treeOrNullName;
            name = tree.getDataRef().getName();
        } else if (treeOrNullName instanceof DataRef) {
            DataRef dataRef = (DataRef) treeOrNullName;
            name = dataRef.getName();
        } else {
            throw new RuntimeException("Unexpected type " + treeOrNullName.getClass());
        }

        C composite = compositeFactory.newComposite();
        composite.setName(name);
        compositeFactory.addToMapping(composite, elementsMapping);
    }
}
