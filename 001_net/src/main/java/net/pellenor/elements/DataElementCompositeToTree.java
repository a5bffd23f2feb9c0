/*
 * Converts a DataElement composite back into its tree form. Scalar values are copied over, while
 * the component and type links become data refs, with the empty data ref used when a link is
 * missing. Every child list is rebuilt by a per-kind child mapper, and extension composites are
 * converted by mappers taken from the extension loader. Every child mapper and extension lookup
 * uses the one mapping context stored at construction. Any exception raised during the whole
 * conversion comes out of convertComposite as a single MappingException.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataElementCompositeToTree implements CompositeToTree<DataElementComposite, DataElementTree> {
    /**
     * Passed to every child mapper and used to find the extension loader, so the whole subtree is
     * mapped against one context.
     */
    private final CompositeMappingContext mappingContext;

    /**
     * Both constructors only store the context. A caller whose argument has the static type
     * TreeToCompositeMappingContext gets the other overload, which has the same effect.
     */
    public DataElementCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    /**
     * Extension mapping hands this context on as it is. An instance built with any other
     * CompositeMappingContext uses the TreeToCompositeMappingContext of its group.
     */
    public DataElementCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DataElementTree convertComposite(DataElementComposite composite) {
        // A null composite maps to a null tree without throwing, and the child helpers below rely
        // on this.
        if (composite == null) {
            return null;
        }

        // Exceptions from child mappers and extension mappers are also caught here. The caller
        // sees one MappingException that names the top composite and keeps the real cause.
        try {
            DataElementTree tree = new DataElementTree();
            mapComposite(composite, tree);
            return tree;
        }
        catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to DataElementTree", e);
        }
    }

    @Override
    public DataElementTree transformComposite(DataElementComposite composite) {
        // Both interface entry points share one code path, including the null check and the
        // wrapping.
        return convertComposite(composite);
    }

    private void transformValues(DataElementComposite composite, DataElementTree tree) {
        // Values are copied as they are, with no defaults, so a null name or status in the
        // composite stays null in the tree.
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setPackageName(composite.getPackageName());
        tree.setDescription(composite.getDescription());
        tree.setDisabled(composite.getDisabled());
        tree.setStatus(composite.getStatus());
    }

    private void mapComposite(DataElementComposite composite, DataElementTree tree) {
        // Steps run in this order: values, refs, children, extensions. Extensions are mapped last
        // and only read the composite, so the order does not change the result.
        transformValues(composite, tree);

        // Refs
        tree.setComponent(getComponentDataRef(composite.getComponent()));
        tree.setType(getDataElementTypeDataRef(composite.getType()));

        // Children
        tree.setFields(mapFields(composite.getFields()));
        tree.setFinders(mapFinders(composite.getFinders()));
        tree.setDataCommands(mapDataCommands(composite.getDataCommands()));
        tree.setDataProjections(mapDataProjections(composite.getDataProjections()));
        tree.setDataOptions(mapDataOptions(composite.getDataOptions()));
        tree.setDataChilds(mapDataChilds(composite.getDataChilds()));
        tree.setDataStates(mapDataStates(composite.getDataStates()));
        tree.setDataWaterfalls(mapDataWaterfalls(composite.getDataWaterfalls()));

        // Extensions
        mapExtensions(composite, tree);
    }

    private DataRef getComponentDataRef(ComponentComposite component) {
        // A null component is not an error here; it becomes the empty ref.
        if (component == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return component.getDataRef();
    }

    private DataRef getDataElementTypeDataRef(DataElementTypeComposite dataElementType) {
        if (dataElementType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return dataElementType.getDataRef();
    }

    private FieldTree mapField(FieldComposite fieldComposite) {
        if (fieldComposite == null) {
            return null;
        }

        // A new child mapper is created per child, all sharing this mappingContext.
        FieldCompositeToTree fieldCompositeToTree = new FieldCompositeToTree(mappingContext);
        // transformComposite is called on the child mapper, which would also turn a null input
        // into a null tree.
        return fieldCompositeToTree.transformComposite(fieldComposite);

    }

    private FinderTree mapFinder(FinderComposite finderComposite) {
        if (finderComposite == null) {
            return null;
        }

        // Finders follow the same pattern as fields: skip null, then use a new mapper on the
        // shared context.
        FinderCompositeToTree finderCompositeToTree = new FinderCompositeToTree(mappingContext);
        return finderCompositeToTree.transformComposite(finderComposite);
    }

    private DataCommandTree mapDataCommand(DataCommandComposite dataCommandComposite) {
        if (dataCommandComposite == null) {
            return null;
        }

        // Data commands follow the same per-child mapper pattern.
        DataCommandCompositeToTree dataCommandCompositeToTree = new DataCommandCompositeToTree(mappingContext);
        return dataCommandCompositeToTree.transformComposite(dataCommandComposite);
    }

    private DataProjectionTree mapDataProjection(DataProjectionComposite dataProjectionComposite) {
        if (dataProjectionComposite == null) {
            return null;
        }

        // Data projections follow the same per-child mapper pattern.
        DataProjectionCompositeToTree dataProjectionCompositeToTree = new DataProjectionCompositeToTree(mappingContext);
        return dataProjectionCompositeToTree.transformComposite(dataProjectionComposite);
    }

    private DataOptionTree mapDataOption(DataOptionComposite dataOptionComposite) {
        if (dataOptionComposite == null) {
            return null;
        }

        // Data options follow the same per-child mapper pattern.
        DataOptionCompositeToTree dataOptionCompositeToTree = new DataOptionCompositeToTree(mappingContext);
        return dataOptionCompositeToTree.transformComposite(dataOptionComposite);
    }

    private DataChildTree mapDataChild(DataChildComposite dataChildComposite) {
        if (dataChildComposite == null) {
            return null;
        }

        // Data childs follow the same per-child mapper pattern.
        DataChildCompositeToTree dataChildCompositeToTree = new DataChildCompositeToTree(mappingContext);
        return dataChildCompositeToTree.transformComposite(dataChildComposite);
    }

    private DataStateTree mapDataState(DataStateComposite dataStateComposite) {
        if (dataStateComposite == null) {
            return null;
        }

        // Data states follow the same per-child mapper pattern.
        DataStateCompositeToTree dataStateCompositeToTree = new DataStateCompositeToTree(mappingContext);
        return dataStateCompositeToTree.transformComposite(dataStateComposite);
    }

    private DataWaterfallTree mapDataWaterfall(DataWaterfallComposite dataWaterfallComposite) {
        if (dataWaterfallComposite == null) {
            return null;
        }

        DataWaterfallCompositeToTree dataWaterfallCompositeToTree = new DataWaterfallCompositeToTree(mappingContext);
        // Data waterfalls follow the same per-child mapper pattern.
        return dataWaterfallCompositeToTree.transformComposite(dataWaterfallComposite);
    }

    private List<FieldTree> mapFields(List<FieldComposite> fieldCompositeList) {
        // A mutable ArrayList is returned even when the input is empty.
        List<FieldTree> trees = new ArrayList<>();
        // The source list must be non-null. Null entries and null results are dropped, so the
        // output can be shorter: three composites with one null give two trees, in their original
        // order.
        for (FieldComposite fieldComposite : fieldCompositeList) {
            FieldTree fieldTree = mapField(fieldComposite);
            if (fieldTree != null) {
                trees.add(fieldTree);
            }
        }
        return trees;
    }

    private List<FinderTree> mapFinders(List<FinderComposite> finderCompositeList) {
        List<FinderTree> trees = new ArrayList<>();
        // Same filtering as for fields. Order is kept and nulls are removed.
        for (FinderComposite finderComposite : finderCompositeList) {
            FinderTree finderTree = mapFinder(finderComposite);
            if (finderTree != null) {
                trees.add(finderTree);
            }
        }
        return trees;
    }

    private List<DataCommandTree> mapDataCommands(List<DataCommandComposite> dataCommandCompositeList) {
        List<DataCommandTree> trees = new ArrayList<>();
        // Same filtering and order rule as for fields.
        for (DataCommandComposite dataCommandComposite : dataCommandCompositeList) {
            DataCommandTree dataCommandTree = mapDataCommand(dataCommandComposite);
            if (dataCommandTree != null) {
                trees.add(dataCommandTree);
            }
        }
        return trees;
    }

    private List<DataProjectionTree> mapDataProjections(List<DataProjectionComposite> dataProjectionCompositeList) {
        List<DataProjectionTree> trees = new ArrayList<>();
        // Same filtering and order rule as for fields.
        for (DataProjectionComposite dataProjectionComposite : dataProjectionCompositeList) {
            DataProjectionTree dataProjectionTree = mapDataProjection(dataProjectionComposite);
            if (dataProjectionTree != null) {
                trees.add(dataProjectionTree);
            }
        }
        return trees;
    }

    private List<DataOptionTree> mapDataOptions(List<DataOptionComposite> dataOptionCompositeList) {
        List<DataOptionTree> trees = new ArrayList<>();
        // Same filtering and order rule as for fields.
        for (DataOptionComposite dataOptionComposite : dataOptionCompositeList) {
            DataOptionTree dataOptionTree = mapDataOption(dataOptionComposite);
            if (dataOptionTree != null) {
                trees.add(dataOptionTree);
            }
        }
        return trees;
    }

    private List<DataChildTree> mapDataChilds(List<DataChildComposite> dataChildCompositeList) {
        List<DataChildTree> trees = new ArrayList<>();
        // Same filtering and order rule as for fields.
        for (DataChildComposite dataChildComposite : dataChildCompositeList) {
            DataChildTree dataChildTree = mapDataChild(dataChildComposite);
            if (dataChildTree != null) {
                trees.add(dataChildTree);
            }
        }
        return trees;
    }

    private List<DataStateTree> mapDataStates(List<DataStateComposite> dataStateCompositeList) {
        List<DataStateTree> trees = new ArrayList<>();
        // Same filtering and order rule as for fields.
        for (DataStateComposite dataStateComposite : dataStateCompositeList) {
            DataStateTree dataStateTree = mapDataState(dataStateComposite);
            if (dataStateTree != null) {
                trees.add(dataStateTree);
            }
        }
        return trees;
    }

    private List<DataWaterfallTree> mapDataWaterfalls(List<DataWaterfallComposite> dataWaterfallCompositeList) {
        List<DataWaterfallTree> trees = new ArrayList<>();
        // Same filtering and order rule as for fields.
        for (DataWaterfallComposite dataWaterfallComposite : dataWaterfallCompositeList) {
            DataWaterfallTree dataWaterfallTree = mapDataWaterfall(dataWaterfallComposite);
            if (dataWaterfallTree != null) {
                trees.add(dataWaterfallTree);
            }
        }
        return trees;
    }

    /**
     * The loader returns a factory whose types are not known here, so it is cast to the generic
     * projection types and the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private CompositeToTree<CompositeProjection, TreeProjection> getExtensionCompositeToTree(String name) {
        // Use ModelExtensionLoader to get the extension's CompositeFactory
        ModelExtensionLoader extensionLoader = ModelExtensionLoader.getExtensionLoader(mappingContext);
        CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory =
                (CompositeFactory<TreeProjection, CompositeProjection>) extensionLoader.getCompositeFactory("elements::DataElement::" + name);

        // The extension mapper is given the TreeToCompositeMappingContext nested in this context,
        // not the stored context itself.
        return extensionCompositeFactory.newCompositeToTree(mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
    }

    // Zero or more Extensions per key
    private void mapExtensions(DataElementComposite composite, DataElementTree tree) {

        // Each extension name on the composite gets one entry in the tree under the same name,
        // holding the list built for it.
        for (String name : composite.getExtensions().keySet()) {
            List<TreeProjection> extTrees = mapExtension(name, composite.getExtension(name));
            tree.addExtension(name, extTrees);
        }
    }

    private List<TreeProjection> mapExtension(String name, List<CompositeProjection> extComposites) {
        CompositeToTree<CompositeProjection, TreeProjection> compositeToTree = getExtensionCompositeToTree(name);

        // With no mapper available, the name is still added to the tree, but with an empty list.
        if (compositeToTree == null) {
            return Collections.emptyList();
        }

        // Extension composites are converted one by one in list order, and the result has the same
        // length as the input.
        return extComposites.stream()
                .map(compositeToTree::convertComposite)
                .collect(Collectors.toList());
    }

}
