/*
 * Converts an option type composite back into its tree form. convertComposite copies id, name and
 * description, then passes the value constraint to a nested converter that uses this same mapping
 * context. Each element type composite is replaced by its DataRef. The conversion runs inside a
 * named trace on ModelExecutionStack, and any exception is rethrown as a MappingException that
 * names the composite. transformComposite simply calls convertComposite.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class OptionTypeCompositeToTree implements CompositeToTree<OptionTypeComposite, OptionTypeTree>
{
    private final CompositeMappingContext mappingContext;

    public OptionTypeCompositeToTree(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    /**
     * This constructor accepts a TreeToCompositeMappingContext because it can be stored in the
     * CompositeMappingContext field, so either kind of context can drive the conversion.
     */
    public OptionTypeCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public OptionTypeTree convertComposite(OptionTypeComposite composite)
    {
        // A null composite returns a null tree without starting a trace, so callers can pass
        // optional references straight through.
        if (composite == null) {
            return null;
        }

        ModelExecutionStack.getStack().startTrace("OptionTypeCompositeToTree.convertComposite")
            .with("composite", composite);
        try {
            OptionTypeTree tree = new OptionTypeTree();
            mapComposite(composite, tree);
            ModelExecutionStack.getStack().stopTrace("OptionTypeCompositeToTree.convertComposite");
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to OptionTypeTree", e);
        }
    }

    @Override
    public OptionTypeTree transformComposite(OptionTypeComposite composite)
    {
        return convertComposite(composite);
    }

    private void transformValues(OptionTypeComposite composite, OptionTypeTree tree)
    {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDescription(composite.getDescription());
    }

    private void mapComposite(OptionTypeComposite composite, OptionTypeTree tree)
    {
        transformValues(composite, tree);
        tree.setValueConstraint(mapOptionTypeValueContraint(composite.getValueConstraint()));
        tree.setElementTypes(mapElementTypes(composite.getElementTypes()));
    }

    private OptionTypeValueContraintTree mapOptionTypeValueContraint(OptionTypeValueContraintComposite optionTypeValueContraintComposite)
    {
        if (optionTypeValueContraintComposite == null) {
            return null;
        } 

        OptionTypeValueContraintCompositeToTree optionTypeValueContraintCompositeToTree = new OptionTypeValueContraintCompositeToTree(mappingContext);
        return optionTypeValueContraintCompositeToTree.convertComposite(optionTypeValueContraintComposite);
    }

    private List<DataRef> mapElementTypes(List<ElementTypeComposite> composites)
    {
        // List order is kept, and an empty list gives an empty list of references; element types
        // are kept as references and are not converted to trees.
        return composites.stream().map(ElementTypeComposite::getDataRef).collect(Collectors.toList());
    }

}
