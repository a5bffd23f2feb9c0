/*
 * Holds the loaded programs together with two indexes built once in the constructor: programs
 * grouped by program type, and the modules of all programs grouped by module type. The indexes are
 * never rebuilt, so later changes to the list or to a program's modules do not show up in them.
 */
package net.pellenor.expansion;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.elements.ProgramTypeComposite;

public class ExpansionCompositeModel {

    private final List<ProgramComposite> programs;
    private final Map<ProgramTypeComposite, List<ProgramComposite>> programsByType;
    private final Map<ModuleTypeComposite, List<ModuleComposite>> modulesByType;

    public ExpansionCompositeModel(List<ProgramComposite> programs) {
        this.programs = programs;

        // LinkedHashMap keeps the types in first-seen order, and each group keeps list order. For
        // example, programs A(X), B(Y), C(X) give {X=[A, C], Y=[B]}. A null type makes groupingBy
        // throw NullPointerException.
        this.programsByType = this.programs.stream()
                .collect(Collectors.groupingBy(
                        ProgramComposite::getType,
                        LinkedHashMap::new,
                        Collectors.toList()
                ));

        // Modules are read from each program in program order. Each program's modules must
        // therefore be set before this constructor runs, which the converter does.
        this.modulesByType = this.programs.stream()
                .map(ProgramComposite::getModules)
                .flatMap(Collection::stream)
                .collect(Collectors.groupingBy(
                        ModuleComposite::getType,
                        LinkedHashMap::new,
                        Collectors.toList()
                ));
    }

    public List<ProgramComposite> getPrograms() {
        return programs;
    }

    public Map<ProgramTypeComposite, List<ProgramComposite>> getProgramsByType() {
        return programsByType;
    }

    public Map<ModuleTypeComposite, List<ModuleComposite>> getModulesByType() {
        return modulesByType;
    }

}
