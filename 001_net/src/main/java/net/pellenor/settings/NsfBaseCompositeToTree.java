/*
 * Converts an NsfBaseComposite back into an NsfBaseTree. The id, name and string settings are
 * copied one for one. The linked PrimeBaseComposite is reduced to its DataRef, or to the empty
 * DataRef when there is none. Any exception during mapping is wrapped in a MappingException that
 * names the composite, and transformComposite performs the same conversion.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class NsfBaseCompositeToTree implements CompositeToTree<NsfBaseComposite, NsfBaseTree> {

    private final CompositeMappingContext mappingContext;

    public NsfBaseCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public NsfBaseCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public NsfBaseTree convertComposite(NsfBaseComposite composite) {
        // A null composite gives a null tree rather than an exception.
        if (composite == null)
            return null;
        try {
            NsfBaseTree tree = new NsfBaseTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception ex) {
            // The message uses the composite's toString, which shows its nonzero id and its
            // DataRef.
            throw new MappingException("Failed to transform " + composite + " to NsfBaseTree", ex);
        }
    }
    
    @Override
    public NsfBaseTree transformComposite(NsfBaseComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(NsfBaseComposite composite, NsfBaseTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setFullName(composite.getFullName());
        tree.setVersion(composite.getVersion());
        tree.setNsfRoot(composite.getNsfRoot());
        tree.setNsfRepos(composite.getNsfRepos());
        tree.setExpanders(composite.getExpanders());
        tree.setBasecomps(composite.getBasecomps());
        tree.setWebstyles(composite.getWebstyles());
        tree.setDescription(composite.getDescription());
        tree.setDisabled(composite.getDisabled());
    }

    private void mapComposite(NsfBaseComposite composite, NsfBaseTree tree) {
        transformValues(composite, tree);
        // The tree stores only a reference, so the prime base object itself is not converted.
        tree.setPrimeBase(getPrimeBaseDataRef(composite.getPrimeBase()));
    }

    private DataRef getPrimeBaseDataRef(PrimeBaseComposite primeBase) {
        // A missing prime base becomes the shared empty DataRef, so the tree never holds a null
        // reference here.
        if (primeBase == null) return NullDataRef.EMPTY_DATA_REF;
        return primeBase.getDataRef();
    }
}
