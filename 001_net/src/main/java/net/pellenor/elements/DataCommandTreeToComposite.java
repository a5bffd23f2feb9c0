/*
 * Builds DataCommandComposite objects from DataCommandTree objects in two phases. registerTree
 * creates an empty composite, records it in the ElementsTreeToCompositeMappingContext under the
 * tree's reference, and registers a composite for each connector field. mapTree then copies the
 * values and resolves the data element through that same context. convertTree runs both phases for
 * one tree, and transformTree adds enrichment through DataCommandCompositeEnricher.
 * DataCommandDataResourceLoader calls the phases separately, so every composite it was given
 * exists before any of them is mapped.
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

public class DataCommandTreeToComposite implements TreeToComposite<DataCommandTree, DataCommandComposite> {
    /**
     * Must hold an ElementsTreeToCompositeMappingContext, because registerTree and
     * getDataElementRef cast the result of getMappingContext to that type.
     */
    private final CompositeMappingContext mappingContext;

    public DataCommandTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public DataCommandTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DataCommandComposite convertTree(DataCommandTree tree) {
        // A null tree yields null without touching the mapping context.
        if (tree == null) {
            return null;
        }

        DataCommandComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public DataCommandComposite transformTree(DataCommandTree tree) {
        // Checked here as well so that resolveOptions is never handed null.
        if (tree == null) {
            return null;
        }

        DataCommandComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public DataCommandComposite registerTree(DataCommandTree tree) {
        // The composite is recorded under the tree's reference before any values are set, so the
        // registered shell is the same object mapTree fills later.
        DataRef dataRef = tree.getDataRef();
        DataCommandComposite composite = new DataCommandComposite();
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addDataCommand(dataRef, composite);

        // Connector field composites are created here in tree order, so mapTree can pair them with
        // the trees by index.
        composite.setConnectorFields(registerConnectorFields(tree, tree.getConnectorFields()));

        return composite;
    }

    @Override
    public void mapTree(DataCommandTree tree, DataCommandComposite composite) {
        // These fields are mapped in this order, after the scalar values.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(
                "dataElement"
                , "connectorFields"
        ));

        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("dataElement")) {
                // An undefined reference leaves the composite's data element null; a defined one
                // the context cannot find raises a RuntimeException naming it.
                composite.setDataElement(getDataElementRef(tree.getDataElement()));
                continue;
            }
            if (mappedFieldName.equals("connectorFields")) {
                mapConnectorFields(tree, tree.getConnectorFields(), composite.getConnectorFields());
                continue;
            }
        }
    }

    @Override
    public void resolveOptions(DataCommandComposite composite) {
        // A new enricher is built on each call, on the same mapping context.
        new DataCommandCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(DataCommandTree tree, DataCommandComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDisabled(tree.getDisabled());
        composite.setHasTargetInstance(tree.getHasTargetInstance());
        composite.setHasLog(tree.getHasLog());
        composite.setDescription(tree.getDescription());

    }

    private DataElementComposite getDataElementRef(DataRef dataElementRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
        if (maybeDataElement.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        }
        return maybeDataElement.getValue();
    }

    private ConnectorFieldComposite registerConnectorFields(DataCommandTree tree, ConnectorFieldTree connectorFieldTree) {
        if (connectorFieldTree == null) {
            return null;
        }

        // Each connector field tree receives this command's reference as its data command before
        // its composite is registered.
        connectorFieldTree.setDataCommand(tree.getDataRef());

        ConnectorFieldTreeToComposite connectorFieldTreeToComposite = new ConnectorFieldTreeToComposite(mappingContext);
        return connectorFieldTreeToComposite.registerTree(connectorFieldTree);
    }

    private List<ConnectorFieldComposite> registerConnectorFields(DataCommandTree tree, List<ConnectorFieldTree> connectorFieldTreeList) {
        List<ConnectorFieldComposite> connectorFieldCompositeList = new ArrayList<>();
        for (ConnectorFieldTree connectorField : connectorFieldTreeList) {
            // A null tree entry adds a null composite, keeping the list the same length as the
            // tree list.
            connectorFieldCompositeList.add(registerConnectorFields(tree, connectorField));
        }

        return connectorFieldCompositeList;
    }

    private void mapConnectorField(DataCommandTree tree, ConnectorFieldTree connectorFieldTree, ConnectorFieldComposite connectorFieldComposite) {
        if (connectorFieldTree == null) {
            // Null tree entries, which were registered as null composites, are skipped.
            return;
        }

        ConnectorFieldTreeToComposite connectorFieldTreeToComposite = new ConnectorFieldTreeToComposite(mappingContext);
        connectorFieldTreeToComposite.mapTree(connectorFieldTree, connectorFieldComposite);
    }

    private void mapConnectorFields(DataCommandTree tree, List<ConnectorFieldTree> connectorFieldTreeList, List<ConnectorFieldComposite> connectorFieldCompositeList) {
        // Relies on the composite list from registerTree matching the tree list in length and
        // order, so index i of each describes the same connector field.
        for (int i = 0; i < connectorFieldTreeList.size(); i++) {
            ConnectorFieldTree connectorFieldTree = connectorFieldTreeList.get(i);
            ConnectorFieldComposite connectorFieldComposite = connectorFieldCompositeList.get(i);

            mapConnectorField(tree, connectorFieldTree, connectorFieldComposite);
        }
    }
}
