/*
 * Turns a DirectedRelationshipTree into a DirectedRelationshipComposite in two phases. First,
 * registerTree creates an empty composite and records it under the tree's DataRef in the elements
 * mapping context. Then mapTree copies the plain values and resolves the source, target and
 * parentFinder references through that same context. transformTree adds a third phase that passes
 * the finished composite to DirectedRelationshipCompositeEnricher. Reference resolution only works
 * once the referenced fields and finders are already registered in the context.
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

public class DirectedRelationshipTreeToComposite
        implements TreeToComposite<DirectedRelationshipTree, DirectedRelationshipComposite> {

    /**
     * Both constructors store into this one field, and every lookup casts the result of
     * getMappingContext(ElementsTreeToCompositeMappingContext.class), so the context must return
     * that type.
     */
    private final CompositeMappingContext mappingContext;

    public DirectedRelationshipTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public DirectedRelationshipTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DirectedRelationshipComposite convertTree(DirectedRelationshipTree tree) {

        if (tree == null) {
            return null;
        }

        // Registration happens before mapping, so the composite stays recorded in the context even
        // if mapTree later throws on an unresolvable reference.
        DirectedRelationshipComposite composite = registerTree(tree);

        mapTree(tree, composite);

        return composite;
    }

    @Override
    public DirectedRelationshipComposite transformTree(DirectedRelationshipTree tree) {
        if (tree == null) {
            return null;
        }

        DirectedRelationshipComposite composite = convertTree(tree);

        // Enrichment runs only after convertTree has finished, so the enricher sees the values and
        // references already filled in.
        resolveOptions(composite);

        return composite;
    }

    @Override
    public DirectedRelationshipComposite registerTree(DirectedRelationshipTree tree) {
        // There is no null check here, so a null tree would throw NullPointerException;
        // convertTree and transformTree return null before reaching this point.
        DataRef dataRef = tree.getDataRef();

        DirectedRelationshipComposite composite = new DirectedRelationshipComposite();

        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addDirectedRelationship(dataRef, composite);

        return composite;
    }

    @Override
    public void mapTree(DirectedRelationshipTree tree, DirectedRelationshipComposite composite) {

        // Each name matches exactly one branch of the loop, so the loop sets source, target and
        // parentFinder in that order; a name that matches no branch would be ignored silently.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("source","target","parentFinder"));

        // First, map over values.
        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("source")) {
                composite.setSource(getFieldRef(tree.getSource()));
            } else if (mappedFieldName.equals("target")) {
                composite.setTarget(getFieldRef(tree.getTarget()));
            } else if (mappedFieldName.equals("parentFinder")) {
                composite.setParentFinder(getFinderRef(tree.getParentFinder()));
            }
        }
    }

    @Override
    public void resolveOptions(DirectedRelationshipComposite composite) {
        new DirectedRelationshipCompositeEnricher(mappingContext).enrich(composite);
    }


    // Private helper methods.

    private void transformValues(DirectedRelationshipTree tree, DirectedRelationshipComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    composite.setIsOneDirectional(tree.getIsOneDirectional());
    }

    private FieldComposite getFieldRef(DataRef fieldRef) {
        // A reference that DataRefValidation reports as undefined yields null instead of an error,
        // which leaves that side of the relationship unset.
        if (!DataRefValidation.isDataRefDefined(fieldRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<FieldComposite> maybeField = compMappingContext.findField(fieldRef);

        // A defined reference that the context cannot find is a hard failure, and the message
        // embeds the reference's toString.
        if (maybeField.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Field('%s')", fieldRef.toString()));
        } else {
            return maybeField.getValue();
        }
    }

    /**
     * Mirrors getFieldRef but resolves through findFinder, with the same null-for-undefined and
     * throw-if-missing rules.
     */
    private FinderComposite getFinderRef(DataRef finderRef) {
        if (!DataRefValidation.isDataRefDefined(finderRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<FinderComposite> maybeFinder = compMappingContext.findFinder(finderRef);

        if (maybeFinder.isEmpty()) {
        throw new RuntimeException(String.format("Cannot find Finder('%s')", finderRef.toString()));
        } else {
        return maybeFinder.getValue();
        }
    }

  }
