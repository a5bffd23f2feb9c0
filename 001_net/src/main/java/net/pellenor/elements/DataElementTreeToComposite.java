/*
 * Converts a DataElementTree into a DataElementComposite in two passes that share one
 * CompositeMappingContext. The register pass creates empty composites for the element, its fields,
 * finders, commands, projections, options, children, states, waterfalls and extensions, and
 * records the element's composite in the context. The map pass then fills those composites in,
 * resolving component and type references through the context, with sub-element work handed to
 * per-kind converters built on the same context. Because mapping indexes the composite lists by
 * the tree lists' positions, registration for a tree must run before its mapping. transformTree
 * adds a final enrichment step on top of the two passes.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.composite.ExtensionTree;
import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * A converter for {@link DataElementTree} objects to {@link DataElementComposite} objects.
 */
public class DataElementTreeToComposite implements TreeToComposite<DataElementTree, DataElementComposite> {
    /**
     * Shared lookup and registry state; every sub-element and extension converter created by this
     * class is built on this same context, so all registrations land in one place.
     */
    private final CompositeMappingContext mappingContext;

    /**
     * Registration, reference lookups and extensions work with this constructor. Mapping
     * extensions uses the TreeToCompositeMappingContext of the group when the context is not one.
     */
    public DataElementTreeToComposite(CompositeMappingContext mappingContext) { this.mappingContext = mappingContext; }

    public DataElementTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /* Public */

    @Override
    public DataElementComposite convertTree(DataElementTree tree) {
        // A null tree yields null rather than an exception, and nothing is registered in the
        // context.
        if (tree == null) return null;

        // Registration must come first: mapTree reads the sub-composite lists that registerTree
        // stored on the composite and pairs them with the tree lists by index.
        DataElementComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    /**
     * Runs the full register-and-map conversion and then enriches the result through
     * resolveOptions, so the enricher always sees a fully mapped composite.
     */
    @Override
    public DataElementComposite transformTree(DataElementTree tree) {
        if (tree == null) return null;

        DataElementComposite composite = convertTree(tree);
        resolveOptions(composite);

        return composite;
    }

    /**
     * Creates the empty composite, stores it in the context and builds one composite per
     * sub-element without copying any values. Each sub-list comes back in the same order and size
     * as the tree's list, with null kept at any position whose tree entry was null, which keeps
     * positions aligned for mapTree. The tree's own lists must be non-null, since each is iterated
     * directly.
     */
    @Override
    public DataElementComposite registerTree(DataElementTree tree) {
        DataRef dataRef = tree.getDataRef();
        DataElementComposite composite = new DataElementComposite();

        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addDataElement(dataRef, composite);
        // Extensions are registered after the composite is stored under the tree's DataRef but
        // before the name-based entry below is added.
        registerExtensions(tree, composite);
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addDataElement(DataRef.withName(tree.getPackageName() + "." + tree.getName()), composite);
        // Each register helper also sets the element's DataRef on the sub-tree before delegating,
        // so the sub-element converters receive it as their parent reference.
        composite.setFields(registerFields(tree, tree.getFields()));
        composite.setFinders(registerFinders(tree, tree.getFinders()));
        composite.setDataCommands(registerDataCommands(tree, tree.getDataCommands()));
        composite.setDataProjections(registerDataProjections(tree, tree.getDataProjections()));
        composite.setDataOptions(registerDataOptions(tree, tree.getDataOptions()));
        composite.setDataChilds(registerDataChilds(tree, tree.getDataChilds()));
        composite.setDataStates(registerDataStates(tree, tree.getDataStates()));
        composite.setDataWaterfalls(registerDataWaterfalls(tree, tree.getDataWaterfalls()));

        return composite;
    }

    /**
     * Fills a composite previously produced by registerTree for the same tree. Plain values are
     * copied first, then references and sub-elements are resolved in the fixed order of the list
     * below, and extensions are mapped last.
     */
    @Override
    public void mapTree(DataElementTree tree, DataElementComposite composite) {
        tree.getDataRef();
        // Fixed processing order for the dispatch loop; component and type are resolved before any
        // sub-element is mapped.
        List<String> defaultMapping = (new ArrayList<>(Arrays.asList(
                "component",
                "type",
                "fields",
                "finders",
                "dataCommands",
                "dataProjections",
                "dataOptions",
                "dataChilds",
                "dataStates",
                "dataWaterfalls"
        )));

        // Direct copies go first so the composite's id, name and package are set before any
        // sub-element converter runs.
        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("component")) {
                // An undefined component reference leaves the component null; a defined one that
                // is not in the context throws.
                composite.setComponent(getComponentRef(tree.getComponent()));
            } else if (mappedFieldName.equals("type")) {
                // Unlike the component, an unknown type reference never fails; a placeholder type
                // is created and registered.
                composite.setType(getDataElementTypeRef(tree.getType()));
            } else if (mappedFieldName.equals("fields")) {
                // Each mapXxx call pairs entry i of the tree list with entry i of the composite
                // list built during registration.
                mapFields(tree, tree.getFields(), composite.getFields());
            } else if (mappedFieldName.equals("finders")) {
                mapFinders(tree, tree.getFinders(), composite.getFinders());
            } else if (mappedFieldName.equals("dataCommands")) {
                mapDataCommands(tree, tree.getDataCommands(), composite.getDataCommands());
            } else if (mappedFieldName.equals("dataProjections")) {
                mapDataProjections(tree, tree.getDataProjections(), composite.getDataProjections());
            } else if (mappedFieldName.equals("dataOptions")) {
                mapDataOptions(tree, tree.getDataOptions(), composite.getDataOptions());
            } else if (mappedFieldName.equals("dataChilds")) {
                mapDataChilds(tree, tree.getDataChilds(), composite.getDataChilds());
            } else if (mappedFieldName.equals("dataStates")) {
                mapDataStates(tree, tree.getDataStates(), composite.getDataStates());
            } else if (mappedFieldName.equals("dataWaterfalls")) {
                mapDataWaterfalls(tree, tree.getDataWaterfalls(), composite.getDataWaterfalls());
            }
        }

