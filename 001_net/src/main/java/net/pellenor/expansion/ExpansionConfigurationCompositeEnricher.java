/*
 * Prepares an expansion configuration in two steps: it enriches each of its programs, then
 * converts its raw option composites into typed element options. Both steps use the mapping
 * context given to the constructor. Start and stop trace calls on the model execution stack
 * bracket the whole run.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.conversion.OptionCompositeConverter;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class ExpansionConfigurationCompositeEnricher implements CompositeEnricher<ExpansionConfigurationComposite> {
	private final CompositeMappingContext mappingContext;

	public ExpansionConfigurationCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(ExpansionConfigurationComposite composite) {
		ModelExecutionStack
			.getStack()
			.startTrace("ExpansionConfigurationCompositeEnricher.enrich(ExpansionConfiguration")
			.with("composite", composite);

		// Programs are enriched before options are converted. The program list must be non-null,
		// which its empty-list default ensures unless a setter passed null.
		enrichPrograms(composite.getPrograms());

		convertOptions(composite);

		ModelExecutionStack
			.getStack()
			.stopTrace("ExpansionConfigurationCompositeEnricher.enrich(ExpansionConfiguration");
	}

	private void convertOptions(ExpansionConfigurationComposite expansionConfiguration) {
		ModelExecutionStack
			.getStack()
			.startTrace("ExpansionConfigurationCompositeEnricher.convertOptions");

		// A fresh ArrayList replaces any earlier typed options, so running enrichment again
		// discards values added with setOption. The list is mutable, which setOption's prepend
		// needs.
		List<ElementOption<ExpansionConfigurationComposite>> options = new ArrayList<>();

		expansionConfiguration
			.getOptions()
			.stream()
			.map(new OptionCompositeConverter<>(expansionConfiguration, mappingContext)::convertOption)
			.forEach(options::add);

		expansionConfiguration.setElementOptions(options);

		ModelExecutionStack
			.getStack()
			.stopTrace("ExpansionConfigurationCompositeEnricher.convertOptions");
	}

	private void enrichProgram(ProgramComposite programComposite) {
		// Null entries in the program list are skipped.
		if (programComposite == null) {
			return;
		}

		ProgramCompositeEnricher programCompositeEnricher = new ProgramCompositeEnricher(mappingContext);
		programCompositeEnricher.enrich(programComposite);
	}

	private void enrichPrograms(List<ProgramComposite> programCompositeList) {
		for (ProgramComposite program : programCompositeList) {
			enrichProgram(program);
		}
	}
}
