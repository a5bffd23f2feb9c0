/*
 * Turns ModelExtensionTree records into ModelExtensionComposite objects in two steps that can run
 * separately. registerTree puts an empty composite into the solraTia mapping context under the
 * tree's reference. mapTree then copies the fields and resolves the parent reference to an
 * ExpandableElementComposite found in that same context. convertTree runs both steps in order, and
 * transformTree also passes the result to the enricher. Splitting the steps lets a loader register
 * every composite before resolving any reference.
 */
package net.pellenor.elements;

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

public class ModelExtensionTreeToComposite
        implements TreeToComposite<ModelExtensionTree, ModelExtensionComposite> {

    private final CompositeMappingContext mappingContext;

    public ModelExtensionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepts a TreeToCompositeMappingContext directly; it is stored in the same
     * CompositeMappingContext field as the other constructor's argument.
     */
    public ModelExtensionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ModelExtensionComposite convertTree(ModelExtensionTree tree) {
        if (tree == null) return null;
        // Registration comes first, so the composite is already findable under its reference while
        // its fields are filled.
        ModelExtensionComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    /**
     * transformTree converts the tree (registering and mapping it) and then
     * resolves the options of the resulting composite.
     * @param tree
     * @return ModelExtensionComposite record
     */
    public ModelExtensionComposite transformTree(ModelExtensionTree tree) {
        if (tree == null) return null;
        ModelExtensionComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    public ModelExtensionComposite registerTree(ModelExtensionTree tree) {
        // The key is taken from the tree's id, name and stored parent reference before any field
        // reaches the composite, so the registered object stays empty until mapTree runs on it.
        DataRef dataRef = tree.getDataRef();
        ModelExtensionComposite composite = new ModelExtensionComposite();
        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(
            SolraTiaTreeToCompositeMappingContext.class))
                .addModelExtension(dataRef, composite);
        return composite;
    }

    public void mapTree(ModelExtensionTree tree,ModelExtensionComposite composite) {
        // The list holds only parent, so the loop sets the parent exactly once; every other field
        // comes from transformValues.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList("parent"));
        transformValues(tree, composite);
        for(String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("parent")) {
                composite.setParent(getExpandableElementRef(tree.getParent()));
            }
        }
    }

    /**
     * resolveOptions runs the enricher on the given composite.
     * @param composite
     */
    public void resolveOptions(ModelExtensionComposite composite) {
        new ModelExtensionCompositeEnricher(mappingContext).enrich(composite);
    }

    /**
     * transformValues copies the plain fields from source to target.
     * @param src
     * @param out
     */
    private void transformValues(ModelExtensionTree src, ModelExtensionComposite out) {
        out.setId(src.getId());
        out.setName(src.getName());
        out.setElementTypeCanonicalName(src.getElementTypeCanonicalName());
    }

    private ExpandableElementComposite getExpandableElementRef(DataRef expandableElementRef) {
        // An undefined parent reference gives a composite with a null parent rather than an error.
        if (!DataRefValidation.isDataRefDefined(expandableElementRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext =
            (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(
                SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpandableElementComposite> maybeExpandableElement = compMappingContext.findExpandableElement(expandableElementRef);
        // A defined reference that the context cannot resolve fails with a RuntimeException naming
        // it, such as Cannot find ExpandableElement('x') for a reference whose text is x.
        if (maybeExpandableElement.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpandableElement('%s')",
               expandableElementRef.toString()));
        }
        return maybeExpandableElement.getValue();
    }

}
