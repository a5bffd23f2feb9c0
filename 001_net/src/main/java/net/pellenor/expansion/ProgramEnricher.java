/*
 * Enriches a list of program composites; ProgramCompositeModelEnricher obtains one per program
 * type.
 */
package net.pellenor.expansion;

import java.util.List;

public interface ProgramEnricher {
    void enrichPrograms(List<ProgramComposite> programs);
}
