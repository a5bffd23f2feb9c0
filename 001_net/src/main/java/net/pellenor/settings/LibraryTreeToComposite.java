/*
 * Turns a parsed LibraryTree into a LibraryComposite in two stages. Registration creates an empty
 * composite and records it under the tree's DataRef in the elements mapping context. Mapping then
 * copies the plain values and resolves the technology reference against composites already
 * registered in that same context. transformTree runs this conversion and then hands the result to
 * LibraryCompositeEnricher. Technology lookup reads the shared context, so the referenced
 * technology must be registered before a library that names it is mapped, or mapping throws.
 */
package net.pellenor.settings;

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

public class LibraryTreeToComposite implements TreeToComposite<LibraryTree, LibraryComposite> {

    /**
     * Shared lookup registry stored by both constructors; registerTree and getTechnologyRef fetch
     * the elements-specific context from it by class.
     */
    private final CompositeMappingContext mappingContext;

    public LibraryTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public LibraryTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public LibraryComposite convertTree(LibraryTree tree) {
        if (tree == null)
            return null;
        // Registration happens before mapping, so the composite can already be found in the
        // context while its fields are being filled.
        LibraryComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }
    
    @Override
    public LibraryComposite transformTree(LibraryTree tree) {
        if (tree == null)
            return null;
        LibraryComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public LibraryComposite registerTree(LibraryTree tree) {
        DataRef dataRef = tree.getDataRef();
        LibraryComposite composite = new LibraryComposite();
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addLibrary(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(LibraryTree tree, LibraryComposite composite) {
        // This list has one entry, so after the plain values are copied the loop resolves only the
        // technology reference.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList("technology"));
        transformValues(tree, composite);
        for (java.lang.String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("technology")) {
                composite.setTechnology(getTechnologyRef(tree.getTechnology()));
            }
        }
    }

    @Override
    public void resolveOptions(LibraryComposite composite) {
        new LibraryCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(LibraryTree tree, LibraryComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setGroupId(tree.getGroupId());
        composite.setArtifactId(tree.getArtifactId());
        composite.setVersion(tree.getVersion());
        composite.setType(tree.getType());
        composite.setDirectory(tree.getDirectory());
    }

    private TechnologyComposite getTechnologyRef(DataRef technologyRef) {
        // An undefined technology reference gives a null technology rather than an error.
        if (!DataRefValidation.isDataRefDefined(technologyRef)) return null;
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<TechnologyComposite> maybeTechnology  = compMappingContext.findTechnology(technologyRef);
        // A defined reference with no registered technology stops the conversion with a
        // RuntimeException naming the reference.
        if (maybeTechnology.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Technology('%s')", technologyRef.toString()));
        }
        return maybeTechnology.getValue();
    }
}
