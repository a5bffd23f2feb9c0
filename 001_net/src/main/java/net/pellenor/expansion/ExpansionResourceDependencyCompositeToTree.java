/*
 * Turns a dependency composite back into a tree. The two linked expansion resources are reduced to
 * their DataRefs, so the tree holds references rather than objects. Id and name are copied first,
 * then the links.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpansionResourceDependencyCompositeToTree implements CompositeToTree<ExpansionResourceDependencyComposite, ExpansionResourceDependencyTree> {
    private final CompositeMappingContext mappingContext;

    public ExpansionResourceDependencyCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    /**
     * Both constructors store into the same field; the second one only accepts the narrower
     * context type.
     */
    public ExpansionResourceDependencyCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpansionResourceDependencyTree convertComposite(ExpansionResourceDependencyComposite composite) {
        // A null composite gives a null tree and no exception.
        if (composite == null) return null;

        try {
            var tree = new ExpansionResourceDependencyTree();
            this.mapComposite(composite, tree);
            return tree;
        } catch (Exception ex) {
            throw new MappingException("Failed to transform " + composite + " to ExpansionResourceDependencyTree", ex);
        }
    }
    
    /**
     * Alias of convertComposite.
     */
    public ExpansionResourceDependencyTree transformComposite(ExpansionResourceDependencyComposite composite) {
        return this.convertComposite(composite);
    }

    private void transformValues(ExpansionResourceDependencyComposite composite, ExpansionResourceDependencyTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    private void mapComposite(ExpansionResourceDependencyComposite composite, ExpansionResourceDependencyTree tree) {
        this.transformValues(composite, tree);

        // A null link becomes NullDataRef.EMPTY_DATA_REF instead of null, so the tree's reference
        // fields are never set to null here.
        tree.setExpansionResource(this.getExpansionResourceDataRef(composite.getExpansionResource()));
        tree.setDependsOn(this.getExpansionResourceDataRef(composite.getDependsOn()));
    }
    private DataRef getExpansionResourceDataRef(ExpansionResourceComposite expansionResource) {
        if (expansionResource == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionResource.getDataRef();
    }
}
