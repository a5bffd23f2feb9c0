package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Transforms an instance of a simple POJO tree data object into its (rich) object
 * model representation as an instance of ConcernTypeComposite.
 */
public class ConcernTypeTreeToComposite implements TreeToComposite<ConcernTypeTree, ConcernTypeComposite>
{
    private final CompositeMappingContext mappingContext;

    public ConcernTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ConcernTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Converts an instance of the ConcernTypeTree object into an instance of its corresponding composite model object.
     *
     * The new composite is registered in the mapping context.
     *
     * @param tree an instance of ConcernTypeTree to be converted
     *
     * @return an instance of ConcernTypeComposite based on the given instance of ConcernTypeTree
     */
    @Override
    public ConcernTypeComposite convertTree(ConcernTypeTree tree) {
        // A null tree gives a null composite.
        if(tree == null) {
            return null;
        }
        // The composite is registered before its values are mapped, so it can already be found by
        // its reference while mapping runs.
        ConcernTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public ConcernTypeComposite transformTree(ConcernTypeTree tree) {
        if(tree == null) {
            return null;
        }
        // Unlike convertTree, this also enriches the composite.
        ConcernTypeComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    /**
     * Creates a ConcernTypeComposite instance and registers it as a newly created
     * composite model element with its corresponding reference in the mapping context instance.
     *
     * @param tree a ConcernTypeTree POJO which conveys data for this composition
     *
     * @return a new instance of ConcernTypeComposite registered for the given ConcernTypeTree instance
     */
    @Override
    public ConcernTypeComposite registerTree(ConcernTypeTree tree) {
        // The composite is registered empty. Until mapTree runs, a lookup by this reference
        // returns a composite without name or description.
        DataRef dataRef = tree.getDataRef();
        ConcernTypeComposite composite = new ConcernTypeComposite();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addConcernType(dataRef, composite);

        return composite;
    }

    /**
     * Maps the data contained in a ConcernTypeTree POJO to its ConcernTypeComposite object model
     * representation.
     *
     * @param tree An instance of ConcernTypeTree
     * @param composite The ConcernTypeComposite object instance that is created and registered
     *                         from the given ConcernTypeTree instance
     */
    @Override
    public void mapTree(ConcernTypeTree tree, ConcernTypeComposite composite) {
        List<String> defaultMapping = new ArrayList<>();

        // Transfer data from the given ConcernTypeTree to the newly created ConcernTypeComposite
        transformValues(tree, composite);

        for(String ref : defaultMapping) {

        }
    }

    @Override
    public void resolveOptions(ConcernTypeComposite composite) {
        // A new enricher is created on each call, using the same mapping context.
        ConcernTypeCompositeEnricher enricher = new ConcernTypeCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    /**
     * Transforms primitive types and enumerations from tree to composite by copying their values to the new instance.
     *
     * This method assumes the given composite has already been created.
     *
     * @param tree An instance of ConcernTypeTree
     * @param composite An instance of ConcernTypeComposite which corresponds to the given tree object
     */
    private void transformValues(ConcernTypeTree tree, ConcernTypeComposite composite) {
        // Values are copied as they are, without checks; nulls stay null.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }

}
