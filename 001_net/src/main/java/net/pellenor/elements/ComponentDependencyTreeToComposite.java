/*
 * Builds linked dependency composites from trees in two steps. registerTree creates an empty
 * composite and registers it in the elements mapping context under the tree's DataRef; mapTree
 * then copies the id, name and flag and swaps each component DataRef for the registered
 * ComponentComposite. convertTree runs both steps, and transformTree also runs the enricher. The
 * loader calls the two steps separately so all registrations precede any mapping.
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

public class ComponentDependencyTreeToComposite implements TreeToComposite<ComponentDependencyTree, ComponentDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    public ComponentDependencyTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public ComponentDependencyTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ComponentDependencyComposite convertTree(ComponentDependencyTree tree) {
        if (tree == null) {
            return null;
        }

        // Registration comes before mapping so the composite is already findable by its DataRef
        // while references are resolved.
        ComponentDependencyComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    @Override
    public ComponentDependencyComposite transformTree(ComponentDependencyTree tree) {
        if (tree == null) {
            return null;
        }

        ComponentDependencyComposite composite = convertTree(tree);
        resolveOptions(composite);

        return composite;
    }

    @Override
    public ComponentDependencyComposite registerTree(ComponentDependencyTree tree) {
        DataRef dataRef = tree.getDataRef();
        ComponentDependencyComposite composite = new ComponentDependencyComposite();
        // The key is the tree's DataRef built from id and name, so trees with the same id and name
        // produce the same key.
        ElementsTreeToCompositeMappingContext componentDependencyMapping = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        componentDependencyMapping.addComponentDependency(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ComponentDependencyTree tree, ComponentDependencyComposite composite) {

        // This list fixes which reference fields are resolved and in what order; a name matched by
        // neither branch would be ignored.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("component", "dependsOn"));
        transformValues(tree, composite);

        for(String mappedFieldName : defaultMapping) {
            if(mappedFieldName.equals("component")) {
                composite.setComponent(getComponentRef(tree.getComponent()));
            } else if(mappedFieldName.equals("dependsOn")) {
                composite.setDependsOn(getComponentRef(tree.getDependsOn()));
            }
        }
    }

    @Override
    public void resolveOptions(ComponentDependencyComposite composite) {
        // A new enricher is built on each call and shares only the mapping context.
        ComponentDependencyCompositeEnricher enricher = new ComponentDependencyCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(ComponentDependencyTree tree, ComponentDependencyComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());

        composite.setIsManyToMany(tree.getIsManyToMany());
    }

    private ComponentComposite getComponentRef(DataRef componentRef) {
        // An undefined reference, as judged by DataRefValidation, maps to a null component without
        // any lookup, so a dependency with no dependsOn is accepted.
        if(!DataRefValidation.isDataRefDefined(componentRef)) return null;

        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);
        // A defined reference whose component is not registered is an error, so components must be
        // registered before dependencies are mapped.
        if(maybeComponent.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Component('%s')", componentRef.toString()));
        }

        return maybeComponent.getValue();
    }
}
