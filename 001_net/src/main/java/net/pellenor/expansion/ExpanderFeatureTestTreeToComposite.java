/*
 * Converts an ExpanderFeatureTest tree into its composite in two passes that share one mapping
 * context. registerTree creates the composite, records it in the SolraTia context under the tree's
 * DataRef, and registers each child mapping test and template test. mapTree then copies the plain
 * values, resolves the expanderFeature reference through that context, and maps each child into
 * the composite that registration made for it. convertTree runs both passes in order, and
 * transformTree also runs the enricher afterwards. mapTree depends on registerTree having run
 * first: it reads the composite's child lists by index, and the feature lookup fails unless that
 * feature is already in the context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ExpanderFeatureTestTreeToComposite implements TreeToComposite<ExpanderFeatureTestTree, ExpanderFeatureTestComposite> {

    /**
     * The shared context that every register, map and enrich step reads. Each child converter is
     * built with this same context, so they all see the same registrations.
     */
    private final CompositeMappingContext mappingContext;

    public ExpanderFeatureTestTreeToComposite(final CompositeMappingContext interfaceCompositeMappingContext) {
        this.mappingContext = interfaceCompositeMappingContext;
    }
    /**
     * The argument is stored in a CompositeMappingContext field, so this type must be assignable
     * to it. Both constructors therefore behave the same.
     */
    public ExpanderFeatureTestTreeToComposite(final TreeToCompositeMappingContext treeToCompositeMappingContext) {
        this.mappingContext = treeToCompositeMappingContext;
    }

    /**
     * Returns null for a null tree. Otherwise it registers and maps a new composite on every call,
     * and the new composite is what the context holds afterwards.
     */
    public ExpanderFeatureTestComposite convertTree(final ExpanderFeatureTestTree tree) {
        if(tree == null) return null;

        ExpanderFeatureTestComposite composite;

        // register object in the case it's not been done by a caller.
        composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    /**
     * Enrichment runs only after both passes are done, so the enricher works on a composite whose
     * references and children are already filled in.
     */
    public ExpanderFeatureTestComposite transformTree(final ExpanderFeatureTestTree tree) {
        if(tree == null) return null;

        ExpanderFeatureTestComposite composite = convertTree(tree);

        resolveOptions(composite);

        return composite;
    }

    /**
     * Precondition: the tree is non-null and both of its child lists are non-null, because the
     * list overloads iterate them directly. The result has only its child lists set; id, name,
     * baseModel and expanderFeature stay empty until mapTree runs.
     */
    public ExpanderFeatureTestComposite registerTree(final ExpanderFeatureTestTree tree) {
        final DataRef dataRef = tree.getDataRef();
        ExpanderFeatureTestComposite composite = new ExpanderFeatureTestComposite();

        SolraTiaTreeToCompositeMappingContext compMappingContext =
                this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The composite is recorded under this tree's DataRef before any child is registered.
        compMappingContext.addExpanderFeatureTest(dataRef, composite);

        // Map field-by-field
        // todo: mock index data ref fields

        // mock instance data ref fields
        composite.setMappingTests(registerMappingTests(tree, tree.getMappingTests()));
        // Each child list keeps the size and order of the tree's list. A null child tree becomes a
        // null entry, so positions still line up for mapTree.
        composite.setTemplateTests(registerTemplateTests(tree, tree.getTemplateTests()));

        return composite;
    }

    /**
     * Fields are handled in the fixed order of this list, after the plain values. A name that is
     * not in the list is never mapped by the loop.
     */
    public void mapTree(final ExpanderFeatureTestTree tree, final ExpanderFeatureTestComposite composite) {
        List<String> mappedFieldNames = new ArrayList<String>(Arrays.asList(
                "expanderFeature",
                "mappingTests",
                "templateTests"
        ));

        // todo: use a mapping context
        this.transformValues(tree, composite);

        for(String mappedFieldName : mappedFieldNames) {
            if(mappedFieldName.equals("expanderFeature")) {
                // Gives null when the reference is undefined. Throws when the reference is defined
                // but nothing is registered under it.
                composite.setExpanderFeature(getExpanderFeatureRef(tree.getExpanderFeature()));
            }
            else if(mappedFieldName.equals("mappingTests")) {
                // mock instance data ref fields (register objects and list instances)
                mapMappingTests(tree, tree.getMappingTests(), composite.getMappingTests());
            }
            else if(mappedFieldName.equals("templateTests")) {
                // mock instance data ref fields (register objects and list instances)
                mapTemplateTests(tree, tree.getTemplateTests(), composite.getTemplateTests());
            }
        }
    }

    /**
     * A new enricher is built on every call. It uses the same context that registration filled.
     */
    public void resolveOptions(final ExpanderFeatureTestComposite composite) {
        final ExpanderFeatureTestCompositeEnricher enricher = new ExpanderFeatureTestCompositeEnricher(this.mappingContext);
        enricher.enrich(composite);
    }

    /**
     * Copies the plain values. Id, name and baseModel need no lookup in the context.
     */
    private void transformValues(final ExpanderFeatureTestTree tree, final ExpanderFeatureTestComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setBaseModel(tree.getBaseModel());
    }

    /**
     * Two outcomes are kept apart. An undefined ref means "no feature" and returns null, while a
     * defined ref with no registered feature is an error whose message includes the ref.
     */
    private ExpanderFeatureComposite getExpanderFeatureRef(final DataRef expanderFeatureRef) {
        if(!DataRefValidation.isDataRefDefined(expanderFeatureRef)) return null;

        final SolraTiaTreeToCompositeMappingContext compMappingContext =
                this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

        Options.Option<ExpanderFeatureComposite>  maybeExpanderFeature = compMappingContext.findExpanderFeature(expanderFeatureRef);
        if(maybeExpanderFeature.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpanderFeature('%s')", expanderFeatureRef.toString()));
        }

        return maybeExpanderFeature.getValue();
    }

    /**
     * The child tree is changed in place: its back-reference is set to this test's DataRef before
     * the child converter registers it.
     */
    private MappingTestComposite registerMappingTests(final ExpanderFeatureTestTree tree, final MappingTestTree mappingTestTree) {
        if(mappingTestTree == null) return null;

        mappingTestTree.setExpanderFeatureTest(tree.getDataRef());

        final MappingTestTreeToComposite mappingTestTreeToComposite = new MappingTestTreeToComposite(this.mappingContext);
        return mappingTestTreeToComposite.registerTree(mappingTestTree);
    }

    /**
     * The result has one entry per input element, in the same order. A null element yields a null
     * entry, and a null list throws.
     */
    private List<MappingTestComposite> registerMappingTests(final ExpanderFeatureTestTree tree, final List<MappingTestTree> mappingTestTreeList) {
        List<MappingTestComposite> mappingTestCompositeList = new ArrayList<MappingTestComposite>();

        for(MappingTestTree mappingTest : mappingTestTreeList) {
            mappingTestCompositeList.add(registerMappingTests(tree, mappingTest));
        }
        return mappingTestCompositeList;
    }

    /**
     * Works like the mapping-test variant. The child's back-reference is set to this test's
     * DataRef before a TemplateTestTreeToComposite registers it.
     */
    private TemplateTestComposite registerTemplateTests(final ExpanderFeatureTestTree tree, final TemplateTestTree templateTestTree) {
        if(templateTestTree == null) return null;

        templateTestTree.setExpanderFeatureTest(tree.getDataRef());

        final TemplateTestTreeToComposite templateTestTreeToComposite = new TemplateTestTreeToComposite(this.mappingContext);
        return templateTestTreeToComposite.registerTree(templateTestTree);
    }

    private List<TemplateTestComposite> registerTemplateTests(final ExpanderFeatureTestTree tree, final List<TemplateTestTree> templateTestTreeList) {
        List<TemplateTestComposite> templateTestCompositeList = new ArrayList<TemplateTestComposite>();

        for(TemplateTestTree templateTest : templateTestTreeList) {
            templateTestCompositeList.add(registerTemplateTests(tree, templateTest));
        }
        return templateTestCompositeList;
    }

    /**
     * A new child converter is created for each element. It maps into the composite that was
     * registered for the same position.
     */
    private void mapMappingTest(final ExpanderFeatureTestTree tree, final MappingTestTree mappingTestTree, final MappingTestComposite mappingTestComposite) {
        if(mappingTestTree == null) return; // No action, because we may have the case where the corresponding Composite was registered (and thus is non-Null)

        final MappingTestTreeToComposite mappingTestTreeToComposite = new MappingTestTreeToComposite(this.mappingContext);
        mappingTestTreeToComposite.mapTree(mappingTestTree, mappingTestComposite);
    }

    private void mapTemplateTest(final ExpanderFeatureTestTree tree, final TemplateTestTree templateTestTree, final TemplateTestComposite templateTestComposite) {
        if(templateTestTree == null) return; // No action, because we may have the case where the corresponding Composite was registered (and thus is non-Null)

        final TemplateTestTreeToComposite templateTestTreeToComposite = new TemplateTestTreeToComposite(this.mappingContext);
        templateTestTreeToComposite.mapTree(templateTestTree, templateTestComposite);
    }

    private void mapMappingTests(final ExpanderFeatureTestTree tree, final List<MappingTestTree> mappingTestTreeList, final List<MappingTestComposite> mappingTestCompositeList) {
        // The loop runs over the tree list's length and indexes the composite list in step with
        // it. The composite list must be at least as long, which holds when it came from
        // registerMappingTests for this same list.
        for(int i = 0; i < mappingTestTreeList.size(); ++i) {
            MappingTestTree mappingTestTree = mappingTestTreeList.get(i);
            MappingTestComposite mappingTestComposite = mappingTestCompositeList.get(i);

            mapMappingTest(tree, mappingTestTree, mappingTestComposite);
        }
    }

    private void mapTemplateTests(final ExpanderFeatureTestTree tree, final List<TemplateTestTree> templateTestTreeList, final List<TemplateTestComposite> templateTestCompositeList) {
        // Same index pairing as mapMappingTests. Each template-test tree is matched with the
        // composite at the same position.
        for(int i = 0; i < templateTestTreeList.size(); ++i) {
            TemplateTestTree templateTestTree = templateTestTreeList.get(i);
            TemplateTestComposite templateTestComposite = templateTestCompositeList.get(i);

            mapTemplateTest(tree, templateTestTree, templateTestComposite);
        }
    }
}
