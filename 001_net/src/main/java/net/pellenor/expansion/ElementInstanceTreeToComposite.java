/*
 * Turns an element-instance tree into its composite in steps that callers may run separately.
 * registerTree creates an empty composite and records it in the solraTia mapping context under the
 * tree's DataRef. mapTree copies the plain values and resolves the expansion and parent-element
 * references through that same context. convertTree runs both steps, and transformTree also
 * enriches the result. Loading many trees therefore needs every registerTree call to come before
 * any mapTree call, so that references between trees resolve.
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

public class ElementInstanceTreeToComposite implements TreeToComposite<ElementInstanceTree,ElementInstanceComposite> {
    private final CompositeMappingContext mappingContext;

    public ElementInstanceTreeToComposite(CompositeMappingContext mappingContext) {
        super();
        this.mappingContext = mappingContext;
    }

    /**
     * The factory passes this tree-to-composite context; it is stored in the same field, so both
     * constructors behave alike afterwards.
     */
    public ElementInstanceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        super();
        this.mappingContext = mappingContext;
    }

    @Override
    public ElementInstanceComposite convertTree(ElementInstanceTree tree) {
        // A null tree gives a null composite instead of an exception; registerTree on its own has
        // no such check.
        if (tree == null) {
            return null;
        }
        ElementInstanceComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    /*
     * Convert and then resolve all of the options
     */
    @Override
    public ElementInstanceComposite transformTree(ElementInstanceTree tree) {
        if (tree == null) {
            return null;
        }
        ElementInstanceComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ElementInstanceComposite registerTree(ElementInstanceTree tree) {
        // Each lookup in this class casts the context's entry, so a context that does not hold the
        // solraTia mapping context throws ClassCastException.
        DataRef dataRef = tree.getDataRef();
        ElementInstanceComposite composite = new ElementInstanceComposite();
        SolraTiaTreeToCompositeMappingContext compMappingContext = 
            (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // Registering the still-empty composite now lets getElementInstanceRef find it for other
        // trees before its own values are mapped.
        compMappingContext.addElementInstance(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ElementInstanceTree tree, ElementInstanceComposite composite) {
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(new String[] { "expansion","parentElement" }));
        // Plain values are copied first, then each name in the fixed list selects one reference to
        // resolve. A reference that cannot be found throws, leaving the fields copied so far
        // already set.
        transformValues(tree, composite);
        for (String mappedFieldName : defaultMapping) {
          if (mappedFieldName.equals("expansion")) {
              composite.setExpansion(getExpansionRef(tree.getExpansion()));
          } else if (mappedFieldName.equals("parentElement")) {
              composite.setParentElement(getElementInstanceRef(tree.getParentElement()));
              continue;
          }
        }
    }

    @Override
    public void resolveOptions(ElementInstanceComposite composite) {
        ElementInstanceCompositeEnricher enricher = new ElementInstanceCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(ElementInstanceTree tree, ElementInstanceComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setElement(tree.getElement());
        composite.setElementType(tree.getElementType());
    }


    private ExpansionComposite getExpansionRef(DataRef expansionRef) {
        // An undefined reference maps to a null expansion. A defined reference that the context
        // does not hold throws a RuntimeException naming the reference.
        if (!DataRefValidation.isDataRefDefined(expansionRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = 
            (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionComposite> maybeExpansion = compMappingContext.findExpansion(expansionRef);
        if (maybeExpansion.isEmpty()) {
            String message = String.format(
                "Cannot find Expansion('%s')",  expansionRef.toString());
            throw new RuntimeException(message);
        }
        return maybeExpansion.getValue();
    }

    private ElementInstanceComposite getElementInstanceRef(DataRef elementInstanceRef) {
        if (!DataRefValidation.isDataRefDefined(elementInstanceRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = 
            (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // This succeeds only if the referenced element instance was registered earlier through
        // registerTree, by this tree or another one.
        Options.Option<ElementInstanceComposite> maybeElementInstance = compMappingContext.findElementInstance(elementInstanceRef);
        if (maybeElementInstance.isEmpty()) {
            String message = String.format(
                "Cannot find ElementInstance('%s')",  elementInstanceRef.toString());
            throw new RuntimeException(message);
        }
        return maybeElementInstance.getValue();
    }

    }
