/*
 * Converts a resolved TemplateTest composite back into its tree form. Scalar fields are copied one
 * to one, and the ExpanderFeatureTest object link is replaced by that object's DataRef.
 * convertComposite and transformComposite do the same work, and any exception during mapping is
 * wrapped in a MappingException that names the composite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class TemplateTestCompositeToTree implements CompositeToTree<TemplateTestComposite, TemplateTestTree> {
	
	private final CompositeMappingContext mappingContext;
	
	public TemplateTestCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * This overload accepts the tree-to-composite context, which the assignment shows is a
	 * CompositeMappingContext, so TemplateTestCompositeFactory can pass its context straight in.
	 */
	public TemplateTestCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

	public TemplateTestTree convertComposite(TemplateTestComposite composite) {
	    // Null in gives null out, without a MappingException.
	    if (composite == null) {
            return null;
        }
		try {
	        TemplateTestTree tree = new TemplateTestTree();
	        mapComposite(composite, tree);
	        return tree;
		} catch(Exception e) {
		    throw new MappingException("Failed to transform " + composite + " to TemplateTestTree", e);
		}
	}

	@Override
    public TemplateTestTree transformComposite(TemplateTestComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(TemplateTestComposite composite, TemplateTestTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setModel(composite.getModel());
		tree.setMapping(composite.getMapping());
		tree.setTemplate(composite.getTemplate());
	}

	private void mapComposite(TemplateTestComposite composite, TemplateTestTree tree) {
		transformValues(composite, tree);
		// Scalar values are copied first; then the object link is replaced by its reference.
		tree.setExpanderFeatureTest(getExpanderFeatureTestDataRef(composite.getExpanderFeatureTest()));
	}

    private DataRef getExpanderFeatureTestDataRef(ExpanderFeatureTestComposite expanderFeatureTest) {
        // A missing link becomes EMPTY_DATA_REF, so this mapping never hands the tree a null
        // reference.
        if (expanderFeatureTest == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return expanderFeatureTest.getDataRef();
        }
    }

}
