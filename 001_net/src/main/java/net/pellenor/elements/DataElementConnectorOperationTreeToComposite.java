/*
 * Builds DataElementConnectorOperationComposite objects from trees in two steps that must run in
 * order. First, registerTree creates an empty composite and records it in the
 * ElementsTreeToCompositeMappingContext under the tree's DataRef. Then mapTree copies the values
 * and resolves the two DataRef fields into composites found in that same context. convertTree runs
 * both steps, and transformTree also runs the enricher. A lookup throws when a defined reference
 * has not been registered, so every referenced connector and operation must be registered before
 * mapTree runs.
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

public class DataElementConnectorOperationTreeToComposite implements
    TreeToComposite<DataElementConnectorOperationTree, DataElementConnectorOperationComposite> {
    private final CompositeMappingContext mappingContext;


    public DataElementConnectorOperationTreeToComposite(
        CompositeMappingContext mappingContext
    ) {
        this.mappingContext = mappingContext;
    }

    public DataElementConnectorOperationTreeToComposite(
        TreeToCompositeMappingContext mappingContext
    ) {
        this.mappingContext = mappingContext;
    }


    @Override
    public DataElementConnectorOperationComposite convertTree(
        DataElementConnectorOperationTree tree
    ) {
        // A null tree gives null and registers nothing.
        if (tree == null) {
            return null;
        }

        DataElementConnectorOperationComposite composite = registerTree(tree);
        mapTree(tree, composite);
            
        return composite;
    }
    

    @Override
    public DataElementConnectorOperationComposite transformTree(
        DataElementConnectorOperationTree tree)
    {

        // This check is needed: without it, the null returned by convertTree would be passed on to
        // resolveOptions.
        if (tree == null ) {
            return null;
        }

        DataElementConnectorOperationComposite composite = convertTree(tree);
        resolveOptions(composite);
            
        return composite;
    }


    @Override
    public DataElementConnectorOperationComposite registerTree(
        DataElementConnectorOperationTree tree
    ) {
        // The key is built from the tree's id and name, so the tree must hold its final id and
        // name before it is registered.
        DataRef dataRef = tree.getDataRef();

        DataElementConnectorOperationComposite composite = new DataElementConnectorOperationComposite();

        
    ElementsTreeToCompositeMappingContext compMappingContext =
        (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
            ElementsTreeToCompositeMappingContext.class
        );
    // The composite is still empty here; registering it first lets other mappings reference it by
    // DataRef before its fields are filled.
    compMappingContext.addDataElementConnectorOperation(dataRef, composite);
        
        return composite;
    }


    @Override
    public void mapTree(
        DataElementConnectorOperationTree tree,
        DataElementConnectorOperationComposite composite)
    {
        // The fixed list names both reference fields, so each mapTree call sets both; a name with
        // no matching branch below would be skipped.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList(
                "dataElementConnector",
                "operation"
        ));
        
        transformValues(tree, composite);
        
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("dataElementConnector")) {
                composite.setDataElementConnector(getDataElementConnectorRef(tree.getDataElementConnector()));
            } else if (mappedFieldName.equals("operation")) {
                composite.setOperation(getOperationRef(tree.getOperation()));
            }
        }
    }


    @Override
    public void resolveOptions(DataElementConnectorOperationComposite composite) {
        // A new enricher is created on each call and gets the same mapping context as this
        // converter.
        DataElementConnectorOperationCompositeEnricher enricher = new DataElementConnectorOperationCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }


    private void transformValues(
        DataElementConnectorOperationTree tree, 
        DataElementConnectorOperationComposite composite
    ) {
        // Only id, name and value are plain copies; the references need the lookups below.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setValue(tree.getValue());
    }


    private DataElementConnectorComposite getDataElementConnectorRef(DataRef dataElementConnectorRef) {
        // An undefined ref maps to null, the inverse of
        // DataElementConnectorOperationCompositeToTree turning null into EMPTY_DATA_REF.
        if (!DataRefValidation.isDataRefDefined(dataElementConnectorRef)) {
            return null;
        }

        
        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
                ElementsTreeToCompositeMappingContext.class
            );

        Options.Option<DataElementConnectorComposite> maybeDataElementConnector =
            compMappingContext.findDataElementConnector(dataElementConnectorRef);
        
        // A defined ref with no registered connector is a hard error: a RuntimeException whose
        // message reads Cannot find DataElementConnector followed by the ref's text in
        // parentheses.
        if (maybeDataElementConnector.isEmpty()) {
            throw new RuntimeException(String.format(
                "Cannot find DataElementConnector('%s')",
                dataElementConnectorRef.toString()
            ) );
        }
 
        return maybeDataElementConnector.getValue();
    }


    private OperationComposite getOperationRef(DataRef operationRef
    ) {
        // The rules match the connector lookup: an undefined ref gives null, and a defined but
        // unregistered one throws with the ref's text.
        if (!DataRefValidation.isDataRefDefined(operationRef)) {
            return null;
        }

        
        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
                ElementsTreeToCompositeMappingContext.class
            );

        Options.Option<OperationComposite> maybeOperation =
            compMappingContext.findOperation(operationRef);
        
        if (maybeOperation.isEmpty()) {
            throw new RuntimeException(String.format(
                "Cannot find Operation('%s')",
                operationRef.toString()
            ) );
        }
 
        return maybeOperation.getValue();
    }
}
