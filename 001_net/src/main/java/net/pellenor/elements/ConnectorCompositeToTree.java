/*
 * Converts a ConnectorComposite into a ConnectorTree by copying id, name and status, replacing the
 * component, technology and type objects with their data refs, and converting each data element
 * connector with a new DataElementConnectorCompositeToTree that shares this mapping context. A
 * null composite gives null. Any exception thrown while mapping reaches the caller only as a
 * MappingException that names the composite and keeps the original as its cause.
 * transformComposite is just an alias for convertComposite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ConnectorCompositeToTree
        implements CompositeToTree<ConnectorComposite, ConnectorTree> {

    /**
     * Not read by this class itself; it is only handed on to the nested data element connector
     * converters.
     */
    private final CompositeMappingContext mappingContext;

    public ConnectorCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The field is typed CompositeMappingContext, so this assignment compiles only because
     * TreeToCompositeMappingContext is assignable to it; both constructors end in the same state.
     */
    public ConnectorCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ConnectorTree convertComposite(ConnectorComposite composite) {
        if (composite == null) {
            return null;
        }
        try {
            ConnectorTree tree = new ConnectorTree();
            // Runs inside the try block so that any failure, including a NullPointerException from
            // a null connector list, comes out as a MappingException.
            mapComposite(composite, tree);
            return tree;
        }
        catch (Exception e) {
            throw new MappingException(
                    "Failed to transform " + composite + " to ConnectorTree", e);
        }
    }

    @Override
    public ConnectorTree transformComposite(ConnectorComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ConnectorComposite composite, ConnectorTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setStatus(composite.getStatus());
    }

    /**
     * Scalar values are copied first, then the three references, then the child connectors.
     */
    private void mapComposite(ConnectorComposite composite, ConnectorTree tree) {
        transformValues(composite, tree);

        tree.setComponent(getComponentDataRef(composite.getComponent()));
        tree.setTechnology(getConnectorTechnologyDataRef(composite.getTechnology()));
        tree.setType(getConnectorTypeDataRef(composite.getType()));

        tree.setDataElementConnectors(
                mapDataElementConnectors(composite.getDataElementConnectors()));
    }

    /**
     * Returns EMPTY_DATA_REF instead of null, so the tree's component, technology and type are
     * never null even when the composite has none; the two helpers below follow the same rule.
     */
    private DataRef getComponentDataRef(ComponentComposite component) {
        if (component == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return component.getDataRef();
    }

    private DataRef getConnectorTechnologyDataRef(ConnectorTechnologyComposite connectorTechnology) {
        if (connectorTechnology == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return connectorTechnology.getDataRef();
    }

    private DataRef getConnectorTypeDataRef(ConnectorTypeComposite connectorType) {
        if (connectorType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return connectorType.getDataRef();
    }

    private DataElementConnectorTree mapDataElementConnector(
            DataElementConnectorComposite dataElementConnectorComposite) {
        if (dataElementConnectorComposite == null) {
            return null;
        }
        // A fresh child converter is built for each element, all sharing the same mapping context.
        DataElementConnectorCompositeToTree dataElementConnectorCompositeToTree =
                new DataElementConnectorCompositeToTree(mappingContext);
        return dataElementConnectorCompositeToTree.transformComposite(
                dataElementConnectorComposite);
    }

    /**
     * The input list must not be null, because the for loop throws on null. Null elements and null
     * results are dropped, so the output can be shorter than the input: for example [a, null, b]
     * gives two trees.
     */
    private List<DataElementConnectorTree> mapDataElementConnectors(
            List<DataElementConnectorComposite> dataElementConnectorCompositeList) {
        List<DataElementConnectorTree> trees = new ArrayList<>();
        for (DataElementConnectorComposite dataElementConnectorComposite : dataElementConnectorCompositeList) {
            DataElementConnectorTree dataElementConnectorTree =
                    mapDataElementConnector(dataElementConnectorComposite);
            if (dataElementConnectorTree != null) {
                trees.add(dataElementConnectorTree);
            }
        }
        return trees;
    }


}
