/*
 * Converts a DataCommandComposite back into a DataCommandTree. convertComposite copies the scalar
 * values, replaces the linked data element composite with its DataRef, and converts each connector
 * field through ConnectorFieldCompositeToTree. All of this runs inside one try block, so any
 * failure surfaces as a MappingException that names the composite. transformComposite performs the
 * same conversion, and the mapping context is only passed on to the connector field converters.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataCommandCompositeToTree implements CompositeToTree<DataCommandComposite, DataCommandTree> {
    /**
     * Handed to the ConnectorFieldCompositeToTree created for each connector field during a
     * conversion.
     */
    private final CompositeMappingContext mappingContext;

    public DataCommandCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This compiles only because TreeToCompositeMappingContext is assignable to
     * CompositeMappingContext; both constructors fill the same field.
     */
    public DataCommandCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DataCommandTree convertComposite(DataCommandComposite composite) {
        // A null composite yields null rather than a MappingException.
        if (composite == null) {
            return null;
        }
        try {
            DataCommandTree tree = new DataCommandTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to DataCommandTree", e);
        }
    }

    @Override
    public DataCommandTree transformComposite(DataCommandComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(DataCommandComposite composite, DataCommandTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDisabled(composite.getDisabled());
        tree.setHasTargetInstance(composite.getHasTargetInstance());
        tree.setHasLog(composite.getHasLog());
        tree.setDescription(composite.getDescription());
    }

    private void mapComposite(DataCommandComposite composite, DataCommandTree tree) {
        transformValues(composite, tree);
        // A composite with no data element gets NullDataRef.EMPTY_DATA_REF instead of null.
        tree.setDataElement(getDataElementDataRef(composite.getDataElement()));
        tree.setConnectorFields(mapConnectorFields(composite.getConnectorFields()));
    }

    private DataRef getDataElementDataRef(DataElementComposite dataElement) {
        if (dataElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return dataElement.getDataRef();
    }

    private ConnectorFieldTree mapConnectorField(ConnectorFieldComposite connectorFieldComposite) {
        if (connectorFieldComposite == null) {
            return null;
        }
        // A fresh converter is built per field and shares this converter's mapping context.
        ConnectorFieldCompositeToTree connectorFieldCompositeToTree = new ConnectorFieldCompositeToTree(mappingContext);
        return connectorFieldCompositeToTree.transformComposite(connectorFieldComposite);
    }

    private List<ConnectorFieldTree> mapConnectorFields(List<ConnectorFieldComposite> connectorFieldCompositeList) {
        List<ConnectorFieldTree> trees = new ArrayList<>();
        for (ConnectorFieldComposite connectorFieldComposite : connectorFieldCompositeList) {
            ConnectorFieldTree connectorFieldTree = mapConnectorField(connectorFieldComposite);
            // Null results are dropped, so the tree list can be shorter than the source: [a, null,
            // b] yields two trees.
            if (connectorFieldTree != null) {
                trees.add(connectorFieldTree);
            }
        }
        return trees;
    }
}
