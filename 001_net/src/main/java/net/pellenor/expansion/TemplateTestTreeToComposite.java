/*
 * Turns TemplateTest trees into composites in two steps that callers can run separately.
 * registerTree creates an empty composite and stores it in the SolraTia mapping context under the
 * tree's DataRef. mapTree later copies the scalar fields and sets the link to the
 * ExpanderFeatureTest composite registered in that context. convertTree runs both steps one after
 * the other, and transformTree also calls resolveOptions, which runs the enricher.
 * TemplateTestDataResourceLoader runs the steps separately so that every added tree is registered
 * before any reference is resolved.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class TemplateTestTreeToComposite implements TreeToComposite<TemplateTestTree, TemplateTestComposite> {
	
	private final CompositeMappingContext mappingContext;
	
	public TemplateTestTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * This overload accepts the tree-to-composite context, which the assignment shows is a
	 * CompositeMappingContext, so TemplateTestCompositeFactory can pass its context straight in.
	 */
	public TemplateTestTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

	public TemplateTestComposite convertTree(TemplateTestTree tree) {
	    // Null in gives null out, without touching the context.
	    if (tree == null) {
            return null;
        }
        // Unlike the loader, this registers and maps in one go, so the linked ExpanderFeatureTest
        // must already be registered when this is called.
        TemplateTestComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
	}

	@Override
    public TemplateTestComposite transformTree(TemplateTestTree tree) {
        if (tree == null) {
            return null;
        }
	    TemplateTestComposite composite = convertTree(tree);
	    resolveOptions(composite);
	    return composite;
    }

	public TemplateTestComposite registerTree(TemplateTestTree tree) {
	    // The key comes from the tree's id and name at this moment; for example, a tree with id 0
	    // and name "alpha" is stored under DataRef(0, "alpha", ...).
	    DataRef dataRef = tree.getDataRef();
        TemplateTestComposite composite = new TemplateTestComposite(); 
        SolraTiaTreeToCompositeMappingContext context = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The composite is registered while still empty, and mapTree later fills this same object,
        // so a holder that got it from the context sees the filled values.
        context.addTemplateTest(dataRef, composite);
        return composite;
	}

	public void mapTree(TemplateTestTree tree, TemplateTestComposite composite) {
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList("expanderFeatureTest"));
        defaultMapping.remove("expanderFeatureTest");
        transformValues(tree, composite);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expanderFeatureTest")) {
                composite.setExpanderFeatureTest(getExpanderFeatureTestRef(tree.getExpanderFeatureTest()));
            }
        }
        
        // Looks up the tree's reference in the mapping context and sets the object found; if the
        // context has no match, a RuntimeException naming the reference stops the mapping.
        composite.setExpanderFeatureTest(custom_mapExpanderFeatureTestRef(tree.getExpanderFeatureTest()));
	}

	@Override
	public void resolveOptions(TemplateTestComposite composite) {
        // A new enricher is built on each call and holds only the mapping context, so no state
        // carries over between calls.
        TemplateTestCompositeEnricher enricher = new TemplateTestCompositeEnricher(mappingContext);
        enricher.enrich(composite);
	}
	
    private void transformValues(TemplateTestTree tree, TemplateTestComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setModel(tree.getModel());
		composite.setMapping(tree.getMapping());
		composite.setTemplate(tree.getTemplate());
	}

    /**
     * An undefined reference means no link and maps to null; a defined reference that is not in
     * the context raises a RuntimeException.
     */
    private ExpanderFeatureTestComposite getExpanderFeatureTestRef(DataRef expanderFeatureTestRef) {
        if (!DataRefValidation.isDataRefDefined(expanderFeatureTestRef)) {
            return null; 
        } else {
            SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
            Options.Option<ExpanderFeatureTestComposite> maybeExpanderFeatureTest = compMappingContext.findExpanderFeatureTest(expanderFeatureTestRef);
            if (maybeExpanderFeatureTest.isEmpty()) {
                throw new RuntimeException(String.format("Cannot find ExpanderFeatureTest('%s')", expanderFeatureTestRef.toString()));
            } else {
                return maybeExpanderFeatureTest.getValue();
            }
        }
    }

    private ExpanderFeatureTestComposite custom_mapExpanderFeatureTestRef(DataRef expanderFeatureTestRef) {
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpanderFeatureTestComposite> maybeExpanderFeatureTest = compMappingContext.findExpanderFeatureTest(expanderFeatureTestRef);
        if (maybeExpanderFeatureTest.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpanderFeatureTest('%s')", expanderFeatureTestRef.toString()));
        } else {
            return maybeExpanderFeatureTest.getValue();
        }
    }

}
