/*
 * Enriches a batch of programs. A ProgramServiceFactory built once from the loading context is
 * asked, on each call, for the ProgramEnricher matching the given program type, and that enricher
 * is run over the whole list.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.model.common.ModelLoadingContext;

public class ProgramCompositeModelEnricher {

    private final ProgramServiceFactory serviceFactory;

    public ProgramCompositeModelEnricher(ModelLoadingContext modelLoadingContext) {
        this.serviceFactory = new ProgramServiceFactory(modelLoadingContext);
    }

    public void enrichPrograms(ProgramTypeComposite programType, List<ProgramComposite> programComposites) {
        ProgramEnricher programEnricher = serviceFactory.getProgramEnricher(programType);
        programEnricher.enrichPrograms(programComposites);
    }
}
