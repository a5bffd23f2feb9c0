/*
 * Loads an expansion settings XML file into an ExpansionSettingsTree. It accepts two layouts,
 * picked by the root tag, and turns both into the same regular tree shape. After reading,
 * directory paths are resolved against the folder that holds the file, so relative paths count
 * from that file. The application layout is rebuilt by hand into one program expansion, plus model
 * directories taken from parent folders. Any exception is rethrown as a ModelImportException.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import net.pellenor.elements.ApplicationInstanceDataRef;
import net.pellenor.elements.ProgramTypeDataRef;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.xml.DocumentReader;

import org.w3c.dom.Document;

public class ExpansionSettingsReader {

	private final ModelLoadingContext modelLoadingContext;
	
	public ExpansionSettingsReader(ModelLoadingContext modelLoadingContext) {
		this.modelLoadingContext = modelLoadingContext;
	}
	
	/**
	 * The model directory is resolved inside each reader rather than here, because the application
	 * layout derives it from a parent folder.
	 */
	public ExpansionSettingsTree readExpansionSettings(File file) {
		try {
			ExpansionSettingsTree tree = readTree(file);

			tree.setExpansionDirectory(
					ConfigPathResolver.resolvePath (
							tree.getExpansionDirectory(), 
							file.getParentFile()));

			tree.getSettingsDirectorys().forEach(settingsDirectory -> {
				settingsDirectory.setDirectory(
						ConfigPathResolver.resolvePath (
								settingsDirectory.getDirectory(),
								file.getParentFile()));
			});
			
			tree.getModelDirectories().forEach(modelDirectory -> {
				modelDirectory.setDirectory(
						ConfigPathResolver.resolvePath (
								modelDirectory.getDirectory(), 
								file.getParentFile()));
			});
			
			return tree;
		} catch (Exception e) {
			throw new ModelImportException("Failed to read expansionSettings", e);
		}
	}
	
	private ExpansionSettingsTree readTree(File file) throws IOException {
		// The document is parsed only to read the root element's name, and then the chosen reader
		// reads the file again. Any root other than applicationExpansionSettings goes to the
		// regular reader.
		Document expansionSettingsDoc = new DocumentReader().readDocument(file);
		String tagName = expansionSettingsDoc.getDocumentElement().getTagName();
		
		if (tagName.equals("applicationExpansionSettings")) {
			return readApplicationExpansionSettings(file);
		} else {
			return readRegularExpansionSettings(file);
		}
	}
	
	private ExpansionSettingsTree readRegularExpansionSettings(File file) throws IOException {
		ExpansionSettingsTree tree = new ExpansionSettingsXmlReader().importFromFile(file);
		tree.setModelDirectory(
				ConfigPathResolver.resolvePath (
						tree.getModelDirectory(), 
						file.getParentFile()));
		return tree;
	}
	
	private ExpansionSettingsTree readApplicationExpansionSettings(File file) throws IOException {
		ApplicationExpansionSettingsTree appExpansionSettings = new ApplicationExpansionSettingsXmlReader().importFromFile(file);
		
		ExpansionSettingsTree tree = new ExpansionSettingsTree();
		tree.setExpansionDirectory(appExpansionSettings.getExpansionDirectory());
		tree.setSettingsDirectorys(appExpansionSettings.getSettingsDirectorys());
		tree.setExpansionOptions(appExpansionSettings.getExpansionOptions());
		tree.setExpansionResources(appExpansionSettings.getExpansionResources());
		
		// The cast throws ClassCastException if the instance reference is another kind of DataRef.
		// The result is an immutable one-element list.
		tree.setProgramExpansions(
				Collections.singletonList(
						toProgramExpansion(
								(ApplicationInstanceDataRef) appExpansionSettings.getApplicationInstance(), 
								getProgramType(appExpansionSettings))));
		
		// Only the first application directory counts, and an empty list throws here. A resolved
		// /work/models/app gives the model directory /work/models.
		String applicationDirectory = appExpansionSettings.getApplicationDirectorys().get(0).getModelDirectory();
		applicationDirectory = ConfigPathResolver.resolvePath(applicationDirectory, file.getParentFile());
		Path modelDirectory = Paths.get(applicationDirectory).getParent();
		tree.setModelDirectory(modelDirectory.toString());
		
		// A fresh list is needed because the tree's default is an immutable empty list that
		// rejects add.
		tree.setModelDirectories(new ArrayList<>());
		// Each component directory is resolved and replaced by its parent, and parents equal to
		// modelDirectory are dropped. For example, /work/models/compA is skipped, while
		// /work/lib/compB adds /work/lib. Repeated parents other than modelDirectory are each
		// added.
		appExpansionSettings.getComponentDirectorys().stream()
			.map(ComponentDirectoryTree::getModelDirectory)
			.map(dir -> ConfigPathResolver.resolvePath(dir, file.getParentFile()))
			.map(directoryPath -> Paths.get(directoryPath))
			.map(path -> path.getParent())
			.filter(path -> {return !path.equals(modelDirectory);})
			.forEach(path -> 
			{
				ModelDirectoryTree modelDirTree = new ModelDirectoryTree();
				modelDirTree.setDirectory(path.toString());
				tree.getModelDirectories().add(modelDirTree);
			});
		
		return tree;
	}

	/**
	 * Target is the application reference's toString, and variant is the instance name.
	 */
	private ProgramExpansionTree toProgramExpansion(ApplicationInstanceDataRef applicationInstance, ProgramTypeDataRef programType) {
		ProgramExpansionTree programExpansion = new ProgramExpansionTree();
		
		programExpansion.setType(programType);
		programExpansion.setTarget(applicationInstance.getApplication().toString());
		programExpansion.setVariant(applicationInstance.getName());
		
		return programExpansion;
	}
	
	/**
	 * Returns the metamodel type if any resource has one of the three listed names. Otherwise it
	 * returns the JEE application type, including for an empty resource list.
	 */
	private ProgramTypeDataRef getProgramType(ApplicationExpansionSettingsTree expansionSettings) {
		if (expansionSettings.getExpansionResources().stream()
				.anyMatch(expansionResource -> {return expansionResource.getName().equals("net.pellenor.metamodel:metamodel-core-stack")
												|| expansionResource.getName().equals("net.pellenor.metamodel:metamodel-expansion-stack")
												|| expansionResource.getName().equals("net.pellenor.metamodel:metamodel-project-expanders");})) {
			return ProgramTypeDataRef.withFunctionalKey("metamodel", "ExpandableMetamodel");
		} else {
			return ProgramTypeDataRef.withFunctionalKey("elements", "JeeApplication");
		}
	}
}
