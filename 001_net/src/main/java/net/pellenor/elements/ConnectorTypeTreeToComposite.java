/*
 * Maps connector-type trees to composites. registerTree creates an empty composite and records it
 * in the elements mapping context under the tree's DataRef, and mapTree then copies the id, name
 * and description into it. convertTree runs both steps and transformTree adds resolveOptions. The
 * data resource loader calls the two steps separately, so registration can come before mapping.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConnectorTypeTreeToComposite implements TreeToComposite<ConnectorTypeTree, ConnectorTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ConnectorTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Overload used by the factory, which passes a TreeToCompositeMappingContext.
     */
    public ConnectorTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ConnectorTypeComposite convertTree(ConnectorTypeTree tree) {
        // A null tree yields null before anything is registered.
        if (tree == null) {
            return null;
        }
        ConnectorTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    public ConnectorTypeComposite transformTree(ConnectorTypeTree tree) {
        if (tree == null) {
            return null;
        }
        ConnectorTypeComposite composite = convertTree(tree);
        // Enrichment runs only after the values are mapped.
        resolveOptions(composite);
        return composite;
    }

    /**
     * The returned composite is still at its defaults, so its own getDataRef shows id 0 and an
     * empty name until mapTree runs. Callers must keep this instance, because it is the one held
     * by the context.
     */
    public ConnectorTypeComposite registerTree(ConnectorTypeTree tree) {

        DataRef dataRef = tree.getDataRef();

        ConnectorTypeComposite composite = new ConnectorTypeComposite();

        ((ElementsTreeToCompositeMappingContext)mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class))
                    .addConnectorType(dataRef, composite);

        return composite;
    }

    public void mapTree(ConnectorTypeTree tree, ConnectorTypeComposite composite) {

        List<String> defaultMapping = new ArrayList<>();

        // Only the id, name and description are copied.
        transformValues(tree, composite);
        
        for (String collectionName : defaultMapping) {
        }
    }
    
    public void resolveOptions(ConnectorTypeComposite composite) {
        // A new enricher is made on each call from this mapper's context.
        new ConnectorTypeCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(ConnectorTypeTree tree, ConnectorTypeComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }

}
