/*
 * Orders component trees so that each one comes after every component it depends on. Names in
 * providedComponents count as available from the start. sort first checks that each dependency
 * name belongs to a provided or listed component. Missing names either raise
 * MissingComponentDependencyException or, when failing is turned off, are added to
 * providedComponents for this and later calls. It then makes repeated passes, moving every
 * component whose dependencies are all available. A pass that moves nothing ends the sort with
 * CircularComponentDependencyException.
 */
package net.pellenor.elements.loader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.pellenor.elements.ComponentDependencyTree;
import net.pellenor.elements.ComponentTree;
import net.pellenor.sys.DataRef;

public class ComponentSorter {
    /**
     * Holds names only; dependencies are matched by name through DataRef.getName.
     */
    private Set<String> providedComponents = new HashSet<>();
    /**
     * Defaults to true, so missing dependencies throw unless a caller turns this off.
     */
    private boolean failOnMissingComponents = true;

    /**
     * Replaces the earlier set instead of adding to it, and returns this so calls can be chained.
     */
    public ComponentSorter setProvidedComponents(Collection<? extends DataRef> providedComponents) {
        this.providedComponents = new HashSet<>();
        for (DataRef providedComponent : providedComponents) {
            this.providedComponents.add(providedComponent.getName());
        }

        return this;
    }

    public void setFailOnMissingComponents(boolean failOnMissingComponents) {
        this.failOnMissingComponents = failOnMissingComponents;
    }

    /**
     * Example with no provided names, A depending on B, and the input [A, B]. In pass 1, A is not
     * ready, so B moves and available becomes {B}. In pass 2, A moves. The result is [B, A].
     * Within a single pass, a component can use one moved earlier in that same pass.
     */
    public List<ComponentTree> sort(List<ComponentTree> components) throws ComponentDependencyException {
        checkForMissingDependencies(components);

        List<ComponentTree> unsortedComponents = new LinkedList<>(components);
        List<ComponentTree> sortedComponents = new LinkedList<>();
        // A copy, so names made available during sorting never leak into providedComponents.
        HashSet<String> availableComponentNames = new HashSet<>(providedComponents);
        while (!unsortedComponents.isEmpty()) {
            int nbUnsortedComponentAtStart = unsortedComponents.size();

            Iterator<ComponentTree> iterator = unsortedComponents.iterator();
            while (iterator.hasNext()) {
                ComponentTree unsortedComponent = iterator.next();
                boolean allDependenciesAvailable = allDependenciesAreAvailable(unsortedComponent, availableComponentNames);
                if (allDependenciesAvailable) {
                    iterator.remove();
                    sortedComponents.add(unsortedComponent);
                    availableComponentNames.add(unsortedComponent.getName());
                }
            }
            // se não encontrou nenhum da lista de dependência, então não podemos encontrar uma ordem válida
            if (unsortedComponents.size() == nbUnsortedComponentAtStart) {
                // The helper always throws; the return only satisfies the compiler.
                return throwCircularDependencyError(unsortedComponents);
            }
        }

        return sortedComponents;
    }

    private void checkForMissingDependencies(List<ComponentTree> components) throws MissingComponentDependencyException {
        // Counts provided names and the names of all listed components, so a dependency between
        // two listed components never counts as missing.
        HashSet<String> includedComponents = new HashSet<>(providedComponents);
        for (ComponentTree component : components) {
            includedComponents.add(component.getName());
        }

        HashSet<String> missingComponents = new HashSet<>();
        for (ComponentTree component : components) {
            for (ComponentDependencyTree componentDependency : component.getComponentDependencys()) {
                String requiredComponent = componentDependency.getDependsOn().getName();
                if (!includedComponents.contains(requiredComponent)) {
                    missingComponents.add(requiredComponent);
                }
            }
        }

        if (!missingComponents.isEmpty()) {
            if (failOnMissingComponents) {
                throw new MissingComponentDependencyException(missingComponents);
            }
            else {
                // This changes the field, so the same names also count as provided in any later
                // sort on this instance.
                providedComponents.addAll(missingComponents);
            }
        }
    }

    /**
     * A component with no dependencies is always available, so it moves in the first pass.
     */
    private boolean allDependenciesAreAvailable(ComponentTree unsortedComponent, HashSet<String> availableComponentNames) {
        List<ComponentDependencyTree> componentDependencys = unsortedComponent.getComponentDependencys();
        for (ComponentDependencyTree componentDependency : componentDependencys) {
            String requiredComponent = componentDependency.getDependsOn().getName();
            if (!availableComponentNames.contains(requiredComponent)) {
                return false;
            }
        }

        return true;
    }

    private List<ComponentTree> throwCircularDependencyError(List<ComponentTree> unsortedComponents) {
        ArrayList<String> circularComponents = new ArrayList<>();
        for (ComponentTree unsortedComponent : unsortedComponents) {
            circularComponents.add(unsortedComponent.getName());
        }
        throw new CircularComponentDependencyException(circularComponents);
    }

}
