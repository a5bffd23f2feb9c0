/*
 * Finds and reads the XML model files for a list of component references. For each reference, the
 * configured model directories are tried in order. In each one, the module type's directory
 * template gets its $source.rootDirectory$ and $component.name$ placeholders filled, and the file
 * named after the component plus ".xml" is looked for inside. Every reference is located before
 * any file is read. If any reference is missing, one ModelImportException lists all the missing
 * ones together with the searched directories. Found paths are read in input order, and an
 * IOException is rethrown as ModelImportException.
 */
package net.pellenor.elements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.pellenor.expansion.ModuleReader;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;

public class ComponentModuleReader implements ModuleReader<ComponentDataRef, ComponentTree> {

    private ModelLoadingContext modelLoadingContext;
    private ModuleTypeComposite moduleType;

    public ComponentModuleReader(ModelLoadingContext modelLoadingContext, ModuleTypeComposite moduleType) {
        this.modelLoadingContext = modelLoadingContext;
        this.moduleType = moduleType;
    }

    @Override
    public List<ComponentTree> readTrees(List<ComponentDataRef> refs) {
        List<Path> modelPaths = findComponentPaths(refs);
        return modelPaths.stream()
                .map(this::readTree)
                .collect(Collectors.toList());
    }

    /**
     * Lookup failures are collected instead of thrown at once, so a single error reports every
     * missing component rather than only the first.
     */
    private List<Path> findComponentPaths(List<ComponentDataRef> refs) {
        List<Path> modelPaths = new ArrayList<>();
        List<ComponentDataRef> missingComponents = new ArrayList<>();
        for (ComponentDataRef ref : refs) {
            Optional<Path> path = findComponentModelPath(ref);
            if (path.isPresent()) {
                modelPaths.add(path.get());
            } else {
                missingComponents.add(ref);
            }
        }
        if (!missingComponents.isEmpty()) {
            throw new ModelImportException("Cannot find model files for Components "
                    + missingComponents + " in any directory matching '" + moduleType.getModelDirectory()
                    + "', within the given model directories:\n" + modelLoadingContext.getModelDirectories());
        }
        return modelPaths;
    }

    /**
     * The first model directory holding the file wins; for example, with the template
     * "$source.rootDirectory$/comp/$component.name$", model directory "models" and a component
     * named "Core", the checked path is models/comp/Core/Core.xml.
     */
    private Optional<Path> findComponentModelPath(ComponentDataRef ref) {
        for (String modelDirectory : modelLoadingContext.getModelDirectories()) {
            String moduleDirectory = moduleType.getModelDirectory()
                    .replace("$source.rootDirectory$", modelDirectory)
                    .replace("$component.name$", ref.getName());
            Path path = Paths.get(moduleDirectory).resolve(ref.getName() + ".xml");
            if (Files.exists(path)) {
                return Optional.of(path);
            }
        }
        return Optional.empty();
    }

    /**
     * The path passed in is the located .xml file itself, and a read failure is rethrown with that
     * path in the message.
     */
    private ComponentTree readTree(Path path) {
        try {
            return new ComponentXmlReader().importFromDirectory(path.toFile());
        } catch (IOException e) {
            throw new ModelImportException("Failed to read Component file from " + path, e);
        }
    }
}
