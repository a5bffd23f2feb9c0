/*
 * Turns a layer source tree into its composite in two steps that can be run separately.
 * registerTree creates a blank composite and adds it to the elements mapping context under the
 * tree's DataRef. mapTree then copies the id and name and replaces each reference with the
 * registered composite it points to. Keeping the steps apart lets a loader register every object
 * before resolving any links, as LayerSourceDataResourceLoader does. convertTree runs both steps
 * at once, and transformTree also calls resolveOptions, which runs the enricher.
 */
package net.pellenor.settings;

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

public class LayerSourceTreeToComposite implements TreeToComposite<LayerSourceTree, LayerSourceComposite> {

    private final CompositeMappingContext mappingContext;

    public LayerSourceTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public LayerSourceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public LayerSourceComposite convertTree(LayerSourceTree treeObject) {
        // A null tree yields null, and nothing is registered.
        if (treeObject == null) return null;

        LayerSourceComposite compositeObject = registerTree(treeObject);
        mapTree(treeObject, compositeObject);
        return compositeObject;
    }

    @Override
    public LayerSourceComposite transformTree(LayerSourceTree treeObject) {
        if (treeObject == null) return null;

        // The null check above also keeps resolveOptions from receiving null.
        LayerSourceComposite compositeObject = convertTree(treeObject);
        resolveOptions(compositeObject);
        return compositeObject;
    }

    @Override
    public LayerSourceComposite registerTree(LayerSourceTree pTree) {
        DataRef dataRef = pTree.getDataRef();

        // The composite is registered while it is still blank. Its key is the tree's reference, so
        // lookups work before mapTree fills in the id and name.
        LayerSourceComposite compositeObject = new LayerSourceComposite();
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addLayerSource(dataRef, compositeObject);

        return compositeObject;
    }

    @Override
    public void mapTree(LayerSourceTree treeObject, LayerSourceComposite compositeObject) {
        // The loop walks a fixed list of the two reference fields and maps each one by name.
        // layerImplementation is resolved first, so if both targets are missing its error is the
        // one thrown and sourceType stays unset.
        List<String> defaultMapping = new ArrayList<>();
        defaultMapping.addAll(Arrays.asList("layerImplementation", "sourceType"));

        transformValues(treeObject, compositeObject);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("layerImplementation")) {
                compositeObject.setLayerImplementation(getLayerImplementationRef(treeObject.getLayerImplementation()));
            } else if (mappedFieldName.equals("sourceType")) {
                compositeObject.setSourceType(getSourceTypeRef(treeObject.getSourceType()));
            }
        }
    }

    @Override
    public void resolveOptions(LayerSourceComposite compositeObject) {
        new LayerSourceCompositeEnricher(mappingContext).enrich(compositeObject);
    }

    private void transformValues(LayerSourceTree tree, LayerSourceComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    private LayerImplementationComposite getLayerImplementationRef(DataRef layerImplementationRef) {
        // An undefined reference means there is no link, so the field becomes null instead of
        // being looked up.
        if (!DataRefValidation.isDataRefDefined(layerImplementationRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        // The layer implementation must already be registered in the mapping context. A defined
        // reference with no registered match throws a RuntimeException whose message is Cannot
        // find LayerImplementation followed by the reference text.
        Options.Option<LayerImplementationComposite> maybeLayerImplementation = compMappingContext.findLayerImplementation(layerImplementationRef);
        if (maybeLayerImplementation.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find LayerImplementation('%s')", layerImplementationRef.toString()));
        }
        return maybeLayerImplementation.getValue();
    }

    private SourceTypeComposite getSourceTypeRef(DataRef sourceTypeRef) {
        if (!DataRefValidation.isDataRefDefined(sourceTypeRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        // Same rule as for the layer implementation: a defined reference with no registered source
        // type stops mapping with a RuntimeException.
        Options.Option<SourceTypeComposite> maybeSourceType = compMappingContext.findSourceType(sourceTypeRef);
        if (maybeSourceType.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find SourceType('%s')", sourceTypeRef.toString()));
        }
        return maybeSourceType.getValue();
    }

}
