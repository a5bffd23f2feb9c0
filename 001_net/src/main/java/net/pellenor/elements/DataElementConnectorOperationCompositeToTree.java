/*
 * Turns a DataElementConnectorOperationComposite back into its serializable tree form.
 * convertComposite creates an empty tree and fills it through mapComposite, which copies id, name
 * and value and then replaces the two composite references with their DataRefs. transformComposite
 * performs exactly the same conversion. Any exception raised while mapping is rethrown as a
 * MappingException that names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataElementConnectorOperationCompositeToTree implements
    CompositeToTree<DataElementConnectorOperationComposite, DataElementConnectorOperationTree> {
  private final CompositeMappingContext mappingContext;


    public DataElementConnectorOperationCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public DataElementConnectorOperationCompositeToTree(
        TreeToCompositeMappingContext mappingContext
    ) {
        this.mappingContext = mappingContext;
    }


    @Override
    public DataElementConnectorOperationTree convertComposite(
        DataElementConnectorOperationComposite composite
    ) {
        // A null composite maps to a null tree rather than an exception.
        if (composite == null) {
            return null;
        }

        try {  
            DataElementConnectorOperationTree tree = new DataElementConnectorOperationTree();
            this.mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {  
            throw new MappingException("Failed to transform " + composite + " to DataElementConnectorOperationTree", e);            
        }
    }


    @Override
    public DataElementConnectorOperationTree transformComposite(
        DataElementConnectorOperationComposite composite
    ) {
        return convertComposite(composite);
    }


    private void transformValues(
        DataElementConnectorOperationComposite composite, 
        DataElementConnectorOperationTree tree
    ) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setValue(composite.getValue());
    }


    private void mapComposite(
        DataElementConnectorOperationComposite composite,
        DataElementConnectorOperationTree tree
    ) {
        transformValues(composite, tree);
        
        // References are stored as DataRefs, not objects, so the tree can be written out without
        // the connected composites.
        tree.setDataElementConnector(getDataElementConnectorDataRef(composite.getDataElementConnector()));
        tree.setOperation(getOperationDataRef(composite.getOperation()));
    }


    private DataRef getDataElementConnectorDataRef(DataElementConnectorComposite dataElementConnector) {
        // A missing connector becomes EMPTY_DATA_REF rather than null, so tree users always get a
        // DataRef; DataElementConnectorOperationTreeToComposite turns an undefined ref back into
        // null.
        if (dataElementConnector == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return dataElementConnector.getDataRef();
        }
    }


    private DataRef getOperationDataRef(OperationComposite operation) {
        if (operation == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return operation.getDataRef();
        }
    }
}
