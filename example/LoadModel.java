/*
 * Loads an expansion model from the command line using local archives, then prints its contents. A
 * finder maps each resource target to artifactId-version.jar in the archive directory. A no-op
 * fetcher is used alongside it, and both reach the loader through a resource-management factory
 * set on the parameters. The expansion configuration of the ConfigureExpansionResult is then
 * printed. The output lists each program and its modules with their types, the application
 * instance reference and the model directories.
 */
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import net.pellenor.expansion.ExpansionConfigurationComposite;
import net.pellenor.expansion.ModuleComposite;
import net.pellenor.expansion.ProgramComposite;
import net.pellenor.model.common.ModelLoader;
import net.pellenor.model.common.ModelLoadingParameters;
import net.pellenor.model.expansion.ConfigureExpansionResult;
import net.pellenor.model.resources.ResourceFetcher;
import net.pellenor.model.resources.ResourceFinder;
import net.pellenor.model.resources.ResourceManagementFactory;
import net.pellenor.model.resources.ResourceTarget;

/**
 * The host's part of model loading: java -cp $CP example/LoadModel.java SETTINGS WORKDIR ARCHIVES.
 * An expansion resource "group:name" of version v is the archive ARCHIVES/name-v.jar.
 */
public class LoadModel {

    /**
     * There are no argument checks: with fewer than three arguments, args[2] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) {
        File archives = new File(args[2]);
        ResourceFinder finder = new ResourceFinder() {
            public File getResourceLocation(ResourceTarget target) {
                // For example, artifact id "core" at version "1.2" maps to ARCHIVES/core-1.2.jar.
                return new File(archives, target.getArtifactId() + "-" + target.getVersion() + ".jar");
            }

            public URL findLibsJar(ResourceTarget target) {
                try {
                    // Returns the same location as a file URL; a MalformedURLException is rethrown
                    // as an unchecked IllegalArgumentException.
                    return getResourceLocation(target).toURI().toURL();
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        };
        // The archives are local already: there is nothing to fetch.
        ResourceFetcher fetcher = target -> { };

        ModelLoadingParameters parameters = new ModelLoadingParameters();
        parameters.setSettingsFile(args[0]);
        parameters.setWorkDirectory(args[1]);
        // Every call to the factory returns the same finder and fetcher instances.
        parameters.setResourceManagementFactory(new ResourceManagementFactory() {
            public ResourceFinder getResourceFinder() {
                return finder;
            }

            public ResourceFetcher getResourceFetcher() {
                return fetcher;
            }
        });

        // The requested result type selects ConfigureExpansionResult, which supplies the expansion
        // configuration.
        ExpansionConfigurationComposite configuration = new ModelLoader()
                .loadModel(parameters, ConfigureExpansionResult.class).getExpansionConfigurationComposite();
        for (ProgramComposite program : configuration.getPrograms()) {
            // Each program's type is printed by its name; modules are listed indented beneath
            // their program.
            System.out.println("program " + program.getName() + " (" + program.getType().getName() + ")");
            for (ModuleComposite module : program.getModules()) {
                System.out.println("  module " + module.getName() + " (" + module.getType().getName() + ")");
            }
        }
        System.out.println("application instance " + configuration.getApplicationInstance().getDataRef());
        System.out.println("model directories " + configuration.getModelDirectories());
    }
}