        // Extension mapping relies on composite.getExtension(name) returning the list that
        // registerExtensions stored for the same name.
        mapExtensions(tree, composite);
    }

    /**
     * Delegates to a new DataElementCompositeEnricher sharing this converter's context; it is only
     * reached through transformTree after conversion, or by a direct call.
     */
    @Override
    public void resolveOptions(DataElementComposite composite) {
        (new DataElementCompositeEnricher(mappingContext)).enrich(composite);
    }

    /* Private */

    // Transform direct copy values to the composite.
    private void transformValues(DataElementTree tree, DataElementComposite composite) {
        // Values are copied as-is with no lookup or validation; a null in the tree stays null on
        // the composite.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setPackageName(tree.getPackageName());
        composite.setDescription(tree.getDescription());
        composite.setDisabled(tree.getDisabled());
        composite.setStatus(tree.getStatus());
    }

    /**
     * Resolves a component reference against components already registered in the context. Returns
     * null when the reference is not defined, and throws a RuntimeException naming the reference
     * (for example "Cannot find Component('x')") when it is defined but absent, so components must
     * be registered before this element is mapped.
     */
    private ComponentComposite getComponentRef(DataRef componentRef) {
        if (!DataRefValidation.isDataRefDefined(componentRef)) return null;

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);

        // Absence of a defined reference is treated as an error here, in contrast to the type
        // lookup below.
        if (maybeComponent.isEmpty())
            throw new RuntimeException(String.format("Cannot find Component('%s')", componentRef.toString()));

        return maybeComponent.getValue();
    }

    /**
     * Resolves a data element type reference through the context, creating it on first use. When a
     * defined reference is missing, a new type composite carrying only the reference's name is
     * added to the context under that reference, so a later element naming the same type gets the
     * same instance instead of another placeholder.
     */
    private DataElementTypeComposite getDataElementTypeRef(DataRef dataElementTypeRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementTypeRef)) return null;

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<DataElementTypeComposite> maybeDataElementType = compMappingContext.findDataElementType(dataElementTypeRef);

        // The placeholder is registered before being returned, so two elements mapped one after
        // another with the same type reference share one composite.
        if (maybeDataElementType.isEmpty()) {
            DataElementTypeComposite dataElementTypeComposite = new DataElementTypeComposite();
            dataElementTypeComposite.setName(dataElementTypeRef.getName());
            compMappingContext.addDataElementType(dataElementTypeRef, dataElementTypeComposite);
            return dataElementTypeComposite;
        }

        return maybeDataElementType.getValue();
    }

    /* Tree To Composite Register */

    private FieldComposite registerFields(DataElementTree tree, FieldTree fieldTree) {
        // A null sub-tree produces a null list entry, which keeps later positions aligned with the
        // tree list.
        if (fieldTree == null)
            return null;

        // The parent reference is set on the sub-tree before its converter registers it.
        fieldTree.setDataElement(tree.getDataRef());
        // A fresh converter per entry is cheap here because all of its state is the shared mapping
        // context.
        FieldTreeToComposite fieldTreeToComposite = new FieldTreeToComposite(mappingContext);
        return fieldTreeToComposite.registerTree(fieldTree);
    }

    /**
     * Registers each field in list order; a list of three trees gives three composites, with null
     * wherever a tree entry was null.
     */
    private List<FieldComposite> registerFields(DataElementTree tree, List<FieldTree> fieldTreeList) {
        List<FieldComposite> fieldCompositeList = new ArrayList<>();
        for (FieldTree field : fieldTreeList) {
            fieldCompositeList.add(registerFields(tree, field));
        }

        return fieldCompositeList;
    }

    /**
     * Same pattern as registerFields for a single finder: null in gives null out, otherwise the
     * parent ref is set and the finder converter registers it.
     */
    private FinderComposite registerFinders(DataElementTree tree, FinderTree finderTree) {
        if (finderTree == null)
            return null;

        finderTree.setDataElement(tree.getDataRef());
        FinderTreeToComposite finderTreeToComposite = new FinderTreeToComposite(mappingContext);
        return finderTreeToComposite.registerTree(finderTree);
    }

    /**
     * Output order and size match the input finder list.
     */
    private List<FinderComposite> registerFinders(DataElementTree tree, List<FinderTree> finderTreeList) {
        List<FinderComposite> finderCompositeList = new ArrayList<>();
        for (FinderTree finder : finderTreeList) {
            finderCompositeList.add(registerFinders(tree, finder));
        }

        return finderCompositeList;
    }

    /**
     * Null command trees become null entries; others get the parent ref and are registered by
     * their own converter.
     */
    private DataCommandComposite registerDataCommands(DataElementTree tree, DataCommandTree dataCommandTree) {
        if (dataCommandTree == null)
            return null;

        dataCommandTree.setDataElement(tree.getDataRef());
        DataCommandTreeToComposite dataCommandTreeToComposite = new DataCommandTreeToComposite(mappingContext);
        return dataCommandTreeToComposite.registerTree(dataCommandTree);
    }

    /**
     * Output list is index-aligned with the input command list.
     */
    private List<DataCommandComposite> registerDataCommands(DataElementTree tree, List<DataCommandTree> dataCommandTreeList) {
        List<DataCommandComposite> dataCommandCompositeList = new ArrayList<>();
        for (DataCommandTree dataCommand : dataCommandTreeList) {
            dataCommandCompositeList.add(registerDataCommands(tree, dataCommand));
        }

        return dataCommandCompositeList;
    }

    /**
     * Null projection trees become null entries; others get the parent ref and are registered by
     * their own converter.
     */
    private DataProjectionComposite registerDataProjections(DataElementTree tree, DataProjectionTree dataProjectionTree) {
        if (dataProjectionTree == null)
            return null;

        dataProjectionTree.setDataElement(tree.getDataRef());
        DataProjectionTreeToComposite dataProjectionTreeToComposite = new DataProjectionTreeToComposite(mappingContext);
        return dataProjectionTreeToComposite.registerTree(dataProjectionTree);
    }

    /**
     * Output list is index-aligned with the input projection list.
     */
    private List<DataProjectionComposite> registerDataProjections(DataElementTree tree, List<DataProjectionTree> dataProjectionTreeList) {
        List<DataProjectionComposite> dataProjectionCompositeList = new ArrayList<>();
        for (DataProjectionTree dataProjection : dataProjectionTreeList) {
            dataProjectionCompositeList.add(registerDataProjections(tree, dataProjection));
        }

        return dataProjectionCompositeList;
    }

    /**
     * Null option trees become null entries; others get the parent ref and are registered by their
     * own converter.
     */
    private DataOptionComposite registerDataOptions(DataElementTree tree, DataOptionTree dataOptionTree) {
        if (dataOptionTree == null)
            return null;

        dataOptionTree.setDataElement(tree.getDataRef());
        DataOptionTreeToComposite dataOptionTreeToComposite = new DataOptionTreeToComposite(mappingContext);
        return dataOptionTreeToComposite.registerTree(dataOptionTree);
    }

    /**
     * Output list is index-aligned with the input option list.
     */
    private List<DataOptionComposite> registerDataOptions(DataElementTree tree, List<DataOptionTree> dataOptionTreeList) {
        List<DataOptionComposite> dataOptionCompositeList = new ArrayList<>();
        for (DataOptionTree dataOption : dataOptionTreeList) {
            dataOptionCompositeList.add(registerDataOptions(tree, dataOption));
        }

        return dataOptionCompositeList;
    }


    /**
     * Null child trees become null entries; others get the parent ref and are registered by their
     * own converter.
     */
    private DataChildComposite registerDataChilds(DataElementTree tree, DataChildTree dataChildTree) {
        if (dataChildTree == null)
            return null;

        dataChildTree.setDataElement(tree.getDataRef());
        DataChildTreeToComposite dataChildTreeToComposite = new DataChildTreeToComposite(mappingContext);
        return dataChildTreeToComposite.registerTree(dataChildTree);
    }

    /**
     * Output list is index-aligned with the input child list.
     */
    private List<DataChildComposite> registerDataChilds(DataElementTree tree, List<DataChildTree> dataChildTreeList) {
        List<DataChildComposite> dataChildCompositeList = new ArrayList<>();
        for (DataChildTree dataChild : dataChildTreeList) {
            dataChildCompositeList.add(registerDataChilds(tree, dataChild));
        }

        return dataChildCompositeList;
    }

    /**
     * Null state trees become null entries; others get the parent ref and are registered by their
     * own converter.
     */
    private DataStateComposite registerDataStates(DataElementTree tree, DataStateTree dataStateTree) {
        if (dataStateTree == null)
            return null;

        dataStateTree.setDataElement(tree.getDataRef());
        DataStateTreeToComposite dataStateTreeToComposite = new DataStateTreeToComposite(mappingContext);
        return dataStateTreeToComposite.registerTree(dataStateTree);
    }

    /**
     * Output list is index-aligned with the input state list.
     */
    private List<DataStateComposite> registerDataStates(DataElementTree tree, List<DataStateTree> dataStateTreeList) {
        List<DataStateComposite> dataStateCompositeList = new ArrayList<>();
        for (DataStateTree dataState : dataStateTreeList) {
            dataStateCompositeList.add(registerDataStates(tree, dataState));
        }

        return dataStateCompositeList;
    }

    /**
     * Null waterfall trees become null entries; others get the parent ref and are registered by
     * their own converter.
     */
    private DataWaterfallComposite registerDataWaterfalls(DataElementTree tree, DataWaterfallTree dataWaterfallTree) {
        if (dataWaterfallTree == null)
            return null;

        dataWaterfallTree.setDataElement(tree.getDataRef());
        DataWaterfallTreeToComposite dataWaterfallTreeToComposite = new DataWaterfallTreeToComposite(mappingContext);
        return dataWaterfallTreeToComposite.registerTree(dataWaterfallTree);
    }

    /**
     * Output list is index-aligned with the input waterfall list.
     */
    private List<DataWaterfallComposite> registerDataWaterfalls(DataElementTree tree, List<DataWaterfallTree> dataWaterfallTreeList) {
        List<DataWaterfallComposite> dataWaterfallCompositeList = new ArrayList<>();
        for (DataWaterfallTree dataWaterfall : dataWaterfallTreeList) {
            dataWaterfallCompositeList.add(registerDataWaterfalls(tree, dataWaterfall));
        }

        return dataWaterfallCompositeList;
    }

    /* Tree To Composite Map */

    private void mapField(DataElementTree tree, FieldTree fieldTree, FieldComposite fieldComposite) {
        // Skipping a null tree also skips its composite, which registration left null at the same
        // position.
        if (fieldTree == null)
            return;

        // Mapping uses a new converter instance, so it relies only on what registerTree put into
        // the shared context and the composite, not on state from the registering instance.
        FieldTreeToComposite fieldTreeToComposite = new FieldTreeToComposite(mappingContext);
        fieldTreeToComposite.mapTree(fieldTree, fieldComposite);
    }

    private void mapFinder(DataElementTree tree, FinderTree finderTree, FinderComposite finderComposite) {
        // Null finder entries are skipped, matching the null composite left by registration.
        if (finderTree == null)
            return;

        FinderTreeToComposite finderTreeToComposite = new FinderTreeToComposite(mappingContext);
        finderTreeToComposite.mapTree(finderTree, finderComposite);
    }

    private void mapDataCommand(DataElementTree tree, DataCommandTree dataCommandTree, DataCommandComposite dataCommandComposite) {
        // Null command entries are skipped, matching the null composite left by registration.
        if (dataCommandTree == null)
            return;

        DataCommandTreeToComposite dataCommandTreeToComposite = new DataCommandTreeToComposite(mappingContext);
        dataCommandTreeToComposite.mapTree(dataCommandTree, dataCommandComposite);
    }

    private void mapDataProjection(DataElementTree tree, DataProjectionTree dataProjectionTree, DataProjectionComposite dataProjectionComposite) {
        // Null projection entries are skipped, matching the null composite left by registration.
        if (dataProjectionTree == null)
            return;

        DataProjectionTreeToComposite dataProjectionTreeToComposite = new DataProjectionTreeToComposite(mappingContext);
        dataProjectionTreeToComposite.mapTree(dataProjectionTree, dataProjectionComposite);
    }

    private void mapDataOption(DataElementTree tree, DataOptionTree dataOptionTree, DataOptionComposite dataOptionComposite) {
        // Null option entries are skipped, matching the null composite left by registration.
        if (dataOptionTree == null)
            return;

        DataOptionTreeToComposite dataOptionTreeToComposite = new DataOptionTreeToComposite(mappingContext);
        dataOptionTreeToComposite.mapTree(dataOptionTree, dataOptionComposite);
    }

    private void mapDataChild(DataElementTree tree, DataChildTree dataChildTree, DataChildComposite dataChildComposite) {
        // Null child entries are skipped, matching the null composite left by registration.
        if (dataChildTree == null)
            return;

        DataChildTreeToComposite dataChildTreeToComposite = new DataChildTreeToComposite(mappingContext);
        dataChildTreeToComposite.mapTree(dataChildTree, dataChildComposite);
    }

    private void mapDataState(DataElementTree tree, DataStateTree dataStateTree, DataStateComposite dataStateComposite) {
        // Null state entries are skipped, matching the null composite left by registration.
        if (dataStateTree == null)
            return;

        DataStateTreeToComposite dataStateTreeToComposite = new DataStateTreeToComposite(mappingContext);
        dataStateTreeToComposite.mapTree(dataStateTree, dataStateComposite);
    }

    private void mapDataWaterfall(DataElementTree tree, DataWaterfallTree dataWaterfallTree, DataWaterfallComposite dataWaterfallComposite) {
        // Null waterfall entries are skipped, matching the null composite left by registration.
        if (dataWaterfallTree == null)
            return;

        DataWaterfallTreeToComposite dataWaterfallTreeToComposite = new DataWaterfallTreeToComposite(mappingContext);
        dataWaterfallTreeToComposite.mapTree(dataWaterfallTree, dataWaterfallComposite);
    }

    private void mapFields(DataElementTree tree, List<FieldTree> fieldTreeList, List<FieldComposite> fieldCompositeList) {
        // Iterates by the tree list's size; the composite list must have at least as many entries,
        // which holds when both come from the same registration, otherwise get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < fieldTreeList.size(); i++) {
            FieldTree fieldTree = fieldTreeList.get(i);
            FieldComposite fieldComposite = fieldCompositeList.get(i);
            mapField(tree, fieldTree, fieldComposite);
        }
    }

    private void mapFinders(DataElementTree tree, List<FinderTree> finderTreeList, List<FinderComposite> finderCompositeList) {
        // Same index pairing as mapFields, over finders.
        for (int i = 0; i < finderTreeList.size(); i++) {
            FinderTree finderTree = finderTreeList.get(i);
            FinderComposite finderComposite = finderCompositeList.get(i);
            mapFinder(tree, finderTree, finderComposite);
        }
    }

    private void mapDataCommands(DataElementTree tree, List<DataCommandTree> dataCommandTreeList, List<DataCommandComposite> dataCommandCompositeList) {
        // Same index pairing as mapFields, over data commands.
        for (int i = 0; i < dataCommandTreeList.size(); i++) {
            DataCommandTree dataCommandTree = dataCommandTreeList.get(i);
            DataCommandComposite dataCommandComposite = dataCommandCompositeList.get(i);
            mapDataCommand(tree, dataCommandTree, dataCommandComposite);
        }
    }

    private void mapDataProjections(DataElementTree tree, List<DataProjectionTree> dataProjectionTreeList, List<DataProjectionComposite> dataProjectionCompositeList) {
        // Same index pairing as mapFields, over data projections.
        for (int i = 0; i < dataProjectionTreeList.size(); i++) {
            DataProjectionTree dataProjectionTree = dataProjectionTreeList.get(i);
            DataProjectionComposite dataProjectionComposite = dataProjectionCompositeList.get(i);
            mapDataProjection(tree, dataProjectionTree, dataProjectionComposite);
        }
    }

    private void mapDataOptions(DataElementTree tree, List<DataOptionTree> dataOptionTreeList, List<DataOptionComposite> dataOptionCompositeList) {
        // Same index pairing as mapFields, over data options.
        for (int i = 0; i < dataOptionTreeList.size(); i++) {
            DataOptionTree dataOptionTree = dataOptionTreeList.get(i);
            DataOptionComposite dataOptionComposite = dataOptionCompositeList.get(i);
            mapDataOption(tree, dataOptionTree, dataOptionComposite);
        }
    }

    private void mapDataChilds(DataElementTree tree, List<DataChildTree> dataChildTreeList, List<DataChildComposite> dataChildCompositeList) {
        // Same index pairing as mapFields, over data children.
        for (int i = 0; i < dataChildTreeList.size(); i++) {
            DataChildTree dataChildTree = dataChildTreeList.get(i);
            DataChildComposite dataChildComposite = dataChildCompositeList.get(i);
            mapDataChild(tree, dataChildTree, dataChildComposite);
        }
    }

    private void mapDataStates(DataElementTree tree, List<DataStateTree> dataStateTreeList, List<DataStateComposite> dataStateCompositeList) {
        // Same index pairing as mapFields, over data states.
        for (int i = 0; i < dataStateTreeList.size(); i++) {
            DataStateTree dataStateTree = dataStateTreeList.get(i);
            DataStateComposite dataStateComposite = dataStateCompositeList.get(i);
            mapDataState(tree, dataStateTree, dataStateComposite);
        }
    }

    private void mapDataWaterfalls(DataElementTree tree, List<DataWaterfallTree> dataWaterfallTreeList, List<DataWaterfallComposite> dataWaterfallCompositeList) {
        // Same index pairing as mapFields, over data waterfalls.
        for (int i = 0; i < dataWaterfallTreeList.size(); i++) {
            DataWaterfallTree dataWaterfallTree = dataWaterfallTreeList.get(i);
            DataWaterfallComposite dataWaterfallComposite = dataWaterfallCompositeList.get(i);
            mapDataWaterfall(tree, dataWaterfallTree, dataWaterfallComposite);
        }
    }

    /* Extensions */

    private TreeToComposite<TreeProjection, CompositeProjection> getExtensionTreeToComposite(String name) {
        // The extension loader is obtained from the shared context, and the factory is looked up
        // by a key built from the extension name, for example "elements::DataElement::audit" for
        // the name "audit".
        ModelExtensionLoader extensionLoader = ModelExtensionLoader.getExtensionLoader(mappingContext);
        // The raw cast to CompositeFactory lets extension factories of any projection types be
        // used through the common TreeProjection and CompositeProjection types.
        @SuppressWarnings("unchecked") CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory =
                (CompositeFactory) extensionLoader.getCompositeFactory("elements::DataElement::" + name);
        // A mapping context that is not a TreeToCompositeMappingContext gives the one of its group.
        return extensionCompositeFactory.newTreeToComposite(mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
    }

    /**
     * Iterates the tree's extension names and stores one composite list per name on the element
     * composite, under the same name mapExtensions later reads.
     */
    private void registerExtensions(DataElementTree tree, DataElementComposite composite) {
        for (String name : tree.getExtensions().keySet()) {
            List<CompositeProjection> composites = registerExtension(tree, name, tree.getExtension(name));
            composite.addExtension(name, composites);
        }
    }

    /**
     * Gets one converter for the extension name, points every extension tree at this element's
     * DataRef, then registers them in order. Each entry must be an ExtensionTree, or the cast
     * throws ClassCastException. The returned list matches extTrees in order and size, which
     * mapExtension depends on.
     */
    private List<CompositeProjection> registerExtension(DataElementTree tree, String name, List<TreeProjection> extTrees) {
        TreeToComposite<TreeProjection, CompositeProjection> treeToComposite = getExtensionTreeToComposite(name);
        // Parents are set on all entries before any of them is registered.
        extTrees.forEach(extTree -> ((ExtensionTree) extTree).setParent(tree.getDataRef()));
        return extTrees.stream().map(treeToComposite::registerTree).collect(Collectors.toList());
    }

    /**
     * Visits the same extension names as registerExtensions, so each name finds the composite list
     * registered for it.
     */
    private void mapExtensions(DataElementTree tree, DataElementComposite composite) {
        for (String name : tree.getExtensions().keySet()) {
            mapExtension(tree, name, tree.getExtension(name), composite.getExtension(name));
        }
    }

    /**
     * Builds a new converter for the name and pairs extension tree i with composite i; the
     * composite list must come from registerExtension on the same trees, otherwise get(i) can
     * throw IndexOutOfBoundsException.
     */
    private void mapExtension(DataElementTree tree, String name, List<TreeProjection> extTrees, List<CompositeProjection> extComposites) {
        TreeToComposite<TreeProjection, CompositeProjection> treeToComposite = getExtensionTreeToComposite(name);
        for (int i = 0; i < extTrees.size(); i++) {
            treeToComposite.mapTree(extTrees.get(i), extComposites.get(i));
        }
    }
}
