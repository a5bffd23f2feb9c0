/*
 * Converts a LibraryComposite back into a LibraryTree. Plain values are copied one by one, and the
 * technology link, an object in the composite, becomes a DataRef in the tree. Any exception during
 * mapping is wrapped in a MappingException that names the composite. Both constructors store their
 * argument under the common CompositeMappingContext type.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class LibraryCompositeToTree implements CompositeToTree<LibraryComposite, LibraryTree> {
    private final CompositeMappingContext mappingContext;

    public LibraryCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public LibraryCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null composite gives null, without an exception.
     */
    public LibraryTree convertComposite(LibraryComposite composite) {
        if (composite == null) {
            return null;
        }
        try {
            LibraryTree tree = new LibraryTree();
            mapComposite(composite, tree);

            return tree;
        } catch (Exception e) {
            // The message embeds composite.toString, for example Failed to transform
            // LibraryComposite{5,'…'} to LibraryTree, with the cause attached.
            throw new MappingException("Failed to transform " + composite + " to LibraryTree", e);
        }
    }

    public LibraryTree transformComposite(LibraryComposite composite) {
        return convertComposite(composite);
    }

    /**
     * Copies the seven scalar fields. Technology is handled separately because its type differs
     * between composite and tree.
     */
    private void transformValues(LibraryComposite composite, LibraryTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setGroupId(composite.getGroupId());
        tree.setArtifactId(composite.getArtifactId());
        tree.setVersion(composite.getVersion());
        tree.setType(composite.getType());
        tree.setDirectory(composite.getDirectory());
    }

    private void mapComposite(LibraryComposite composite, LibraryTree tree) {
        transformValues(composite, tree);
        tree.setTechnology(getTechnologyDataRef(composite.getTechnology()));
    }

    /**
     * A missing technology becomes NullDataRef.EMPTY_DATA_REF, so the tree's technology is not set
     * to null by this mapping.
     */
    private DataRef getTechnologyDataRef(TechnologyComposite technology) {
        if (technology == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return technology.getDataRef();
        }
    }

}
