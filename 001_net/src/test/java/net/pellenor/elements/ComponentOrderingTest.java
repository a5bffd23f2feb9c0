/*
 * Tests ComponentSorter and the JEE component module loader on components built from short text
 * specs through the group-file XML reader. The expected results place every component after the
 * components it depends on, with ready components taken in input order. When components cannot be
 * placed because of a cycle, the exception lists them all. A dependency on a name absent from the
 * input raises a missing-dependency exception unless that name is provided or the check is turned
 * off.
 */
package net.pellenor.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.loader.CircularComponentDependencyException;
import net.pellenor.elements.loader.ComponentSorter;
import net.pellenor.elements.loader.MissingComponentDependencyException;
import net.pellenor.expansion.ModuleComposite;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.model.common.ModelLoadingContext;

import org.junit.jupiter.api.Test;

/**
 * Components are ordered so that each follows the components it depends on, as
 * ComponentModuleLoader needs to resolve a dependency to the component mapped before it.
 */
class ComponentOrderingTest {

    /** "name>dep1>dep2" gives a component named name that depends on dep1 and dep2. */
    private static List<ComponentTree> components(String... specs) {
        // For "app>crm>base" this emits a component app with two componentDependency entries, crm
        // and base, each holding a dependsOn of the same name; a spec with no ">" gives an empty
        // componentDependencies element.
        StringBuilder xml = new StringBuilder("<components>");
        for (String spec : specs) {
            // parts[0] is the component name, and each later part is one dependency.
            String[] parts = spec.split(">");
            xml.append("<component name='").append(parts[0]).append("'><componentDependencies>");
            for (int i = 1; i < parts.length; i++) {
                xml.append("<componentDependency name='").append(parts[i]).append("'><dependsOn name='")
                        .append(parts[i]).append("'/></componentDependency>");
            }
            xml.append("</componentDependencies></component>");
        }
        xml.append("</components>");
        // Parsing through the real group-file reader makes the trees the same as those read from a
        // components file.
        return new ComponentXmlReader().importFromGroupFile(new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static List<String> names(List<ComponentTree> trees) {
        return trees.stream().map(ComponentTree::getName).collect(Collectors.toList());
    }

    @Test
    void moduleLoaderMapsComponentsAfterTheirDependencies() {
        ModelLoadingContext context = new ModelLoadingContext();
        context.setMappingContext(new TreeToCompositeMappingContext());
        ModuleTypeComposite moduleType = new ModuleTypeComposite();
        moduleType.setName("JeeComponent");

        // The input lists app before crm before base, the reverse of the order the loader needs.
        List<ModuleComposite> modules = new JeeComponentFactory().getModuleLoader(context, moduleType)
                .loadComposites(components("app>crm>base", "crm>base", "base"));

        // Modules come out with each component after its dependencies, whatever the input order
        // was.
        assertEquals(List.of("base", "crm", "app"), modules.stream().map(ModuleComposite::getName).collect(Collectors.toList()));
        assertSame(moduleType, modules.get(2).getType());
        ComponentComposite crm = modules.get(1).getModuleElement();
        ComponentComposite app = modules.get(2).getModuleElement();
        // app's first dependency is the crm composite itself, so it was resolved against the
        // module mapped before it.
        assertSame(crm, app.getComponentDependencys().get(0).getDependsOn());
    }

    @Test
    void eachPassKeepsInputOrder() {
        // Only b and d have their dependencies met at first, so they are taken in input order;
        // then a, whose b is placed, and after it c, whose a is placed, giving b, d, a, c.
        assertEquals(List.of("b", "d", "a", "c"), names(new ComponentSorter().sort(components("a>b", "b", "c>a", "d"))));
    }

    @Test
    void cycleListsEveryComponentLeftUnsorted() {
        CircularComponentDependencyException e = assertThrows(CircularComponentDependencyException.class,
                () -> new ComponentSorter().sort(components("a>b", "free", "b>a", "c>a")));
        // free sorts normally; a and b depend on each other, and c depends on a so it can never be
        // placed either; all three are listed in input order, and free is not.
        assertEquals(List.of("a", "b", "c"), e.getUnresolvedComponents());
        assertEquals("Circular reference in component dependencies. Could not resolve dependencies for [a, b, c]", e.getMessage());
    }

    @Test
    void missingDependencyFailsUnlessProvidedOrAllowed() {
        // a and b also depend on each other, yet the exception is about billing, so the missing
        // dependency is reported ahead of the cycle.
        List<ComponentTree> trees = components("a>b>billing", "b>a");
        MissingComponentDependencyException e = assertThrows(MissingComponentDependencyException.class,
                () -> new ComponentSorter().sort(trees));
        assertEquals("Missing reference(s) in component dependencies. Could not find components [billing]", e.getMessage());

        List<ComponentTree> provided = components("a>billing", "c>a");
        // A provided ref counts as present, so a's dependency on billing is met and no exception
        // is raised.
        ComponentSorter sorter = new ComponentSorter().setProvidedComponents(List.of(ComponentDataRef.withFunctionalKey("billing")));
        assertEquals(List.of("a", "c"), names(sorter.sort(provided)));

        ComponentSorter lenient = new ComponentSorter();
        // With the check off, the unknown billing is ignored: a is placed first, and c, which
        // needs a, follows it despite coming first in the input.
        lenient.setFailOnMissingComponents(false);
        assertEquals(List.of("a", "c"), names(lenient.sort(components("c>a", "a>billing"))));
    }
}
