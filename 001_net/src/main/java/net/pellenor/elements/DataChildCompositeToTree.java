/*
 * Converts a DataChildComposite back into a DataChildTree. Plain values are copied across, and the
 * owning data element is reduced to its data reference, with a missing element stored as the empty
 * data reference. A null composite yields null, and any exception raised during mapping is wrapped
 * in a MappingException that names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataChildCompositeToTree implements CompositeToTree<DataChildComposite, DataChildTree> {
    private final CompositeMappingContext mappingContext;

    public DataChildCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Both constructors store the context in the same field. This one accepts the
     * tree-to-composite variant that DataChildCompositeFactory passes in.
     */
    public DataChildCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DataChildTree convertComposite(DataChildComposite entityComposite) {
        if (entityComposite == null) {
            return null;
        }

        try {
            DataChildTree dataChildTree = new DataChildTree();
            mapComposite(entityComposite, dataChildTree);
            return dataChildTree;
        } catch (Exception e) {
            // The message uses the composite's toString, which shows its id when non-zero followed
            // by its functional key.
            throw new MappingException("Failed to transform " + entityComposite + " to DataChildTree", e);
        }
    }

    @Override
    public DataChildTree transformComposite(DataChildComposite dataChildComposite) {
        return convertComposite(dataChildComposite);
    }

    /**
     * Copies the id, the name and the three child strings onto the tree.
     */
    private void transformValues(DataChildComposite entityComposite, DataChildTree entityTree) {
        entityTree.setId(entityComposite.getId());
        entityTree.setName(entityComposite.getName());
        entityTree.setChildComponent(entityComposite.getChildComponent());
        entityTree.setChildElement(entityComposite.getChildElement());
        entityTree.setChildField(entityComposite.getChildField());
    }

    private void mapComposite(DataChildComposite entityComposite, DataChildTree entityTree) {
        transformValues(entityComposite, entityTree);
        DataElementComposite dataElement = entityComposite.getDataElement();
        entityTree.setDataElement(getDataElementDataRef(dataElement));
    }

    /**
     * Mirrors DataChildComposite.getDataRef, so a composite without a data element maps to the
     * empty reference rather than null.
     */
    private DataRef getDataElementDataRef(DataElementComposite dataElementComposite) {
        if (dataElementComposite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return dataElementComposite.getDataRef();
        }
    }
}
