/*
 * Maps a PresentationSettings composite back into its tree form. It copies the plain values and
 * turns each of the three technology links into a DataRef. Any failure during mapping surfaces as
 * a MappingException.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class PresentationSettingsCompositeToTree implements CompositeToTree<PresentationSettingsComposite, PresentationSettingsTree> {

    private final CompositeMappingContext mappingContext;

    public PresentationSettingsCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This overload compiles only because a TreeToCompositeMappingContext can be stored in the
     * CompositeMappingContext field.
     */
    public PresentationSettingsCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null composite gives a null tree. Any exception raised while mapping is wrapped in a
     * MappingException whose message includes the composite's toString.
     */
    @Override
    public PresentationSettingsTree convertComposite(PresentationSettingsComposite composite) {
        if (composite == null) return null;
        try {
            PresentationSettingsTree tree = new PresentationSettingsTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to PresentationSettingsTree", e);
        }
    }

    /**
     * Identical to convertComposite; no extra step runs on this path.
     */
    @Override
    public PresentationSettingsTree transformComposite(PresentationSettingsComposite composite) {
        return convertComposite(composite);
    }


    private void transformValues(PresentationSettingsComposite composite, PresentationSettingsTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setVersion(composite.getVersion());
        tree.setDescription(composite.getDescription());
    }

    /**
     * Plain values are copied first, then the technology links; the two steps touch disjoint tree
     * fields.
     */
    private void mapComposite(PresentationSettingsComposite composite, PresentationSettingsTree tree) {
        transformValues(composite, tree);

        tree.setViewStyler(getTechnologyDataRef(composite.getViewStyler()));
        tree.setViewController(getTechnologyDataRef(composite.getViewController()));
        tree.setRemotingTarget(getTechnologyDataRef(composite.getRemotingTarget()));
    }

    /**
     * A missing technology becomes the empty data ref. This is the reverse of
     * PresentationSettingsTreeToComposite, which turns an undefined ref back into null.
     */
    private DataRef getTechnologyDataRef(TechnologyComposite technology) {
        if (technology == null) return NullDataRef.EMPTY_DATA_REF;
        return technology.getDataRef();
    }

}
