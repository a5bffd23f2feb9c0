/*
 * Converts a feature test composite back into its tree form. The id, the name and the base model
 * are copied. The linked feature composite becomes its DataRef. Each nested mapping test and
 * template test is converted by its own converter, and each of those converters shares the mapping
 * context. Any exception raised during the conversion is wrapped in a MappingException that names
 * the composite.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpanderFeatureTestCompositeToTree
        implements CompositeToTree<ExpanderFeatureTestComposite, ExpanderFeatureTestTree> {

    /**
     * Both constructors assign to this field. TreeToCompositeMappingContext therefore has to be a
     * subtype of CompositeMappingContext, or the second constructor would not compile.
     */
    private final CompositeMappingContext mappingContext;

    public ExpanderFeatureTestCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    /**
     * This is the overload that the factory's newCompositeToTree calls.
     */
    public ExpanderFeatureTestCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    /**
     * A null input gives null rather than an empty tree. A failure inside mapComposite, such as a
     * null test list, becomes a MappingException whose message includes the composite's toString,
     * and the partly filled tree is dropped.
     */
    @Override public ExpanderFeatureTestTree convertComposite(ExpanderFeatureTestComposite composite) {
        if (composite == null) {
            return null;
        }
        try {
            ExpanderFeatureTestTree tree = new ExpanderFeatureTestTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ExpanderFeatureTestTree", e);
        }
    }


    /**
     * An alias for convertComposite. The nested converters below are invoked through their own
     * transformComposite methods.
     */
    public ExpanderFeatureTestTree transformComposite(ExpanderFeatureTestComposite composite) {
        return convertComposite(composite);
    }


    /**
     * The tree's DataRef is built from these same id and name values and the same fixed strings.
     * For equal id and name, its fields therefore match the composite's DataRef.
     */
    private void transformValues(ExpanderFeatureTestComposite composite, ExpanderFeatureTestTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());

        tree.setBaseModel(composite.getBaseModel());

    }

    /**
     * The order is: scalar values, then the feature reference, then the two test lists. Each
     * setter replaces a default that the tree's constructor set.
     */
    private void mapComposite(ExpanderFeatureTestComposite composite, ExpanderFeatureTestTree tree) {
        transformValues(composite, tree);

        tree.setExpanderFeature(getExpanderFeatureDataRef(composite.getExpanderFeature()));

        tree.setMappingTests(mapMappingTests(composite.getMappingTests()));

        tree.setTemplateTests(mapTemplateTests(composite.getTemplateTests()));

    }

    /**
     * A missing feature becomes NullDataRef.EMPTY_DATA_REF instead of null, so the tree's feature
     * reference is always an object.
     */
    private DataRef getExpanderFeatureDataRef(ExpanderFeatureComposite expanderFeature) {
        if (expanderFeature == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expanderFeature.getDataRef();
    }

    private MappingTestTree mapMappingTest(MappingTestComposite mappingTestComposite) {
        if (mappingTestComposite == null) {
            return null;
        }
        // A new child converter is created for each element, and each one gets the same mapping
        // context.
        MappingTestCompositeToTree mappingTestCompositeToTree = new MappingTestCompositeToTree(mappingContext);
        return mappingTestCompositeToTree.transformComposite(mappingTestComposite);
    }

    private TemplateTestTree mapTemplateTest(TemplateTestComposite templateTestComposite) {
        if (templateTestComposite == null) {
            return null;
        }
        TemplateTestCompositeToTree templateTestCompositeToTree = new TemplateTestCompositeToTree(mappingContext);
        return templateTestCompositeToTree.transformComposite(templateTestComposite);
    }

    /**
     * Builds a new mutable ArrayList in input order. Null elements convert to null and are
     * dropped, so an input of three entries with one null yields two trees. The input list must be
     * non-null.
     */
    private List<MappingTestTree> mapMappingTests(List<MappingTestComposite> mappingTestCompositeList) {
        List<MappingTestTree> trees = new ArrayList<>();
        for (MappingTestComposite mappingTestComposite : mappingTestCompositeList) {
            MappingTestTree mappingTestTree = mapMappingTest(mappingTestComposite);
            if (!(mappingTestTree == null)) {
                trees.add(mappingTestTree);
            }
        }
        return trees;
    }

    /**
     * Follows the same rules as mapMappingTests: the order is kept, nulls are dropped, and the
     * input must be non-null.
     */
    private List<TemplateTestTree> mapTemplateTests(List<TemplateTestComposite> templateTestCompositeList) {
        List<TemplateTestTree> trees = new ArrayList<>();
        for (TemplateTestComposite templateTestComposite : templateTestCompositeList) {
            TemplateTestTree templateTestTree = mapTemplateTest(templateTestComposite);
            if (!(templateTestTree == null)) {
                trees.add(templateTestTree);
            }
        }
        return trees;
    }
}
