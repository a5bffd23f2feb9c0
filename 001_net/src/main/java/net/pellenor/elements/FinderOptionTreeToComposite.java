/*
 * Maps finder option trees to composites in two steps. registerTree creates an empty composite and
 * indexes it under the tree's DataRef in the shared elements mapping context. mapTree then copies
 * id, name and value and resolves the finder and option type references through that context.
 * Splitting the steps lets a loader register every tree first and resolve links afterwards.
 * convertTree runs both steps at once, and transformTree then also runs the enricher.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class FinderOptionTreeToComposite implements TreeToComposite<FinderOptionTree, FinderOptionComposite> {
    private final CompositeMappingContext mappingContext;

    public FinderOptionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public FinderOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public FinderOptionComposite convertTree(FinderOptionTree tree) {
        if (tree == null) {
            return null;
        }

        // Registration comes before mapping, so the composite can already be found when its
        // references are resolved.
        FinderOptionComposite composite = registerTree(tree);
        this.mapTree(tree, composite);

        return composite;
    }

    @Override
    public FinderOptionComposite transformTree(FinderOptionTree tree) {
        if (tree == null) {
            return null;
        }

        FinderOptionComposite composite = convertTree(tree);
        this.resolveOptions(composite);

        return composite;
    }

    @Override
    public FinderOptionComposite registerTree(FinderOptionTree tree) {
        // The key comes from the tree's id and name; at this point the new composite is still
        // empty.
        DataRef dataRef = tree.getDataRef();

        FinderOptionComposite composite = new FinderOptionComposite();
        ((ElementsTreeToCompositeMappingContext)
                this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addFinderOption(dataRef, composite);

        return composite;
    }

    @Override
    public void mapTree(FinderOptionTree tree, FinderOptionComposite composite) {
        tree.getDataRef();

        // Links are resolved in the order of this list, finder first and option type second; a
        // name that matches neither branch below is skipped.
        List<String> defaultMapping = new ArrayList<>(
                Arrays.asList("finder", "finderOptionType"));

        // Plain values are copied before the links, so a failed finder lookup leaves the composite
        // with its values set but without links.
        this.transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("finder")) {
                composite.setFinder(getFinderRef(tree.getFinder()));
            } else if (mappedFieldName.equals("finderOptionType")) {
                composite.setFinderOptionType(getFinderOptionTypeRef(tree.getFinderOptionType()));
            }
        }
    }

    /**
     * Runs a fresh FinderOptionCompositeEnricher over the composite; transformTree calls this
     * after convertTree.
     */
    @Override
    public void resolveOptions(FinderOptionComposite composite) {
        new FinderOptionCompositeEnricher(this.mappingContext).enrich(composite);
    }

    private void transformValues(FinderOptionTree tree, FinderOptionComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setValue(tree.getValue());
    }

    /**
     * An undefined reference means there is no finder and yields null. A defined reference must
     * already be registered, otherwise a RuntimeException names it.
     */
    private FinderComposite getFinderRef(DataRef finderRef) {
        if (!DataRefValidation.isDataRefDefined(finderRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext)
            this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<FinderComposite> maybeFinder = compMappingContext.findFinder(finderRef);

        if (maybeFinder.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Finder('%s')", finderRef.toString()));
        }

        return maybeFinder.getValue();
    }

    private FinderOptionTypeComposite getFinderOptionTypeRef(DataRef finderOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(finderOptionTypeRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext)
            this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<FinderOptionTypeComposite> maybeFinderOptionType = compMappingContext.findFinderOptionType(finderOptionTypeRef);

        // A missing option type does not fail here, unlike a missing finder. The new type carries
        // only the reference's name, keeping id 0 and an empty description.
        if (maybeFinderOptionType.isEmpty()) {
            // unknown option types are created and registered on the fly
            FinderOptionTypeComposite finderOptionTypeComposite = new FinderOptionTypeComposite();
            finderOptionTypeComposite.setName(finderOptionTypeRef.getName());

            compMappingContext.addFinderOptionType(finderOptionTypeRef, finderOptionTypeComposite);

            return finderOptionTypeComposite;
        }

        return maybeFinderOptionType.getValue();
    }
}
