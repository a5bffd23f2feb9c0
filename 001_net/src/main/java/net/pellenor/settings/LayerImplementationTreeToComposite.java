/*
 * Converts a layer implementation tree into its composite in separate steps. registerTree creates
 * the composite, records it in the elements mapping context under the tree's DataRef, and
 * registers the child source and dependency composites. mapTree then copies the simple fields,
 * resolves the technology and layer type references through the context, and maps each child.
 * resolveOptions enriches the result. convertTree runs the first two steps and transformTree runs
 * all three, while the resource loader calls registerTree for every tree before it maps any of
 * them.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.LayerTypeComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class LayerImplementationTreeToComposite implements
        TreeToComposite<LayerImplementationTree, LayerImplementationComposite>
{

    private final CompositeMappingContext mappingContext;

    public LayerImplementationTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Both constructors keep the context as given. Every lookup later casts the result of
     * getMappingContext(ElementsTreeToCompositeMappingContext.class) to that type, so the context
     * must supply it.
     */
    public LayerImplementationTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Registers and maps in one pass, so each reference is resolved right after this tree's own
     * registration. A null tree gives null.
     */
    @Override
    public LayerImplementationComposite convertTree(LayerImplementationTree tree) {
        if (tree == null)
            return null;

        LayerImplementationComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    /**
     * Does what convertTree does and then enriches the result. The early return stops null from
     * reaching resolveOptions.
     */
    @Override
    public LayerImplementationComposite transformTree(LayerImplementationTree tree) {
        if (tree == null)
            return null;

        LayerImplementationComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    /**
     * Creates an empty composite and adds it to the context before any field is set, so it can be
     * looked up by DataRef early. Only the child composites are attached here.
     */
    @Override
    public LayerImplementationComposite registerTree(LayerImplementationTree tree) {
        DataRef dataRef = tree.getDataRef();

        LayerImplementationComposite composite = new LayerImplementationComposite();

        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addLayerImplementation(dataRef, composite);

        // Registering the children also sets each child's back-reference to this tree's DataRef.
        // The tree's id and name should therefore be final before registerTree runs, because the
        // context key is built from them too.
        composite.setLayerSources(registerLayerSources(tree, tree.getLayerSources()));

        composite.setLayerDependencys(registerLayerDependencys(tree, tree.getLayerDependencys()));
        return composite;
    }

    @Override
    public void mapTree(LayerImplementationTree tree, LayerImplementationComposite composite) {

        // This list only fixes the order of mapping: technology, then layer type, then sources,
        // then dependencies.
        List<String> defaultMapping =
            new ArrayList<String>(Arrays.asList(
                "technology", "layerType", "layerSources", "layerDependencys"));

        // Id, name and condition are copied before any reference is resolved.
        transformValues(tree, composite);

        // Internal fields
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("technology")) {
                composite.setTechnology(getTechnologyRef(tree.getTechnology()));

            } else if (mappedFieldName.equals("layerType")) {
                composite.setLayerType(getLayerTypeRef(tree.getLayerType()));

            } else if (mappedFieldName.equals("layerSources")) {
                // The composite list from registerTree must match the tree's list index for index,
                // so the tree's children must not change between registerTree and mapTree.
                mapLayerSources(tree, tree.getLayerSources(), composite.getLayerSources());

            } else if (mappedFieldName.equals("layerDependencys")) {
                mapLayerDependencys(tree, tree.getLayerDependencys(), composite.getLayerDependencys());

            }
        }

    }

    /**
     * Creates a new enricher on each call; all the state it uses comes from the shared mapping
     * context.
     */
    @Override
    public void resolveOptions(LayerImplementationComposite composite) {
        new LayerImplementationCompositeEnricher(mappingContext)
            .enrich(composite);
    }

    private void transformValues(LayerImplementationTree tree, LayerImplementationComposite composite) {
        // Simple fields
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setCondition(tree.getCondition());
    }

    /**
     * An undefined reference maps to null. A defined reference that the context cannot find throws
     * a RuntimeException that names it, so the technology composite must already be registered
     * when mapping runs.
     */
    private TechnologyComposite getTechnologyRef(DataRef technologyRef) {
        if (!DataRefValidation.isDataRefDefined(technologyRef))
            return null;

        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<TechnologyComposite> maybeTechnology =
                compMappingContext.findTechnology(technologyRef);
        if (maybeTechnology.isEmpty())
            throw new RuntimeException(String.format("Cannot find Technology('%s')",
                    technologyRef.toString()));
        return maybeTechnology.getValue();
    }

    /**
     * Uses the same lookup rule as getTechnologyRef, applied to layer types.
     */
    private LayerTypeComposite getLayerTypeRef(DataRef layerTypeRef) {
        if (!DataRefValidation.isDataRefDefined(layerTypeRef))
            return null;

        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<LayerTypeComposite> maybeLayerType = compMappingContext.findLayerType(layerTypeRef);
        if (maybeLayerType.isEmpty())
            throw new RuntimeException(String.format("Cannot find LayerType('%s')",
                    layerTypeRef.toString()));
        return maybeLayerType.getValue();
    }

    /**
     * A null child entry becomes a null composite, which keeps the indexes aligned with the tree
     * list for mapLayerSources.
     */
    private LayerSourceComposite registerLayerSources(
            LayerImplementationTree tree,
            LayerSourceTree layerSourceTree) {
        if (layerSourceTree == null) return null;

        // The child is pointed back at its owner before it is registered.
        layerSourceTree.setLayerImplementation(tree.getDataRef());

        LayerSourceTreeToComposite layerSourceTreeToComposite =
            new LayerSourceTreeToComposite(mappingContext);

        return layerSourceTreeToComposite.registerTree(layerSourceTree);
    }

    /**
     * Returns a new list in the same order as the tree list; for example, three sources give three
     * composites at indexes 0 to 2.
     */
    private List<LayerSourceComposite> registerLayerSources(
            LayerImplementationTree tree,
            List<LayerSourceTree> layerSourceTreeList)
    {
        List<LayerSourceComposite> layerSourceCompositeList = new ArrayList<>();
        for (LayerSourceTree layerSource : layerSourceTreeList) {
            layerSourceCompositeList.add(registerLayerSources(tree, layerSource));
        }
        return layerSourceCompositeList;
    }

    /**
     * Dependencies follow the same rules as sources: a null entry stays null, and the
     * back-reference is set before registration.
     */
    private LayerDependencyComposite registerLayerDependencys(
            LayerImplementationTree tree,
            LayerDependencyTree layerDependencyTree) {
        if (layerDependencyTree == null) return null;

        layerDependencyTree.setLayerImplementation(tree.getDataRef());

        LayerDependencyTreeToComposite layerDependencyTreeToComposite =
            new LayerDependencyTreeToComposite(mappingContext);

        return layerDependencyTreeToComposite.registerTree(layerDependencyTree);
    }

    private List<LayerDependencyComposite> registerLayerDependencys(
            LayerImplementationTree tree,
            List<LayerDependencyTree> layerDependencyTreeList)
    {
        List<LayerDependencyComposite> layerDependencyCompositeList = new ArrayList<>();
        for (LayerDependencyTree layerDependency : layerDependencyTreeList) {
            layerDependencyCompositeList.add(registerLayerDependencys(tree, layerDependency));
        }
        return layerDependencyCompositeList;
    }

    /**
     * Null entries are skipped; registerLayerSources left a null composite at the same index.
     */
    private void mapLayerSource(
            LayerImplementationTree tree,
            LayerSourceTree layerSourceTree,
            LayerSourceComposite layerSourceComposite)
    {
        if (layerSourceTree == null) return;

        LayerSourceTreeToComposite layerSourceTreeToComposite =
            new LayerSourceTreeToComposite(mappingContext);

        layerSourceTreeToComposite.mapTree(layerSourceTree, layerSourceComposite);
    }

    private void mapLayerDependency(
            LayerImplementationTree tree,
            LayerDependencyTree layerDependencyTree,
            LayerDependencyComposite layerDependencyComposite)
    {
        if (layerDependencyTree == null) return;

        LayerDependencyTreeToComposite layerDependencyTreeToComposite =
            new LayerDependencyTreeToComposite(mappingContext);

        layerDependencyTreeToComposite.mapTree(layerDependencyTree, layerDependencyComposite);
    }

    /**
     * Walks both lists by index. The composite list must be at least as long as the tree list, or
     * get throws.
     */
    private void mapLayerSources(
            LayerImplementationTree tree,
            List<LayerSourceTree> layerSourceTreeList,
            List<LayerSourceComposite> layerSourceCompositeList)
    {
        for (int i = 0; i < layerSourceTreeList.size(); ++i) {
            LayerSourceTree layerSourceTree = layerSourceTreeList.get(i);
            LayerSourceComposite layerSourceComposite = layerSourceCompositeList.get(i);
            mapLayerSource(tree, layerSourceTree, layerSourceComposite);
        }
    }

    /**
     * Uses the same index pairing as mapLayerSources, applied to dependencies.
     */
    private void mapLayerDependencys(
            LayerImplementationTree tree,
            List<LayerDependencyTree> layerDependencyTreeList,
            List<LayerDependencyComposite> layerDependencyCompositeList)
    {
        for (int i = 0; i < layerDependencyTreeList.size(); ++i) {
            LayerDependencyTree layerDependencyTree = layerDependencyTreeList.get(i);
            LayerDependencyComposite layerDependencyComposite =
                    layerDependencyCompositeList.get(i);
            mapLayerDependency(tree, layerDependencyTree, layerDependencyComposite);
        }
    }

}
