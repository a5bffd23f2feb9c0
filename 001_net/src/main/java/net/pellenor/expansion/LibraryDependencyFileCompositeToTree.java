/*
 * Converts a library dependency file composite back into its tree form. Id, name and directory are
 * copied as values, while the linked NsfInstallationComposite is reduced to its DataRef.
 * convertComposite does the work through mapComposite and wraps any failure in a MappingException
 * that names the composite. transformComposite is the same call under another name.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/* ---------------------------------------------------------
 * Creates LibraryDependencyFileTree projection from LibraryDependencyFileComposite.
 * ---------------------------------------------------------*/
public class LibraryDependencyFileCompositeToTree implements CompositeToTree<LibraryDependencyFileComposite, LibraryDependencyFileTree>
{
    private final CompositeMappingContext mappingContext;

    public LibraryDependencyFileCompositeToTree(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public LibraryDependencyFileCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public LibraryDependencyFileTree convertComposite(LibraryDependencyFileComposite composite)
    {
        // A null composite yields null instead of an exception.
        if (composite == null) return null;
        try
        {
            LibraryDependencyFileTree tree = new LibraryDependencyFileTree();

            mapComposite(composite, tree);

            return tree;
        }
        catch(Exception e)
        {
            // Any exception raised while copying fields is rethrown as a MappingException with the
            // original as its cause, so callers deal with one exception type.
            throw new MappingException("Failed to transform " + composite + " to LibraryDependencyFileTree", e);
        }
    }

    @Override
    public LibraryDependencyFileTree transformComposite(LibraryDependencyFileComposite composite)
    {
        return convertComposite(composite);
    }

    private void transformValues(LibraryDependencyFileComposite composite, LibraryDependencyFileTree tree)
    {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDirectory(composite.getDirectory());
    }

    private void mapComposite(LibraryDependencyFileComposite composite, LibraryDependencyFileTree tree)
    {
        transformValues(composite, tree);
        // The tree holds a DataRef rather than the object, so the installation is reduced to its
        // reference here.
        tree.setNsfInstallation(getNsfInstallationDataRef(composite.getNsfInstallation()));
    }


    //region LibraryDependencyFileComposite-specific implementation
    private DataRef getNsfInstallationDataRef(NsfInstallationComposite nsfInstallation)
    {
        // A null installation maps to the shared empty DataRef, so this path never leaves the tree
        // field null.
        if (nsfInstallation == null) return NullDataRef.EMPTY_DATA_REF;
        else return nsfInstallation.getDataRef();
    }

    //endregion
}
