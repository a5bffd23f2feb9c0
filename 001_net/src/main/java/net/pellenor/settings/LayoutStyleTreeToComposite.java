/*
 * Maps a LayoutStyleTree onto a LayoutStyleComposite in steps that callers can run together or
 * apart. registerTree creates an empty composite and records it in the elements mapping under the
 * tree's DataRef; mapTree copies id, name and description; resolveOptions runs the enricher.
 * convertTree runs the first two, transformTree all three, and LayoutStyleDataResourceLoader calls
 * registerTree and mapTree at separate times.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class LayoutStyleTreeToComposite implements TreeToComposite<LayoutStyleTree, LayoutStyleComposite> {
    private final CompositeMappingContext mappingContext;

    public LayoutStyleTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public LayoutStyleTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public LayoutStyleComposite convertTree(LayoutStyleTree tree) {
        // Null returns null before anything is registered.
        if(tree == null) {
            return null;
        } else {
            LayoutStyleComposite composite = this.registerTree(tree);
            this.mapTree(tree, composite);
            return composite;
        }
    }

    @Override
    public LayoutStyleComposite transformTree(LayoutStyleTree tree) {
        if(tree == null) {
            return null;
        } else {
            LayoutStyleComposite composite = this.convertTree(tree);
            this.resolveOptions(composite);
            return composite;
        }
    }

    @Override
    public LayoutStyleComposite registerTree(LayoutStyleTree tree) {
        // The key comes from the tree, not the new composite, whose id and name are still the
        // defaults here.
        DataRef dataRef = tree.getDataRef();
        LayoutStyleComposite composite = new LayoutStyleComposite();
        // The cast requires the mapping context to hold an elements mapping.
        ElementsTreeToCompositeMappingContext elementsMapping = (ElementsTreeToCompositeMappingContext)this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMapping.addLayoutStyle(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(LayoutStyleTree tree, LayoutStyleComposite composite) {
        List<String> fieldsToBeResolved = new ArrayList<>();
        // Values are copied into the existing composite, so anything already holding it from
        // registerTree sees them.
        this.transformValues(tree, composite);

        for(String fieldName : fieldsToBeResolved) {
        }

    }

    @Override
    public void resolveOptions(LayoutStyleComposite composite) {
        // A new enricher per call, bound to the same mapping context.
        LayoutStyleCompositeEnricher enricher = new LayoutStyleCompositeEnricher(this.mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(LayoutStyleTree tree, LayoutStyleComposite composite) {
        // Plain copies; afterwards the composite's DataRef reflects the tree's id and name.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }
}
