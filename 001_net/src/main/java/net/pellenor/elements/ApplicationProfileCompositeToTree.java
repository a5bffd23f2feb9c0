/*
 * Converts a linked ApplicationProfileComposite back into its flat ApplicationProfileTree form.
 * transformValues copies the scalar fields, and the application object is replaced by its DataRef,
 * so the tree carries no object links. Any exception while mapping is wrapped in a
 * MappingException whose message names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ApplicationProfileCompositeToTree
    implements CompositeToTree<ApplicationProfileComposite, ApplicationProfileTree> {

    private final CompositeMappingContext mappingContext;

    public ApplicationProfileCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public ApplicationProfileCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null composite gives null, not an exception; a composite named "admin" with no application
     * gives a tree named "admin" whose application is EMPTY_DATA_REF.
     */
    public ApplicationProfileTree convertComposite( ApplicationProfileComposite composite)  {
        if (composite == null) return null;
        try {
            ApplicationProfileTree tree = new ApplicationProfileTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ApplicationProfileTree", e);
        }
    }

    /**
     * Gives the same result as convertComposite.
     */
    public ApplicationProfileTree transformComposite( ApplicationProfileComposite composite)  {
        return convertComposite(composite);
    }


    private void transformValues( ApplicationProfileComposite composite, ApplicationProfileTree tree )  {
        tree.setId( composite.getId() );
        tree.setName( composite.getName() );
        tree.setMainScreen( composite.getMainScreen() );
    }

    private void mapComposite( ApplicationProfileComposite composite, ApplicationProfileTree tree ) {
        transformValues( composite, tree);
        tree.setApplication( getApplicationDataRef(composite.getApplication() ) );
    }
    /**
     * A missing application becomes NullDataRef.EMPTY_DATA_REF rather than null, so the tree's
     * application field is never set to null on this path.
     */
    private DataRef getApplicationDataRef(ApplicationComposite application) {
        if (application == null) return NullDataRef.EMPTY_DATA_REF;

        return application.getDataRef();
    }

}
