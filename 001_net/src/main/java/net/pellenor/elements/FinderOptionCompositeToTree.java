/*
 * Converts a finder option composite back to its tree form. Plain fields are copied across, and
 * the object links to the finder and the option type are replaced by their DataRefs. A null
 * composite yields null, and any exception raised while mapping is wrapped in a MappingException
 * that names the composite. transformComposite gives the same result as convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class FinderOptionCompositeToTree implements CompositeToTree<FinderOptionComposite, FinderOptionTree> {
    private final CompositeMappingContext mappingContext;

    public FinderOptionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public FinderOptionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public FinderOptionTree convertComposite(FinderOptionComposite composite) {
        if (composite == null) {
            return null;
        }

        try {
            FinderOptionTree tree = new FinderOptionTree();
            this.mapComposite(composite, tree);

            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to FinderOptionTree", e);
        }
    }

    @Override
    public FinderOptionTree transformComposite(FinderOptionComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(FinderOptionComposite composite, FinderOptionTree tree) {
        // Id, name and value are copied as they are, with no defaulting, so a null in the
        // composite stays null in the tree.
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setValue(composite.getValue());
    }

    private void mapComposite(FinderOptionComposite composite, FinderOptionTree tree) {
        this.transformValues(composite, tree);

        tree.setFinder(getFinderDataRef(composite.getFinder()));
        tree.setFinderOptionType(getFinderOptionTypeDataRef(composite.getFinderOptionType()));
    }

    /**
     * A missing link becomes NullDataRef.EMPTY_DATA_REF rather than null, so after mapping the
     * tree's reference fields are never null.
     */
    private DataRef getFinderDataRef(FinderComposite finder) {
        if (finder == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return finder.getDataRef();
    }

    private DataRef getFinderOptionTypeDataRef(FinderOptionTypeComposite finderOptionType) {
        if (finderOptionType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return finderOptionType.getDataRef();
    }
}
