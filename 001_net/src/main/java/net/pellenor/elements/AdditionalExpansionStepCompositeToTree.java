/*
 * Converts an AdditionalExpansionStep composite back into its tree form. convertComposite creates
 * an empty tree, copies the plain values through transformValues, then replaces the linked
 * ExpansionResource composite with that resource's DataRef, so the tree holds a reference instead
 * of the object. Any exception raised along the way is wrapped in a MappingException that names
 * the source composite. transformComposite performs exactly the same conversion under the
 * interface's other name.
 */
package net.pellenor.elements;

import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

@SuppressWarnings("CanBeFinal")
public class AdditionalExpansionStepCompositeToTree implements CompositeToTree<AdditionalExpansionStepComposite, AdditionalExpansionStepTree> {


    private final CompositeMappingContext mappingContext;

    /**
     * Creates an AdditionalExpansionStepCompositeToTree operating in the given mapping context.
     *
     * @param mappingContext the context in which to perform mapping operations
     */
    public AdditionalExpansionStepCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Creates an AdditionalExpansionStepCompositeToTree operating in the given mapping context.
     *
     * @param mappingContext the context in which to perform mapping operations
     */
    public AdditionalExpansionStepCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Converts a AdditionalExpansionStep composite to a tree.
     *
     * @param additionalExpansionStepComposite the composite to convert
     * @return resulting tree, or null if the composite is null
     */
    @Override
    public AdditionalExpansionStepTree convertComposite(AdditionalExpansionStepComposite additionalExpansionStepComposite) {
        // A null composite yields null rather than an empty tree, and no MappingException is
        // raised for it.
        if (additionalExpansionStepComposite == null) {
            return null;
        }

        try {
            AdditionalExpansionStepTree mappedTree = new AdditionalExpansionStepTree();
            mapComposite(additionalExpansionStepComposite, mappedTree);
            return mappedTree;
        } catch (Exception e) {
            // The cause is kept so the underlying failure stays visible alongside the composite
            // that could not be converted.
            throw new MappingException("Failed to transform " + additionalExpansionStepComposite + " to AdditionalExpansionStepTree", e);
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public AdditionalExpansionStepTree transformComposite(AdditionalExpansionStepComposite composite) {
        return convertComposite(composite);
    }

    /**
     * Copies the nine scalar fields one to one; expansionResource is handled separately in
     * mapComposite because it must be turned from a composite into a reference.
     */
    private void transformValues(AdditionalExpansionStepComposite additionalExpansionStep, AdditionalExpansionStepTree tree) {
        tree.setId(additionalExpansionStep.getId());
        tree.setName(additionalExpansionStep.getName());
        tree.setPackageName(additionalExpansionStep.getPackageName());
        tree.setElementTypeName(additionalExpansionStep.getElementTypeName());
        tree.setType(additionalExpansionStep.getType());
        tree.setPhase(additionalExpansionStep.getPhase());
        tree.setIsApplicable(additionalExpansionStep.getIsApplicable());
        tree.setActive(additionalExpansionStep.getActive());
        tree.setDescription(additionalExpansionStep.getDescription());
    }

    /**
     * Values are copied first and the reference afterwards, so the expansionResource field is set
     * only after every scalar field is in place.
     */
    private void mapComposite(AdditionalExpansionStepComposite additionalExpansionStepComposite, AdditionalExpansionStepTree mappedTree) {
        transformValues(additionalExpansionStepComposite, mappedTree);

        // expansionResource
        DataRef expansionResourceDataRef = getExpansionResourceDataRef(additionalExpansionStepComposite.getExpansionResource());
        mappedTree.setExpansionResource(expansionResourceDataRef);

    }

    private DataRef getExpansionResourceDataRef(ExpansionResourceComposite expansionResource) {
        // An absent ExpansionResource becomes NullDataRef.EMPTY_DATA_REF rather than null, which
        // keeps the tree's reference field non-null for a missing link.
        if (expansionResource == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return expansionResource.getDataRef();
        }
    }

}
