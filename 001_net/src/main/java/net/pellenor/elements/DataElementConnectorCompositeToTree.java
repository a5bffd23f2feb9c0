/*
 * Converts a data element connector composite back into its tree form. convertComposite builds an
 * empty tree and copies id and name into it. It replaces the data element and connector with their
 * data refs, or with the empty data ref when they are absent. Each operation is converted by an
 * operation converter created on the shared mapping context. Both constructors store their context
 * in one field. Any exception raised during mapping is rethrown as MappingException naming the
 * source composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataElementConnectorCompositeToTree  implements CompositeToTree<DataElementConnectorComposite, DataElementConnectorTree> {
    private final CompositeMappingContext mappingContext;

    public DataElementConnectorCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public DataElementConnectorCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DataElementConnectorTree convertComposite(DataElementConnectorComposite sourceObject) {
        // A null composite yields a null tree instead of an exception; the operation mapping below
        // relies on the same rule to drop nulls.
        if(sourceObject == null){
            return null;
        }
        try{
            DataElementConnectorTree xmlTransformer = new DataElementConnectorTree();
            mapComposite(sourceObject, xmlTransformer);
            return xmlTransformer;
        }
        catch(Exception e){
            throw new MappingException("Failed to transform " + sourceObject + " to DataElementConnectorTree", e);
        }
    }

    @Override
    public DataElementConnectorTree transformComposite(DataElementConnectorComposite sourceObject) {
        // Both interface methods share one path, so they give the same result.
        return convertComposite(sourceObject);
    }

    private void transformValues(DataElementConnectorComposite sourceObject, DataElementConnectorTree targetObject){
        targetObject.setId(sourceObject.getId());
        targetObject.setName(sourceObject.getName());
    }

    private void mapComposite(DataElementConnectorComposite sourceObject, DataElementConnectorTree targetObject){
        transformValues(sourceObject, targetObject);
        // Related composites are written as references rather than nested trees, so the tree
        // records only which data element and connector it points to.
        targetObject.setDataElement(getDataElementDataRef(sourceObject.getDataElement()));
        targetObject.setConnector(getConnectorDataRef(sourceObject.getConnector()));
        targetObject.setDataElementConnectorOperations(mapDataElementConnectorOperations(sourceObject.getDataElementConnectorOperations()));

    }


    private DataRef getDataElementDataRef(DataElementComposite dataElementComposite){
        // The empty data ref stands in for a missing composite, so the tree receives a ref instead
        // of null.
        if(dataElementComposite == null){
            return NullDataRef.EMPTY_DATA_REF;
        }
        return dataElementComposite.getDataRef();
    }

    private DataRef getConnectorDataRef(ConnectorComposite connectorComposite){
        if(connectorComposite == null){
            return NullDataRef.EMPTY_DATA_REF;
        }
        return connectorComposite.getDataRef();
    }

    private DataElementConnectorOperationTree mapDataElementConnectorOperation(DataElementConnectorOperationComposite sourceObject){
        if(sourceObject == null){
            return null;
        }
        // A new operation converter is created for each operation, sharing this converter's
        // mapping context.
        DataElementConnectorOperationCompositeToTree xmlTransformer = new DataElementConnectorOperationCompositeToTree(mappingContext);
        return xmlTransformer.transformComposite(sourceObject);
    }

    /**
     * The input list must be non-null. Null elements are left out, so the result can be shorter
     * than the input; for example, [op1, null, op2] gives two trees.
     */
    private List<DataElementConnectorOperationTree> mapDataElementConnectorOperations(List<DataElementConnectorOperationComposite> compositeList){
        List<DataElementConnectorOperationTree> result = new ArrayList<DataElementConnectorOperationTree>();
        for(DataElementConnectorOperationComposite sourceObject : compositeList){
            DataElementConnectorOperationTree value = mapDataElementConnectorOperation(sourceObject);
            if(value != null){
                result.add(value);
            }
        }
        return result;
    }
}
