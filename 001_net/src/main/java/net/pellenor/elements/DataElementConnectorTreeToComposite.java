/*
 * Converts a DataElementConnectorTree into a DataElementConnectorComposite in two passes that
 * share a CompositeMappingContext. registerTree creates the composite, records it in the
 * ElementsTreeToCompositeMappingContext under the tree's DataRef, and registers each child
 * operation. mapTree then copies id and name, resolves the dataElement and connector references by
 * looking them up in that context, and maps each operation into the composite registered for it.
 * convertTree runs both passes for one tree, while transformTree also enriches the result through
 * DataElementConnectorCompositeEnricher. Lookups throw when a defined reference has no registered
 * composite, so referenced elements must be registered before mapTree runs.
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

public class DataElementConnectorTreeToComposite implements TreeToComposite<DataElementConnectorTree, DataElementConnectorComposite> {

    /**
     * Shared with every operation converter and the enricher created here, so all of them register
     * into and look up from the same context.
     */
    private final CompositeMappingContext mappingContext;

    public DataElementConnectorTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The field type also accepts this argument, so either kind of context ends up in the same
     * field.
     */
    public DataElementConnectorTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Null input returns null; otherwise registration comes before mapping because mapping reads
     * the operation composites created during registration.
     */
    @Override
    public DataElementConnectorComposite convertTree(DataElementConnectorTree tree) {
        if (tree == null) {
            return null;
        }
        DataElementConnectorComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    /**
     * Same as convertTree plus enrichment; resolveOptions runs only after all fields are mapped.
     */
    @Override
    public DataElementConnectorComposite transformTree(DataElementConnectorTree tree) {
        if (tree == null) {
            return null;
        }
        DataElementConnectorComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public DataElementConnectorComposite registerTree(DataElementConnectorTree tree) {
        DataRef dataRef = tree.getDataRef();

        DataElementConnectorComposite composite = new DataElementConnectorComposite();
        ElementsTreeToCompositeMappingContext mappingCtx = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        mappingCtx.addDataElementConnector(dataRef, composite);

        // Operation trees are registered with this connector's reference as their parent,
        // producing a list of the same length and order as the tree's list.
        composite.setDataElementConnectorOperations(registerDataElementConnectorOperations(tree, tree.getDataElementConnectorOperations()));

        return composite;
    }

    @Override
    public void mapTree(DataElementConnectorTree tree, DataElementConnectorComposite composite) {

        // The order of this list fixes the mapping order: dataElement, then connector, then
        // operations.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("dataElement",
                "connector",
                "dataElementConnectorOperations"));

        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("dataElement")) {
                composite.setDataElement(getDataElementRef(tree.getDataElement()));
            } else if (mappedFieldName.equals("connector")) {
                composite.setConnector(getConnectorRef(tree.getConnector()));
            } else if (mappedFieldName.equals("dataElementConnectorOperations")) {
                mapDataElementConnectorOperations(tree, tree.getDataElementConnectorOperations(), composite.getDataElementConnectorOperations());
            }
        }
    }

    @Override
    public void resolveOptions(DataElementConnectorComposite composite) {
       new DataElementConnectorCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(DataElementConnectorTree tree, DataElementConnectorComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    /**
     * An undefined reference yields null rather than an error; a defined one must already be
     * registered in the context, or else a RuntimeException names the missing DataElement.
     */
    private DataElementComposite getDataElementRef(DataRef dataElementRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
        if (maybeDataElement.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        }
        return maybeDataElement.getValue();
    }


    /**
     * Same rule as getDataElementRef, applied to connectors.
     */
    private ConnectorComposite getConnectorRef(DataRef connectorRef) {
        if (!DataRefValidation.isDataRefDefined(connectorRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ConnectorComposite> maybeConnector = compMappingContext.findConnector(connectorRef);
        if (maybeConnector.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Connector('%s')", connectorRef.toString()));
        }
        return maybeConnector.getValue();
    }


    /**
     * A null entry stays null in the result list, so indices still match the tree list.
     */
    private DataElementConnectorOperationComposite registerDataElementConnectorOperations(DataElementConnectorTree tree, DataElementConnectorOperationTree dataElementConnectorOperationTree) {
        if (dataElementConnectorOperationTree == null) {
            return null;
        }
        // Before registration, the operation tree's dataElementConnector is overwritten with the
        // parent's current DataRef.
        dataElementConnectorOperationTree.setDataElementConnector(tree.getDataRef());
        DataElementConnectorOperationTreeToComposite dataElementConnectorOperationTreeToComposite = new DataElementConnectorOperationTreeToComposite(mappingContext);
        return dataElementConnectorOperationTreeToComposite.registerTree(dataElementConnectorOperationTree);
    }

    private List<DataElementConnectorOperationComposite> registerDataElementConnectorOperations(DataElementConnectorTree tree, List<DataElementConnectorOperationTree> dataElementConnectorOperationTreeList) {
        List<DataElementConnectorOperationComposite> dataElementConnectorOperationCompositeList = new ArrayList<>();
        for (DataElementConnectorOperationTree dataElementConnectorOperation : dataElementConnectorOperationTreeList) {
            dataElementConnectorOperationCompositeList.add(registerDataElementConnectorOperations(tree, dataElementConnectorOperation));
        }
        return dataElementConnectorOperationCompositeList;
    }

    private void mapDataElementConnectorOperation(DataElementConnectorTree tree, DataElementConnectorOperationTree dataElementConnectorOperationTree, DataElementConnectorOperationComposite dataElementConnectorOperationComposite) {
        if (dataElementConnectorOperationTree == null) {
            return;
        }
        DataElementConnectorOperationTreeToComposite dataElementConnectorOperationTreeToComposite = new DataElementConnectorOperationTreeToComposite(mappingContext);
        dataElementConnectorOperationTreeToComposite.mapTree(dataElementConnectorOperationTree, dataElementConnectorOperationComposite);
    }

    /**
     * Pairs trees and composites by index, which relies on registerTree having built the composite
     * list from the same tree list; null operation trees are skipped by
     * mapDataElementConnectorOperation.
     */
    private void mapDataElementConnectorOperations(DataElementConnectorTree tree, List<DataElementConnectorOperationTree> dataElementConnectorOperationTreeList, List<DataElementConnectorOperationComposite> dataElementConnectorOperationCompositeList) {
        for (int i = 0; i < dataElementConnectorOperationTreeList.size();i++) {
            DataElementConnectorOperationTree dataElementConnectorOperationTree = dataElementConnectorOperationTreeList.get(i);
            DataElementConnectorOperationComposite dataElementConnectorOperationComposite = dataElementConnectorOperationCompositeList.get(i);
            mapDataElementConnectorOperation(tree, dataElementConnectorOperationTree, dataElementConnectorOperationComposite);
        }
    }

}
