/*
 * Converts a data-state composite back into its tree form. The id and name are copied, and the
 * linked data element composite is reduced to its ref. convertComposite and transformComposite
 * give the same result.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataStateCompositeToTree implements CompositeToTree<DataStateComposite, DataStateTree> {

    private final CompositeMappingContext mappingContext;

    public DataStateCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Also accepts the tree-to-composite context, which the field type shows is a
     * CompositeMappingContext; DataStateCompositeFactory uses this constructor.
     */
    public DataStateCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DataStateTree convertComposite(DataStateComposite dataState) {
        // Null in gives null out rather than an error.
        if (dataState == null) {
            return null;
        }

        // Any exception raised while mapping is rethrown as a MappingException carrying the
        // composite's string form and the original cause.
        try {
            DataStateTree dataStateTree =
                new DataStateTree();

            mapComposite(dataState, dataStateTree);

            return dataStateTree;

        } catch (Exception e) {
            throw new MappingException("Failed to transform " + dataState + " to DataStateTree", e);
        }
    }

    @Override
    public DataStateTree transformComposite(DataStateComposite dataState) {
        return convertComposite(dataState);
    }

    //----- Private methods

    private void transformValues(DataStateComposite dataState, DataStateTree dataStateTree) {
        dataStateTree.setId(dataState.getId());
        dataStateTree.setName(dataState.getName());
    }

    private void mapComposite(DataStateComposite dataState, DataStateTree dataStateTree) {
        transformValues(dataState, dataStateTree);
        // The id and name go first, then the data element; a composite without one gets
        // NullDataRef.EMPTY_DATA_REF in the tree.
        dataStateTree.setDataElement(getDataElementDataRef(dataState.getDataElement()));
    }

    private DataRef getDataElementDataRef(DataElementComposite dataElement) {
        if (dataElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return dataElement.getDataRef();
    }
}
