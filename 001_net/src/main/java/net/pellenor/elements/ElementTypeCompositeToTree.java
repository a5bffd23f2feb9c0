/*
 * Turns an element type composite back into a serializable tree. convertComposite runs inside a
 * named trace on the model execution stack. It creates an empty tree, copies id, name, component
 * and canonical name, then converts each option through an option converter that shares this
 * mapping context. transformComposite gives the same result. Any exception during mapping is
 * rethrown as a MappingException naming the composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ElementTypeCompositeToTree implements CompositeToTree<ElementTypeComposite, ElementTypeTree> {

    private final CompositeMappingContext mappingContext;

    public ElementTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The field is typed as the general context, so a tree-to-composite context is stored in the
     * same way.
     */
    public ElementTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ElementTypeTree convertComposite(ElementTypeComposite composite) {
        // A null composite yields a null tree without starting a trace.
        if (composite == null) {
            return null;
        }

        ModelExecutionStack.getStack().startTrace("ElementTypeCompositeToTree.convertComposite").with("composite", composite);

        try {
            ElementTypeTree elementType = new ElementTypeTree();

            mapComposite(composite, elementType);


            ModelExecutionStack.getStack().stopTrace("ElementTypeCompositeToTree.convertComposite");

            return elementType;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to " + ElementTypeTree.class.getSimpleName(), e);
        }
    }

    @Override
    public ElementTypeTree transformComposite(ElementTypeComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ElementTypeComposite composite, ElementTypeTree tree) {

        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setComponent(composite.getComponent());
        tree.setCanonicalName(composite.getCanonicalName());
    }

    private void mapComposite(ElementTypeComposite composite, ElementTypeTree tree) {

        transformValues(composite, tree);

        tree.setOptions(mapOptions(composite));
    }

    private List<OptionTree> mapOptions(ElementTypeComposite composite) {
        List<OptionTree> options = new ArrayList<>();

        // Options keep their source order, and one new option converter, created when this
        // expression runs, handles all of them in this call.
        composite.getOptions().stream()
                .map(new OptionCompositeToTree(mappingContext)::convertComposite)
                .forEach(options::add);

        return options;
    }
}
