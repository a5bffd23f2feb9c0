/*
 * Maps model extension names to reader factories and serves readers and writers for those
 * extensions. Factories are registered with addModelExtension, and getModelReader and
 * getModelWriter look them up by name. Only factories that are CompositeFactory yield a real
 * writer; any other factory, or an unknown name, gets a writer that ignores every export call.
 */
package net.pellenor.extensions;

import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.ModelReader;
import net.pellenor.io.ModelReaderFactory;
import net.pellenor.io.ModelWriter;
import net.pellenor.projection.TreeProjection;

public class CompositeFactoryExtensionProvider implements ModelExtensionProvider {

    /**
     * Keyed by extension name; adding the same name again replaces the earlier factory.
     */
    private final Map<String, ModelReaderFactory<?>> compositeFactories;

    public CompositeFactoryExtensionProvider() {
        this.compositeFactories = new HashMap<>();
    }

    public void addModelExtension(String modelExtension, ModelReaderFactory<?> compositeFactory) {
        this.compositeFactories.put(modelExtension, compositeFactory);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <EXT extends TreeProjection>
    ModelWriter<EXT> getModelWriter(String modelExtension, Path parentPath) {
        // An unknown name yields null, which fails the instanceof test and falls through to the
        // no-op writer.
        ModelReaderFactory<EXT> factory = this.getModelFactory(modelExtension);
        if (factory instanceof CompositeFactory) {
            ModelReader<EXT> modelReader = factory.newModelReader();
            // The reader is created only to learn its subdirectory; for example, parentPath /data
            // and subdirectory "ext" give the writer root /data/ext.
            Path path = parentPath.resolve(modelReader.getModelSubDirectory());
            return ((CompositeFactory<EXT, ?>) factory).newModelWriter(path);
        }
        return new NoWriteModelWriter<>();
    }

    @Override
    public <EXT extends TreeProjection>
    ModelReader<EXT> getModelReader(String modelExtension) {
        // For an unknown name the factory is null and this call throws NullPointerException.
        ModelReaderFactory<EXT> factory = this.getModelFactory(modelExtension);
        return factory.newModelReader();
    }

    @Override
    public Set<String> getExtensions() {
        // Returns the map's live key set, so names added later appear in it.
        return this.compositeFactories.keySet();
    }

    @SuppressWarnings("unchecked")
    private <EXT extends TreeProjection>
    ModelReaderFactory<EXT> getModelFactory(String modelExtension) {
        // The cast is unchecked; the caller's type parameter is not verified against the stored
        // factory.
        return (ModelReaderFactory<EXT>) this.compositeFactories.get(modelExtension);
    }

    private static class NoWriteModelWriter<T extends TreeProjection> implements ModelWriter<T> {

        @Override
        public void exportAsFiles(Collection<T> treeList, boolean clean) {}

        public void exportAsGroupFile(List<T> treeList) {}
    }
}
