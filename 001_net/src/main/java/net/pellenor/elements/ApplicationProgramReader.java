package net.pellenor.elements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.pellenor.expansion.ProgramReader;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;

/**
 * Finds and reads the Application model file for a DataRef and narrows it to one
 * ApplicationInstance.
 */
public class ApplicationProgramReader implements ProgramReader<ApplicationDataRef, ApplicationTree>
{
    private ModelLoadingContext modelLoadingContext;
    private ProgramTypeComposite programType;

    public ApplicationProgramReader(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType)
    {
        this.modelLoadingContext = modelLoadingContext;
        this.programType = programType;
    }

    @Override
    public ApplicationTree readTree(ApplicationDataRef dataRef)
    {
        Path modelPath = findApplicationPath(dataRef);
        return readTree(modelPath);
    }

    /**
     * Keeps only the ApplicationInstance matching the given variant, by exact or normalized name.
     */
    @Override
    public void selectVariant(ApplicationTree applicationTree, String variant)
    {
        List<ApplicationInstanceTree> applicationVariants = applicationTree.getApplicationInstances();
        // An empty variant counts as no variant.
        if (variant == null || variant.isEmpty()) {
            // No Variant has been selected explicitly. It is ok if there is only 1 ApplicationInstance.
            if (applicationVariants.size() != 1) {
                throw new ModelImportException("There are multiple ApplicationInstances available, you should select 1 by " +
                        "providing a 'variant'");
            }
        } else {
            // An exact name match is tried first. With duplicate names, findAny gives no fixed
            // choice.
            Optional<ApplicationInstanceTree> option = applicationVariants.stream()
                    .filter(applicationInstanceTree -> applicationInstanceTree.getName().equals(variant))
                    .findAny();
            if (!option.isPresent()) {
                // Normalized fallback: "My App-Prod" and "my_app prod" both become "my_app_prod".
                option = applicationVariants.stream()
                        .filter(applicationInstanceTree -> normalize(applicationInstanceTree.getName()).equals(normalize(variant)))
                        .findAny();
            }
            if (option.isPresent()) {
                // Replaces the instance list with an immutable single-element list.
                applicationTree.setApplicationInstances(Collections.singletonList(option.get()));
            } else {
                throw new ModelImportException("Cannot find ApplicationInstance with name='" + variant + "'");
            }
        }
    }

    // Find a directory located in source.rootDirectory that matches the Program type's modelDirectory property.
    // The model directory may refer to a property called application.name. If that exists, we resolve that to the
    // dataRef name. Alternatively, the model directory may refer to application.shortName.
    private Path findApplicationPath(ApplicationDataRef dataRef)
    {
        List<Path> failedAttempts = new ArrayList<>();
        // Model directories are tried in order and the first existing file wins. Every tried path
        // goes into the error message.
        for (String modelDirectory : modelLoadingContext.getModelDirectories()) {
            String programDirectory = programType.getModelDirectory().replace("$source.rootDirectory$", modelDirectory)
                    .replace("$application.name$", dataRef.getName());
            programDirectory = programDirectory.replace("$application.shortName$", dataRef.getShortName());
            Path path = Paths.get(programDirectory);

            // First try to find an Application file named after the dataRef shortName.
            path = path.resolve(dataRef.getName() + ".xml");
            // resolveSibling replaces the last path name, so the path checked is
            // <programDirectory>/<shortName>.xml.
            path = path.resolveSibling(dataRef.getShortName() + ".xml");
            if (Files.exists(path)) {
                return path;
            } else {
                failedAttempts.add(path);
            }

            // Otherwise try to find an Application file with the shortName and version of the dataRef.
            path = path.resolveSibling(dataRef.getShortName() + "-" + dataRef.getVersion() + ".xml");
            if (Files.exists(path)) {
                return path;
            } else {
                failedAttempts.add(path);
            }
        }

        throw new ModelImportException("Cannot find model file Application " + dataRef + " in any directory matching '" + programType.getModelDirectory()
                + "'.The file does not exist in any of the attempted locations: " + failedAttempts);
    }

    private ApplicationTree readTree(Path path)
    {
        try {
            ApplicationXmlReader applicationXmlReader = new ApplicationXmlReader();
            return applicationXmlReader.importFromDirectory(path.toFile());
        } catch (IOException e) {
            throw new ModelImportException("Failed to read Application file from " + path, e);
        }
    }

    private String normalize(String name)
    {
        // Each run of non-word characters (anything but letters, digits and underscore) becomes
        // one underscore, then the result is lower-cased.
        return name.replaceAll("\\W+", "_").toLowerCase();
    }
}
