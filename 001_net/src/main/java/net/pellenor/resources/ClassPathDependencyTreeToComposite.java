/*
 * Converts a ClassPathDependencyTree into a ClassPathDependencyComposite in stages. registerTree
 * creates an empty composite and records it in the SolraTia mapping context under the tree's
 * DataRef. mapTree copies the scalar fields, resolves the expansion resource reference against
 * that same context, and converts the options. resolveOptions passes the result to
 * ClassPathDependencyCompositeEnricher. convertTree runs registration and then mapping, so the
 * composite is already in the context before its fields are filled; transformTree runs convertTree
 * and then adds the enrichment step.
 */
package net.pellenor.resources;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ElementNotFoundException;
import net.pellenor.elements.OptionTreeToComposite;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ClassPathDependencyTreeToComposite
        implements TreeToComposite<ClassPathDependencyTree, ClassPathDependencyComposite> {

    /**
     * Holds one context that is used to register composites and to look up expansion resources,
     * and that is passed on to the option converter and the enricher.
     */
    private final CompositeMappingContext mappingContext;

    public ClassPathDependencyTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This compiles only because TreeToCompositeMappingContext is assignable to
     * CompositeMappingContext, so both constructors store into the same field.
     */
    public ClassPathDependencyTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ClassPathDependencyComposite convertTree(ClassPathDependencyTree tree) {

        // A null tree gives null instead of an exception, so callers can convert optional children
        // directly.
        if (tree == null) {
            return null;
        }
        // Registration must come before mapping so the composite is in the context while its
        // fields are being filled.
        ClassPathDependencyComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    @Override
    public ClassPathDependencyComposite transformTree(ClassPathDependencyTree tree) {

        if (tree == null) {
            return null;
        }
        // The null check above keeps resolveOptions from ever receiving null; convertTree would
        // also return null for a null tree.
        ClassPathDependencyComposite composite = convertTree(tree);
        resolveOptions(composite);

        return composite;
    }

    @Override
    public ClassPathDependencyComposite registerTree(ClassPathDependencyTree tree) {
        ModelExecutionStack.getStack().startTrace("ClassPathDependencyTreeToComposite.registerTree")
                .with("tree", tree);

        // The tree's DataRef is the key that the new, still empty composite is stored under in the
        // context.
        DataRef dataRef = tree.getDataRef();

        ClassPathDependencyComposite composite = new ClassPathDependencyComposite();

        // This cast requires the context to provide an
        // SolraTiaTreeToCompositeMappingContext. Any other type fails here with
        // ClassCastException.
        SolraTiaTreeToCompositeMappingContext compMappingContext
                = (SolraTiaTreeToCompositeMappingContext) mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addClassPathDependency(dataRef, composite);

        ModelExecutionStack.getStack().stopTrace("ClassPathDependencyTreeToComposite.registerTree");
        return composite;
    }

    @Override
    public void mapTree(ClassPathDependencyTree tree, ClassPathDependencyComposite composite) {
        ModelExecutionStack.getStack().startTrace("ClassPathDependencyTreeToComposite.mapTree")
                .with("tree", tree);

        // The list holds one entry, so the loop below sets only the expansion resource.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("expansionResource"));
        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expansionResource")) {
                // An undefined reference leaves the expansion resource null. A defined reference
                // that the context cannot find throws ElementNotFoundException.
                composite.setExpansionResource(getExpansionResourceRef(tree.getExpansionResource()));
            }
        }

        // Each option gets its own OptionTreeToComposite sharing this mapping context.
        // tree.getOptions() must not be null, because stream() is called on it directly.
        composite.setOptions(tree.getOptions().stream().map(new OptionTreeToComposite(mappingContext)::convertTree)
                .collect(Collectors.toList()));

        ModelExecutionStack.getStack().stopTrace("ClassPathDependencyTreeToComposite.mapTree");
    }

    @Override
    public void resolveOptions(ClassPathDependencyComposite composite) {
        // A new enricher is built on every call, over the same mapping context.
        new ClassPathDependencyCompositeEnricher(mappingContext).enrich(composite);
    }

    /**
     * Copies id, name, group, artifact, version and classifier as they are, with no conversion or
     * validation.
     */
    private void transformValues(ClassPathDependencyTree tree, ClassPathDependencyComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setGroup(tree.getGroup());
        composite.setArtifact(tree.getArtifact());
        composite.setVersion(tree.getVersion());
        composite.setClassifier(tree.getClassifier());
    }

    /**
     * Returns null before any trace starts when the reference is not defined. Otherwise the
     * referenced resource must already be registered in the SolraTia context.
     */
    private ExpansionResourceComposite getExpansionResourceRef(DataRef expansionResourceRef) {
        if (!DataRefValidation.isDataRefDefined(expansionResourceRef)) {
            return null;
        }

        ModelExecutionStack.getStack().startTrace("ClassPathDependencyTreeToComposite.getExpansionResourceRef")
                .with("dataRef", expansionResourceRef);

        SolraTiaTreeToCompositeMappingContext compMappingContext
                = (SolraTiaTreeToCompositeMappingContext) mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

        Options.Option<ExpansionResourceComposite> maybeExpansionResource =
                compMappingContext.findExpansionResource(expansionResourceRef);
        // An empty Option means the reference points at nothing registered, which is treated as an
        // error rather than a null link.
        if (maybeExpansionResource.isEmpty()) {
            throw new ElementNotFoundException(expansionResourceRef);
        }

        ModelExecutionStack.getStack().stopTrace("ClassPathDependencyTreeToComposite.getExpansionResourceRef");
        return maybeExpansionResource.getValue();
    }
}
