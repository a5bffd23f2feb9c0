/*
 * Writes an ApplicationTree into a model directory chosen by the program type's modelDirectory
 * pattern. The pattern's placeholders are replaced with the target directory and the tree's names,
 * the resulting directory is created, and ApplicationXmlWriter exports the tree there as a
 * directory with cleaning requested.
 */
package net.pellenor.elements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.pellenor.expansion.ProgramWriter;
import net.pellenor.io.ModelExportException;
import net.pellenor.model.common.ModelLoadingContext;

public class ApplicationProgramWriter implements ProgramWriter<ApplicationTree>
{
    private ModelLoadingContext modelLoadingContext;
    private ProgramTypeComposite programType;
    /**
     * Always true, since nothing in this class changes it, so every write passes the clean request
     * to the XML writer.
     */
    private boolean cleanBeforeWrite = true;

    public ApplicationProgramWriter(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType)
    {
        this.modelLoadingContext = modelLoadingContext;
        this.programType = programType;
    }

    @Override
    public void writeTree(Path modelDirectory, ApplicationTree applicationTree)
    {
        try {
            Path modelRootPath = findApplicationModelRootDirectory(modelDirectory, applicationTree);
            ApplicationXmlWriter applicationXmlWriter = new ApplicationXmlWriter(modelRootPath.toFile());
            applicationXmlWriter.exportAsDirectory(applicationTree, cleanBeforeWrite);
        } catch (IOException e) {
            throw new ModelExportException("Failed to write " + applicationTree + " to " + modelDirectory, e);
        }
    }

    // Return a directory located in source.rootDirectory that matches the Program type's modelDirectory property.
    // The model directory may refer to application.name or application.shortName, which are resolved from the tree.
    private Path findApplicationModelRootDirectory(Path modelDirectory, ApplicationTree applicationTree) throws IOException
    {
        // Each placeholder is replaced literally. With the pattern
        // "$source.rootDirectory$/apps/$application.shortName$", model directory "/m" and short
        // name "crm", the result is "/m/apps/crm".
        String programDirectory = programType.getModelDirectory().replace("$source.rootDirectory$", modelDirectory.toString())
                .replace("$application.name$", applicationTree.getName());
        programDirectory = programDirectory.replace("$application.shortName$", applicationTree.getShortName());
        Path path = Paths.get(programDirectory);
        // Creates any missing parent directories and does not fail if the directory already
        // exists.
        Files.createDirectories(path);
        return path;
    }
}
