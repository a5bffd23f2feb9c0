/*
 * Registers an expansion settings composite and its child composites in a shared mapping context.
 * The composite is indexed by its DataRef in the SolraTiaTreeToCompositeMappingContext first. Then
 * the lists of program expansions, settings directories, expansion options and model directories
 * are walked in that order. Each non-null element goes to a registrar for its own type, built for
 * that element over the same mapping context. Null elements are skipped, but a null list throws
 * NullPointerException in its for-each loop.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionCompositeRegistrar;
import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionSettingsCompositeRegistrar implements CompositeRegistrar<ExpansionSettingsComposite> {

	private final CompositeMappingContext mappingContext;

	public ExpansionSettingsCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	@Override
	public void registerComposite(ExpansionSettingsComposite composite) {
		DataRef dataRef = composite.getDataRef();
		// The parent is indexed before any child registrar runs, so it is already present in the
		// context while its children are registered.
		this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class).addExpansionSettings(dataRef, composite);

		// Each of these calls passes a List, so Java resolves it to the list overload, which then
		// calls the single-element overload once per element.
		registerProgramExpansions(composite.getProgramExpansions());
		registerSettingsDirectorys(composite.getSettingsDirectorys());
		registerExpansionOptions(composite.getExpansionOptions());
		registerModelDirectories(composite.getModelDirectories());
	}
	
	private void registerProgramExpansions(ProgramExpansionComposite programExpansionComposite) {
		// Null elements inside a list are skipped here instead of being passed to a child
		// registrar.
		if (programExpansionComposite == null) {
			return;
		}

		// A new child registrar is built for each element, and all of them use this registrar's
		// mapping context.
		ProgramExpansionCompositeRegistrar programExpansionCompositeRegistrar = new ProgramExpansionCompositeRegistrar(mappingContext);
		programExpansionCompositeRegistrar.registerComposite(programExpansionComposite);
	}

	/**
	 * Order is kept: elements are registered in list order, so for duplicate DataRefs whatever the
	 * child registrar does with the later one wins.
	 */
	private void registerProgramExpansions(List<ProgramExpansionComposite> programExpansionCompositeList) {
		for (ProgramExpansionComposite programExpansion : programExpansionCompositeList) {
			registerProgramExpansions(programExpansion);
		}
	}

	private void registerSettingsDirectorys(SettingsDirectoryComposite settingsDirectoryComposite) {
		if (settingsDirectoryComposite == null) {
			return;
		}

		SettingsDirectoryCompositeRegistrar settingsDirectoryCompositeRegistrar = new SettingsDirectoryCompositeRegistrar(mappingContext);
		settingsDirectoryCompositeRegistrar.registerComposite(settingsDirectoryComposite);
	}

	private void registerSettingsDirectorys(List<SettingsDirectoryComposite> settingsDirectoryCompositeList) {
		for (SettingsDirectoryComposite settingsDirectory : settingsDirectoryCompositeList) {
			registerSettingsDirectorys(settingsDirectory);
		}
	}

	private void registerExpansionOptions(ExpansionOptionComposite expansionOptionComposite) {
		if (expansionOptionComposite == null) {
			return;
		}

		ExpansionOptionCompositeRegistrar expansionOptionCompositeRegistrar = new ExpansionOptionCompositeRegistrar(mappingContext);
		expansionOptionCompositeRegistrar.registerComposite(expansionOptionComposite);
	}

	private void registerExpansionOptions(List<ExpansionOptionComposite> expansionOptionCompositeList) {
		for (ExpansionOptionComposite expansionOption : expansionOptionCompositeList) {
			registerExpansionOptions(expansionOption);
		}
	}

	private void registerModelDirectories(ModelDirectoryComposite modelDirectoryComposite) {
		if (modelDirectoryComposite == null) {
			return;
		}

		ModelDirectoryCompositeRegistrar modelDirectoryCompositeRegistrar = new ModelDirectoryCompositeRegistrar(mappingContext);
		modelDirectoryCompositeRegistrar.registerComposite(modelDirectoryComposite);
	}

	private void registerModelDirectories(List<ModelDirectoryComposite> modelDirectoryCompositeList) {
		for (ModelDirectoryComposite modelDirectory : modelDirectoryCompositeList) {
			registerModelDirectories(modelDirectory);
		}
	}
	
}
