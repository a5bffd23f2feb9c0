/*
 * Writes one ComponentTree under a model directory. The module type's directory template is filled
 * with the model directory and the tree name. The resulting directory is created if needed, and a
 * ComponentXmlWriter rooted there exports the tree in directory form. cleanBeforeWrite starts as
 * true and no shown code changes it, so every write asks the writer to clean its root first.
 */
package net.pellenor.elements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.pellenor.expansion.ModuleWriter;
import net.pellenor.io.ModelExportException;
import net.pellenor.model.common.ModelLoadingContext;

public class ComponentModuleWriter implements ModuleWriter<ComponentTree> {

    private ModelLoadingContext modelLoadingContext;
    private ModuleTypeComposite moduleType;
    private boolean cleanBeforeWrite = true;

    public ComponentModuleWriter(ModelLoadingContext modelLoadingContext, ModuleTypeComposite moduleType) {
        this.modelLoadingContext = modelLoadingContext;
        this.moduleType = moduleType;
    }

    @Override
    public void writeTree(Path modelDirectory, ComponentTree tree) {
        try {
            // A failure while creating the directory is rethrown as ModelExportException, with
            // both the tree and the model directory in the message.
            Path modelRootPath = findComponentModelRootDirectory(modelDirectory, tree);
            new ComponentXmlWriter(modelRootPath.toFile()).exportAsDirectory(tree, cleanBeforeWrite);
        } catch (IOException e) {
            throw new ModelExportException("Failed to write " + tree + " to " + modelDirectory, e);
        }
    }

    /**
     * Unlike the reader, no file name is appended, so the filled template is the target directory
     * itself; createDirectories succeeds when the directory already exists.
     */
    private Path findComponentModelRootDirectory(Path modelDirectory, ComponentTree tree) throws IOException {
        String moduleDirectory = moduleType.getModelDirectory()
                .replace("$source.rootDirectory$", modelDirectory.toString())
                .replace("$component.name$", tree.getName());
        Path path = Paths.get(moduleDirectory);
        Files.createDirectories(path);
        return path;
    }
}
